package app.delegate2;

import android.os.IBinder;

import java.lang.reflect.Field;

import kdkj.strings.StringIndexer;
import com.google.android.gms.common.internal.Preconditions;

/** Wraps a local object in an {@link IObjectWrapper} binder. */
public final class ObjectWrapperImpl<T> extends IObjectWrapper.Stub {

  /** The wrapped object. */
  private final Object value;

  private ObjectWrapperImpl(Object value) {
    this.value = value;
  }

  /** Wraps the given object. */
  public static <T> IObjectWrapper wrap(T value) {
    return new ObjectWrapperImpl<T>(value);
  }

  /**
   * Unwraps an {@link IObjectWrapper}; for a remote binder the value is read from its single
   * non-synthetic field by reflection.
   */
  public static <T> T unwrap(IObjectWrapper wrapped) {
    // A local wrapper is unwrapped directly, without reflection.
    if (wrapped instanceof ObjectWrapperImpl) {
      return (T) ((ObjectWrapperImpl) wrapped).value;
    }
    IBinder binder = wrapped.asBinder();
    Field[] declaredFields = binder.getClass().getDeclaredFields();
    Field remoteValueField = null;
    int numFields = 0;
    for (Field field : declaredFields) {
      if (field.isSynthetic()) {
        continue;
      }
      numFields++;
      remoteValueField = field;
    }
    // The binder's class must declare exactly one non-synthetic field; that field is read as the
    // value.
    if (numFields != 1) {
      throw new IllegalArgumentException(
          StringIndexer._getString("5753")
              + declaredFields.length);
    }
    Preconditions.checkNotNull(remoteValueField);
    // A field that is already accessible is rejected rather than read.
    if (remoteValueField.isAccessible()) {
      throw new IllegalArgumentException(StringIndexer._getString("5752"));
    }
    remoteValueField.setAccessible(true);
    try {
      // Both failures below are rethrown as IllegalArgumentException with the cause attached.
      return (T) remoteValueField.get(binder);
    } catch (NullPointerException e) {
      throw new IllegalArgumentException(StringIndexer._getString("5751"), e);
    } catch (IllegalAccessException e) {
      throw new IllegalArgumentException(StringIndexer._getString("5750"), e);
    }
  }
}
