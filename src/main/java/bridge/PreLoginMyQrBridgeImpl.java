package bridge;

import android.os.Bundle;

import app.settings.storage.StorePair;
import navigation2.FragmentHost;

/**
 * Hands the QR bundle (its selected page is "my_qr") to the host's navigation, which opens the QR
 * screen with those arguments.
 */
public class PreLoginMyQrBridgeImpl implements PreLoginMyQrBridge {

    private final FragmentHost navigationController;
    private final StorePair bridgeRegister;

    public PreLoginMyQrBridgeImpl(FragmentHost navigationController, StorePair bridgeRegister) {
        this.navigationController = navigationController;
        this.bridgeRegister = bridgeRegister;
    }

    @Override
    public void show(Bundle bundle) {
        navigationController.showFragmentWithArgs(bundle);
    }
}
