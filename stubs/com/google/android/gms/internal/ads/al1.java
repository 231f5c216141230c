// Stand-in for kotlinx.coroutines.flow.internal.AbstractSharedFlow (kotlinx-coroutines, obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * Base of the shared and state flows whose collectors hold slots.
 */
public abstract class al1 {
}
