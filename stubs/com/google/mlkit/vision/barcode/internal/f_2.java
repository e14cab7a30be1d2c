// Stand-in for ML Kit's barcode scanner instance the registrar builds (renamed
// com.google.mlkit.vision.barcode.internal.f_2; no registry here serves ML Kit): it keeps the scanner's options.
package com.google.mlkit.vision.barcode.internal;

import scanner.CodeDetectorOptions;

public class f_2 {
    private final CodeDetectorOptions options;

    public f_2(CodeDetectorOptions options) {
        this.options = options;
    }
}
