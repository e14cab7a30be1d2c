package com.ts.mobile.sdk;

import java.util.Map;

import promise.Promise;

/**
 * A session for QR code scanning.
 */

public interface  ScanQrSession {

    /**
     * Call startSession first and endSession last. getScanQrResponse fails with Void, so a
     * rejection carries no error detail.
     */
    String __tarsusInterfaceName = "ScanQrSession";

    /**
     * End the QR code scanning session.
     */
    void endSession();

    /**
     * Listen for QR code scanning events triggered by the SDK.
     */
    Promise<InputOrControlResponse<ScanQrCodeInput>, Void> getScanQrResponse(String label, QrCodeFormat qrCodeFormat);

    /**
     * Begin the QR code scanning session.
     * @param parameters Optional parameters to this operation.
	 *                   These provide additional context to policy, and may not be understood by strategies.
     */
    void startSession(Map<String, Object> parameters, PolicyAction policyAction);


}
