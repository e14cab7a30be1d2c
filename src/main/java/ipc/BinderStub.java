/*
 * Server side of a binder interface that registers itself under the token and checks that token on
 * every user-range call before handing the call to onUnhandledTransact.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub
    extends Binder implements IInterface
{

    protected BinderStub(String token) {
        attachInterface(this, token);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // System transaction codes lie above the range of user calls.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's token differs, so
            // mismatched requests never reach the subclass; handled stays false on this path.
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (! handled) {
            handled = onUnhandledTransact(code, data, reply, flags);
        }
        return handled;
    }

    /**
     * Receives every user-range code and any system code that Binder did not handle.
     */
    protected boolean onUnhandledTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }
}
