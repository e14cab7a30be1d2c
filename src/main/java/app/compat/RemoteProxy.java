/*
 * Base for the calling side of a Binder interface. A subclass gets a token-stamped parcel from
 * obtainParcelWithToken, fills it, and sends it with one of three helpers: one returns the reply,
 * one discards it, and one requests none. Every helper recycles the data parcel, so callers must
 * not touch it after the call.
 */
package app.compat;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The descriptor token written first is what BinderStub.onTransact checks with
     * enforceInterface.
     */
    protected final Parcel obtainParcelWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * The caller owns the returned reply and must recycle it. readException rethrows an exception
     * sent back by the remote side, and on a RuntimeException the reply is recycled here before
     * the exception is rethrown.
     */
    protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    /**
     * Waits for the call to finish and surfaces remote exceptions, but recycles the reply unread.
     */
    protected final void transactWithCode(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }

    }

    /**
     * Flag 1 is IBinder.FLAG_ONEWAY and there is no reply parcel, so the call returns without
     * waiting and remote exceptions never reach the caller.
     */
    protected final void transactVoid(int code, Parcel data) throws RemoteException {
        try {
            this.binder.transact(code, data, null, 1);
        } finally {
            data.recycle();
        }

    }
}
