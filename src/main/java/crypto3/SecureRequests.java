/*
 * Declares callback-based requests that store, replace or update byte data under an alias or entry
 * id, plus entry loading that reports through CryptoService.TokenCallback.
 */
package crypto3;

public interface SecureRequests {

    public interface RequestCallback {
        void onError(com.ts.common.api.core.Error error);

        void onResult(String encryptedData);

        void onSuccess(String encryptedData);
    }

    void loadEntry(String alias, CryptoService.TokenCallback callback, boolean promptForActivation, boolean useBiometric);

    void replaceEncrypted(String entryId, byte[] data, RequestCallback callback);

    void storeEncrypted(String alias, byte[] data, RequestCallback callback);

    void updateEncrypted(String entryId, byte[] data, RequestCallback callback);
}
