package app.taltenor;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import play.service.BinderStub;
import play.service.ParcelUtils;

/**
 * A callback to listen success/failure info when getting age signals.
 */
public interface IValvoLixCallback extends IInterface {

  /**
   * Called when getting age signals failed.
   *
   * @param args0 bundle representing the failure result.
   */
  void onFailure(Bundle args0) throws RemoteException;

  /**
   * Called when getting age signals succeed.
   *
   * @param args0 bundle representing the success result.
   */
  void onSuccess(Bundle args0) throws RemoteException;

  /**
   * A helper class used for handling the call back messages from service.
   */
  abstract class CallbackStub extends BinderStub implements IValvoLixCallback {

    public CallbackStub() {
      // This descriptor must match the one the service uses when it calls back.
      super("com.google.android.play.valvolix.protocol.IValvoLixServiceCallback");
    }

    @Override
    protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // Code 1 means failure and 3 means success; any other code returns false, so it counts as
      // unhandled.
      switch (code) {
        case 1:
          Bundle bundle0 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
          ParcelUtils.enforceNoDataAvail(data);
          onFailure(bundle0);
          // Returning true reports the transaction as handled.
          return true;
        case 3:
          Bundle bundle1 = ParcelUtils.readParcelable(data, Bundle.CREATOR);
          ParcelUtils.enforceNoDataAvail(data);
          onSuccess(bundle1);
          return true;
        default:
          return false;
      }
    }
  }
}
