// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): InvalidProtocolBufferException.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.io.IOException;

public class zzer extends IOException {
    public zzer(String message) {
        super(message);
    }
}
