package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An empty {@link Key}.
 *
 * <p> This class does not actually mutate the {@link MessageDigest} passed to {@link
 * #b(MessageDigest)}.
 *
 * <p> This class is a singleton. Use {@link #getInstance()} to get the single instance of this
 * class.
 */
public final class EmptySignature implements Key {
    /**
     * Single shared instance. Since equals is not overridden, equality is identity, which holds
     * because no other instance can exist.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // no-op
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
