/*
 * Binder interface for passing a wrapped object. Stub.asInterface turns a binder into one, using
 * the same-process implementation when present and a proxy otherwise.
 */
package app.delegate2;

import android.os.IBinder;
import android.os.IInterface;

import kdkj.strings.StringIndexer;

public interface IObjectWrapper extends IInterface {
  abstract class Stub extends com.google.android.gms.internal.common.zzb implements IObjectWrapper {
    public Stub() {
      super(StringIndexer._getString("5838"));
    }

    /**
     * @param binder 要转换的对像
     * @return 指定的binder 对应的 {@link IObjectWrapper}接口。
     */
    public static IObjectWrapper asInterface(IBinder binder) {
      // A null binder maps to null, not to a proxy.
      if (binder == null) {
        return null;
      }
      IInterface queriedInterface = binder.queryLocalInterface(StringIndexer._getString("5839"));
      if (queriedInterface instanceof IObjectWrapper) {
        return (IObjectWrapper) queriedInterface;
      }
      // No local IObjectWrapper was found, so calls go through ObjectWrapperProxy.
      return new ObjectWrapperProxy(binder);
    }
  }

}
