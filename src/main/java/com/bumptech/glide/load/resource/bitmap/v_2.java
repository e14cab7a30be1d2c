package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * The renamed Glide {@link RoundedCorners} (final, so this forwards to one).
 */
public class v_2 extends BitmapTransformation {

    private final RoundedCorners roundedCorners;

    public v_2(int roundingRadius) {
        roundedCorners = new RoundedCorners(roundingRadius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundedCorners.transform(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof v_2 && roundedCorners.equals(((v_2) o).roundedCorners);
    }

    @Override
    public int hashCode() {
        return roundedCorners.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        roundedCorners.updateDiskCacheKey(messageDigest);
    }
}
