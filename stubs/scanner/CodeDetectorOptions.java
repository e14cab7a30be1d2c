// Stand-in for ML Kit's BarcodeScannerOptions (renamed scanner.CodeDetectorOptions; no registry here serves ML Kit).
// Called members only: the barcode formats to look for.
package scanner;

public class CodeDetectorOptions {

    private final int formats;

    CodeDetectorOptions(int formats) {
        this.formats = formats;
    }

    public int getFormats() {
        return formats;
    }

    public static class Builder {
        private int formats;

        public Builder setFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public CodeDetectorOptions build() {
            return new CodeDetectorOptions(formats);
        }
    }
}
