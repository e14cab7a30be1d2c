package app.imagedecode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

/**
 * A simple {@link c_2} wrapper for a given object.
 *
 * <p>This class should only be used with immutable value objects
 * that don't require any actual freeing of resources obtained.
 *
 */
public class SimpleResource<T> implements Resource<T> {
    /**
     * Returned as is by get(), so the value must stay unchanged while the resource is in use.
     */
    protected final T value;

    public SimpleResource(T data) {
        value = Preconditions.checkNotNull(data);
    }

    @Override
    public Class<T> getResourceClass() {
        // Reports the value's runtime class, which may be a subclass of T; the cast is unchecked.
        return (Class<T>) value.getClass();
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        // A fixed size of 1, whatever the value holds.
        return 1;
    }

    /**
     * This method does nothing, since there is no expectation of individual
     * instances of this resource being recycleable or free-able.
     *
     * Subclasses need not override this method, given that only value objects
     * with no resources to be freed shall be wrapped with this class.
     *
     * For instances that do need to be freed, use the {@link c_2} interface
     * directly.
     */
    @Override
    public void recycle() {
        // no op.
    }
}
