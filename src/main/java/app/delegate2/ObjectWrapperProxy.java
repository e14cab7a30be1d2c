/*
 * Client-side IObjectWrapper for a binder with no local implementation, built by Stub.asInterface.
 */
package app.delegate2;

import android.os.IBinder;

import kdkj.strings.StringIndexer;

public final class ObjectWrapperProxy extends com.google.android.gms.internal.common.zza implements IObjectWrapper {
    ObjectWrapperProxy(IBinder binder) {
        super(binder, StringIndexer._getString("5923"));
    }
}
