/*
 * Keeps one process-wide SignTokenFactory, built from the SDK configuration on the first
 * getInstance call, with the app identifier of the configured context passed as the factory's
 * csppAddress. onDestroy clears both the holder and its factory, so the next getInstance builds a
 * new one from the configuration at that time.
 */
package com.evderex.mobile.tokens.sign;

import com.evderex.mobile.DYMobileUtils;
import com.evderex.mobile.SdkComponent;
import com.evderex.mobile.SdkManager;

public class SignTokenHolder extends SdkComponent implements SdkManager.Destroyable {

    private static SignTokenHolder instance;
    private SignTokenFactory factory;

    private SignTokenHolder() {
        SdkManager.SdkConfig config = getConfig();
        factory = new SignTokenFactory(config.context.get(), config.storage, config.options, config.alias,
                DYMobileUtils.getAppIdentifier(config.context.get()), config.certificate);
    }

    public static SignTokenHolder getInstance() {
        if (instance == null)
            instance = new SignTokenHolder();

        return instance;
    }

    public SignTokenFactory getFactory() {
        return factory;
    }

    @Override
    public void onDestroy() {
        instance = null;
        factory = null;
    }
}
