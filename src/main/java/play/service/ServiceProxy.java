/*
 * Client-side counterpart of BinderStub. obtainParcel returns a pooled Parcel that already starts
 * with the interface token, and the caller writes the arguments. transactAndRecycle then sends a
 * one-way call (flag 1, FLAG_ONEWAY) with no reply and recycles the Parcel even if transact
 * throws, so the Parcel must not be used afterwards.
 */
package play.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected ServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final void transactAndRecycle(int code, Parcel data) throws RemoteException {
        try {
            binder.transact(code, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
