/*
 * Supplies the connection settings the base service client needs to bind to the app set service.
 * These are the minimum version, the interface descriptor, the start action, the supported
 * features and the local-service flag. When a binder arrives, asInterface turns it into an
 * AppSetServiceProxy.
 */
package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b4.AdRequestConfig;

import com.google.android.gms.common.Feature;

import r4.AppSetFeatures;

import w4.ConnectedListener;
import w4.FailureListener;

import z4.ServiceClientBase;

public final class AppSetServiceClient extends ServiceClientBase {
  @Override
  public final int getMinApkVersion() {
    return 212800000;
  }

  @Override
  public final IInterface asInterface(IBinder iBinder) {
    // A null binder yields null rather than a proxy.
    if (iBinder == null) {
      return null;
    }
    // The descriptor must match getServiceDescriptor. An in-process proxy already registered under
    // it is reused; otherwise the binder is wrapped in a new proxy.
    IInterface queryLocalInterface =
        iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
    if (queryLocalInterface instanceof AppSetServiceProxy) {
      return (AppSetServiceProxy) queryLocalInterface;
    }
    return new AppSetServiceProxy(iBinder);
  }

  @Override
  public final Feature[] getFeatures() {
    return AppSetFeatures.ALL;
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.appset.internal.IAppSetService";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.appset.service.START";
  }

  @Override
  public final boolean usesLocalService() {
    return true;
  }

  public AppSetServiceClient(
      Context context,
      Looper looper,
      int i3,
      AdRequestConfig adRequestConfig,
      ConnectedListener connectedListener,
      FailureListener failureListener) {
    super(context, looper, i3, adRequestConfig, connectedListener, failureListener);
  }
}
