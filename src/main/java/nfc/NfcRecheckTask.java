package nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * Queries the NFC adapter's state once more, some time after the first check, on devices whose
 * first answer may be stale.
 */
public class NfcRecheckTask implements Runnable {

    private final Context context;

    public NfcRecheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter != null) {
            nfcAdapter.isEnabled();
        }
    }
}
