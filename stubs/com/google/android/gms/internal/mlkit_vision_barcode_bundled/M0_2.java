// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): GeneratedMessageLite
// (dynamicMethod called as I, registerDefaultInstance z, newMessageInfo v, emptyProtobufList s, mutableCopy t/q,
// emptyFloatList p, parseFrom o, createBuilder i). It reads no wire format: parseFrom only takes empty data.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps default instances in a static concurrent map keyed by class and creates the list types
 * messages use; new instances and builders come from the subclass's I.
 */
public abstract class M0_2<MessageType, BuilderType> implements p1_2, Cloneable {
    private static final Map<Class<?>, M0_2<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    protected abstract Object I(int method, Object arg0, Object arg1);

    public static void z(Class<?> clazz, M0_2<?, ?> defaultInstance) {
        defaultInstanceMap.put(clazz, defaultInstance);
    }

    public static Object v(p1_2 defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    /**
     * A new empty list on each call; c() reports false, yet unlike protobuf's empty list it still
     * accepts additions.
     */
    public static <E> T0_2<E> s() {
        return new ProtobufArrayList<E>(new ArrayList<E>(), false);
    }

    public static <E> T0_2<E> t(T0_2<E> list) {
        return new ProtobufArrayList<E>(list, true);
    }

    public static R0_2 p() {
        return new FloatArrayList(new ArrayList<Float>(), false);
    }

    public static R0_2 q(R0_2 list) {
        return new FloatArrayList(list, true);
    }

    @SuppressWarnings("unchecked")
    public static <T extends M0_2<?, ?>> T o(T defaultInstance, byte[] data, y0_2 extensionRegistry) throws zzer {
        if (data.length != 0) {
            throw new zzer("Protocol message wire format is not read here.");
        }
        return (T) defaultInstance.I(4, null, null);
    }

    @SuppressWarnings("unchecked")
    public final BuilderType i() {
        return (BuilderType) I(5, null, null);
    }

    final M0_2<?, ?> copy() {
        try {
            return (M0_2<?, ?>) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class ProtobufArrayList<E> extends ArrayList<E> implements T0_2<E> {
        private final boolean modifiable;

        ProtobufArrayList(Collection<E> items, boolean modifiable) {
            super(items);
            this.modifiable = modifiable;
        }

        @Override
        public boolean c() {
            return modifiable;
        }
    }

    private static final class FloatArrayList extends ArrayList<Float> implements R0_2 {
        private final boolean modifiable;

        FloatArrayList(Collection<Float> items, boolean modifiable) {
            super(items);
            this.modifiable = modifiable;
        }

        @Override
        public boolean c() {
            return modifiable;
        }

        @Override
        public void q0(float value) {
            add(value);
        }
    }
}
