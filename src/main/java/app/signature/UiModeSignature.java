/*
 * Builds a Glide cache Key that differs whenever either the cached app version signature or the
 * night-mode setting differs, keeping day and night resources apart. create reads both values from
 * the Context once, and the digest, equality and hash all combine the same two parts.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

// Combines the app version signature with the night-mode bits of the current UI mode.
public final class UiModeSignature implements Key {

    private final int uiMode;
    private final Key wrapped;

    private UiModeSignature(int uiMode, Key wrapped) {
        this.uiMode = uiMode;
        this.wrapped = wrapped;
    }

    public static Key create(Context context) {
        Key wrapped = AppVersionSignatures.getSignature(context);
        // The mask keeps only the night bits, so a change of UI mode type alone leaves the key
        // unchanged.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, wrapped);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
        // The wrapped key is digested first, then the four big-endian bytes of uiMode, so both
        // parts shape the disk cache key.
        messageDigest.update(ByteBuffer.allocate(4)
                .putInt(uiMode)
                .array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature that = (UiModeSignature) o;
            return uiMode == that.uiMode && wrapped.equals(that.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(wrapped, uiMode);
    }
}
