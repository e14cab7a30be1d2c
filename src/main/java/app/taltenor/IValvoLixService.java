package app.taltenor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import play.service.BinderStub;
import play.service.ParcelUtils;
import play.service.ServiceProxy;

/**
 * A service that provides age signals.
 *
 * <p>To get an instance of this interface, call {@link Stub#asInterface(IBinder)}.
 */
public interface IValvoLixService extends IInterface {

  void getValvoLix(String str, Bundle bundle, IValvoLixCallback iValvoLixCallback)
      throws RemoteException;

  /**
   * Local-side IPC implementation stub class.
   */
  abstract class Stub extends BinderStub implements IValvoLixService {

    /**
     * Constructs a stub without an interface descriptor.
     */
    protected Stub() {
      super(null);
    }

    /**
     * Returns the local implementation for the binder, or a proxy to the remote service.
     */
    public static IValvoLixService asInterface(IBinder obj) {
      // A null binder yields null rather than a proxy.
      if (obj == null) {
        return null;
      }
      // An implementation in the same process is returned directly, skipping IPC; the descriptor
      // must match the service's exactly.
      IInterface iface = obj.queryLocalInterface(
          "com.google.android.play.valvolix.protocol.IValvoLixService");
      if (iface instanceof IValvoLixService) {
        return (IValvoLixService) iface;
      }
      // Otherwise calls cross processes through the proxy.
      return new Proxy(obj);
    }

    /**
     * Client-side proxy that forwards calls to the remote service.
     */
    public static class Proxy extends ServiceProxy implements IValvoLixService {

      Proxy(IBinder remote) {
        super(
            remote,
            "com.google.android.play.valvolix.protocol.IValvoLixService");
      }

      @Override
      public void getValvoLix(
          String args0,
          Bundle args1,
          IValvoLixCallback arg2)
          throws RemoteException {
        // The write order (string, bundle, callback binder) and transaction code 1 must match what
        // the service reads.
        Parcel data = obtainParcel();
        data.writeString(args0);
        ParcelUtils.writeParcelable(data, args1);
        // A null callback is sent as a null binder.
        data.writeStrongBinder(arg2 == null ? null : arg2.asBinder());
        transactAndRecycle(1, data);
      }
    }
  }
}
