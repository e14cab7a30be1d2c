package bridge;

import android.os.Bundle;

/** Opens the pre-login "My QR" page from the login screens. */
public interface PreLoginMyQrBridge {
    void show(Bundle bundle);
}
