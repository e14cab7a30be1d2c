/*
 * Base for the receiving side of a Binder interface. The constructor registers the object under
 * its descriptor. onTransact checks each incoming call, then passes it to handleTransaction, which
 * subclasses supply.
 */
package app.compat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    /**
     * attachInterface lets queryLocalInterface with this descriptor return the object itself to
     * callers in the same process.
     */
    protected BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 go to Binder's built-in handling first. Only if that declines do
        // they reach handleTransaction, and they skip the token check.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Lower codes must carry a matching interface token, as written by
            // RemoteProxy.obtainParcelWithToken. enforceInterface throws on a mismatch before any
            // subclass code runs.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.handleTransaction(code, data, reply, flags);
    }

    // Subclasses are expected to override this; the base version always throws.
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }
}
