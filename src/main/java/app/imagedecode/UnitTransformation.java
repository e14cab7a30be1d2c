package app.imagedecode;

import V1.h_2;
import X1.c_2;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A transformation that doesn't do anything with the resource passed to it.
 */
public final class UnitTransformation<T> implements h_2<T> {
    /**
     * One shared instance serves every type T.
     */
    private static final h_2<?> INSTANCE = new UnitTransformation<>();

    // Casting INSTANCE is safe because the transformation does not interact with the data.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> UnitTransformation<T> get() {
        return (UnitTransformation<T>) INSTANCE;
    }

    @Override
    public c_2<T> a(
            Context context, c_2<T> resource, int outWidth, int outHeight) {
        // Hands back the same resource, unchanged; the output size is ignored.
        return resource;
    }

    /**
     * Adds no bytes, so it leaves the digest as it was.
     */
    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }

    private UnitTransformation() {
        // Do nothing.
    }
}
