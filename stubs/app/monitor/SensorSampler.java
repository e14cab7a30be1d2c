// Stand-in for the WebView-security SDK's string decrypter (the CYF monitor classes under app.monitor and
// com.lormeto.cyfsecurity call it; the SDK is not served by any registry). This build has no key material for it,
// so nothing is decrypted: text passes through unchanged (the CYF classes pass "", so their tags stay empty).
package app.monitor;

public final class SensorSampler {

    private SensorSampler() {
    }

    public static String decrypt(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
