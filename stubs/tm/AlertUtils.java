// Stand-in for the Transmit Security mobile SDK's implementation class tm.AlertUtils (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.ScanQrCodeInput.createScanQrCodeInput. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.QrCodeResult;
import com.ts.mobile.sdk.ScanQrCodeInput;

public final class AlertUtils {

    private AlertUtils() {
    }

    public static ScanQrCodeInput createScanQrCodeInput(QrCodeResult qrCodeResult) {
        ScanQrCodeInput input = new ScanQrCodeInput() {
        };
        input.setQrCodeResult(qrCodeResult);
        return input;
    }
}
