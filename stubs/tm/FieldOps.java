// Stand-in for the Transmit Security mobile SDK's implementation class tm.FieldOps (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.QrCodeResult.createQrCodeResult. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.QrCodeFormat;
import com.ts.mobile.sdk.QrCodeResult;

public final class FieldOps {

    private FieldOps() {
    }

    public static QrCodeResult createQrCodeResult(final String qrCode, final QrCodeFormat qrCodeFormat) {
        return new QrCodeResult() {
            {
                setQrCode(qrCode);
                setQrCodeFormat(qrCodeFormat);
            }
        };
    }
}
