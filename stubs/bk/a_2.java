// Stand-in for ML Kit's Barcode (renamed bk.a_2; getRawValue() called as c(); no registry here serves
// ML Kit).
package bk;

public class a_2 {
    private final String rawValue;

    public a_2(String rawValue) {
        this.rawValue = rawValue;
    }

    public String c() {
        return rawValue;
    }
}
