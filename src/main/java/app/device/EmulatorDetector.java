/*
 * Runs three emulator checks on Build properties once, in the constructor, and packs their results
 * into a bit mask. The fingerprint check ends up in the highest bit and the hardware check in the
 * lowest.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class EmulatorDetector {
    /**
     * These product names are matched exactly against Build.PRODUCT, so any suffix or case
     * difference counts as no match.
     */
    private static Set<String> emulatorProducts = new HashSet<String>();

    static {
        emulatorProducts.add("google_sdk");
        emulatorProducts.add("sdk");
        emulatorProducts.add("sdk_x86");
        emulatorProducts.add("vbox86p");
    }

    private ArrayList<Boolean> detectionResults = new ArrayList<Boolean>(3);

    public EmulatorDetector(Context context) {
        detectionResults.add(isGenericFingerprint());
        detectionResults.add(isEmulatorProduct());
        detectionResults.add(isGoldfishHardware());
    }

    private boolean isEmulatorProduct() {
        return emulatorProducts.contains(Build.PRODUCT);
    }

    private boolean isGenericFingerprint() {
        return Build.FINGERPRINT.contains("generic");
    }

    @TargetApi(8)
    private boolean isGoldfishHardware() {
        return "goldfish".equals(Build.HARDWARE);
    }

    public int getFlags() {
        int flags = 0;
        Iterator<Boolean> iterator = detectionResults.iterator();
        while (iterator.hasNext()) {
            // Each step shifts the earlier results left; e.g. true, false, true gives 1, then 2,
            // then 5 (binary 101).
            flags = (flags << 1) + (iterator.next() ? 1 : 0);
        }
        return flags;
    }
}
