/*
 * Holds the app set service binder and returns it from asBinder; it defines no call methods of its
 * own.
 */
package appset;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetServiceProxy implements IInterface {

  public final IBinder binder;

  public AppSetServiceProxy(IBinder iBinder) {
    this.binder = iBinder;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }
}
