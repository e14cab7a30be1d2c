// Stand-in for the eKYC liveness SDK's action handler (action.LivenessActionHandler, also imported as liveness.LivenessActionHandler
// by the SDK's capture screen; the vendor's liveness SDK is not served by the registries here). Called members only: the host's
// custom view asks the capture screen to cancel through it.
package action;

public class LivenessActionHandler {

    /** Asks the capture screen to cancel (it shows its cancel dialog). */
    public interface CancelListener {
        void onCancel();
    }

    private CancelListener cancelListener;

    public CancelListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
