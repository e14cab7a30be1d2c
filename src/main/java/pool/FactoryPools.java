package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

/** Factory methods for creating commonly used instances of {@link Pool}. */
public final class FactoryPools {
    /**
     * Tag for the verbose log written when acquire has to create a new instance.
     */
    private static final String TAG = "FactoryPools";

    /**
     * Capacity used by listPool().
     */
    private static final int POOL_LIST_SIZE_DEFAULT = 20;

    /**
     * One instance shared by every pool that needs no reset. It never touches its argument, so it
     * can serve any element type.
     */
    private static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * Implement this interface to let the pool mark instances as recycled when they are released
     * and as in use when they are acquired.
     */
    public interface Poolable {
        /** Returns the object that tracks whether this instance is currently recycled. */
        AccountDetails2 getPoolState();
    }

    /**
     * An interface for factory implementations to reset instances of the objects they generate after
     * the objects are returned to the pool.
     */
    public interface Resetter<T> {

        /** Reset the given object to be used again. */
        void reset(T object);
    }

    /** An interface for factory implementations to instantiate new instances of objects. */
    public interface Factory<T> {

        /** Return a new instance of the object. */
        T create();
    }

    /**
     * Returns a new {@link Pool} of the given size that creates missing instances with the given
     * factory.
     *
     * @see SynchronizedPool
     * @param <T> The type of object pooled.
     */
    public static <T extends Poolable> Pool<T> simplePool(int size, Factory<T> factory) {
        // The backing SynchronizedPool rejects a size below 1 with IllegalArgumentException. Its
        // own acquire and release are synchronized.
        return createPool(new SynchronizedPool<T>(size), factory);
    }

    /**
     * For Poolable types the only work on release and acquire is the recycled flag kept by
     * ResettingPool. No per-object reset is run.
     */
    private static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
        return createResettingPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    private static <T> Pool<T> createResettingPool(
            Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    /**
     * The unchecked cast holds because NO_OP_RESETTER ignores the object it is given.
     */
    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * Wraps a delegate pool. It creates instances with the factory when the delegate is empty, and
     * it applies the resetter and the Poolable recycled flag around release and acquire.
     */
    private static final class ResettingPool<T> implements Pool<T> {
        private final Pool<T> delegate;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        ResettingPool(Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * Order on release: mark recycled, run the resetter, then hand the instance to the
         * delegate. The delegate may still refuse it when full, and that result is returned as is.
         */
        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                Poolable poolable = (Poolable) instance;
                poolable.getPoolState().setRecycled(true);
            }
            resetter.reset(instance);
            return delegate.release(instance);
        }

        @NonNull
        @Override
        public T acquire() {
            // The delegate returns null when it holds no instance, and only then is a new one
            // created.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                // Checked first so the message string is not built when verbose logging is off.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }

            // Cleared on every acquire, including for freshly created instances.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setRecycled(false);
            }
            return result;
        }
    }

 
    /**
     * Same as sizedListPool(20).
     */
    public static <T> Pool<List<T>> listPool() {
        return sizedListPool(POOL_LIST_SIZE_DEFAULT);
    }

 
    /**
     * Every released list is cleared first, so a list from acquire starts empty. ArrayList.clear
     * keeps the backing array's capacity for reuse.
     */
    public static <T> Pool<List<T>> sizedListPool(final int size) {
        return createResettingPool(
                new SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        object.clear();
                    }
                });
    }
    
}
