// Stand-in for com.google.android.gms.common.internal.GmsClient (Play services base, invented name).
package z4;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b4.AdRequestConfig;

import com.google.android.gms.common.Feature;

import w4.ConnectedListener;
import w4.FailureListener;

/**
 * Base of a client bound to a Play services service. The host has no Play services, so it never
 * binds.
 */
public abstract class ServiceClientBase {
    public ServiceClientBase(Context context, Looper looper, int serviceId, AdRequestConfig settings, ConnectedListener connectedListener, FailureListener failureListener) {
    }

    public abstract IInterface asInterface(IBinder binder);

    public abstract Feature[] getFeatures();

    public abstract int getMinApkVersion();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean usesLocalService();
}
