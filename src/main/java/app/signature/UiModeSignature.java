package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.cache2.k_2;

// Combines the app version signature with the night-mode bits of the current UI mode.
public final class UiModeSignature implements V1.b_2 {

    private final int uiMode;
    private final V1.b_2 wrapped;

    private UiModeSignature(int uiMode, V1.b_2 wrapped) {
        this.uiMode = uiMode;
        this.wrapped = wrapped;
    }

    public static V1.b_2 create(Context context) {
        V1.b_2 wrapped = AppVersionSignatures.getSignature(context);
        // Only the night bits are kept, so other uiMode changes, such as the UI mode type, leave
        // the signature unchanged.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, wrapped);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        wrapped.b(messageDigest);
        // Digest order is the wrapped signature, then uiMode as 4 big-endian bytes; night-yes
        // (0x20) adds 00 00 00 20.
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
        return k_2.o(wrapped, uiMode);
    }
}
