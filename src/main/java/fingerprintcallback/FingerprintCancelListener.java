package fingerprintcallback;

/** Told when the user cancels the fingerprint prompt. */
public interface FingerprintCancelListener {

    void onCancel();
}
