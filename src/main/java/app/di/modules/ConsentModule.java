/*
 * Supplies the VerificationFlow binding: each provideConsent call builds a new
 * FaceVerificationFlow from the given storage session, identity service API and SDK bridge, with
 * no caching.
 */
package app.di.modules;

import app.bridge.StorageSession;
import app.face.verification.FaceVerificationFlow;
import app.face.verification.SdkBridge;
import app.face.verification.VerificationFlow;
import app.identity.IdentityServiceApi;

public class ConsentModule {

    VerificationFlow provideConsent(StorageSession storageSession,
                                    IdentityServiceApi identityServiceApi,
                                    SdkBridge sdkBridge) {
        return new FaceVerificationFlow(storageSession, identityServiceApi, sdkBridge);
    }

}
