/*
 * Answers each QR scan request from the identity SDK without scanning: the label and code format
 * are ignored, and the returned promise is completed with a request to cancel the authenticator.
 */
package session;

import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.QrCodeFormat;
import com.ts.mobile.sdk.ScanQrCodeInput;
import com.ts.mobile.sdk.ScanQrSession;

import java.util.Map;

import promise.Promise;

/** The app has no QR scanner in this flow: a scan request is answered by cancelling the authenticator. */
public class ScanQrSessionImpl implements ScanQrSession {

    @Override
    public void endSession() {
    }

    @Override
    public Promise<InputOrControlResponse<ScanQrCodeInput>, Void> getScanQrResponse(String label, QrCodeFormat qrCodeFormat) {
        Promise<InputOrControlResponse<ScanQrCodeInput>, Void> promise = new Promise<>();
        // The promise is completed, not rejected, and the result is a control response carrying
        // CancelAuthenticator in place of scanned input.
        promise.complete(InputOrControlResponse.createControlResponse(ControlRequest.create(ControlRequestType.CancelAuthenticator)));
        return promise;
    }

    @Override
    public void startSession(Map<String, Object> parameters, PolicyAction policyAction) {
    }
}
