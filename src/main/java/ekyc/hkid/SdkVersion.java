/*
 * Supplies the fixed SDK version string that startCapture registers.
 */
package ekyc.hkid;

public class SdkVersion
{
    public static String getVersion() {
        return "2.2.2";
    }
}
