package app.imagedecode;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A transformation that doesn't do anything with the resource passed to it.
 */
public final class UnitTransformation<T> implements Transformation<T> {
    /**
     * One shared instance serves every type T.
     */
    private static final Transformation<?> INSTANCE = new UnitTransformation<>();

    // Casting INSTANCE is safe because the transformation does not interact with the data.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> UnitTransformation<T> get() {
        return (UnitTransformation<T>) INSTANCE;
    }

    @Override
    public Resource<T> transform(
            Context context, Resource<T> resource, int outWidth, int outHeight) {
        // Hands back the same resource, unchanged; the output size is ignored.
        return resource;
    }

    /**
     * Adds no bytes, so it leaves the digest as it was.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    private UnitTransformation() {
        // Do nothing.
    }
}
