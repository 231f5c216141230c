// Stand-in for an obfuscated AndroidX activity class (the owner of an OnBackPressedCallback). Reached
// only from library code of CombinedHelper.
package androidx.activity;

/** Owner of a back-press callback. */
public final class v_2 {
}
