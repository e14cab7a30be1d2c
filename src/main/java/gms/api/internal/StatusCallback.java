/*
 * Binder interface that delivers one Status. Its Stub answers only transaction code 1: it reads a
 * Status parcelable, requires the parcel to hold no further data, then calls onStatus. Any other
 * code returns false.
 */
package gms.api.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.compat.BinderStub;
import play.service.ParcelUtils;

import com.google.android.gms.common.api.Status;

import kdkj.strings.StringIndexer;

public interface StatusCallback extends IInterface {
    void onStatus(Status status) throws RemoteException;

    abstract class Stub extends BinderStub implements StatusCallback {
        public Stub() {
            super(StringIndexer._getString("6040"));
        }

        @Override
        protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                return false;
            }
            Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            onStatus(status);
            return true;
        }
    }
}
