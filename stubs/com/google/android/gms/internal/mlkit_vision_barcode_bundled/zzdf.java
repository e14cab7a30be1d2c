// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): ByteString (EMPTY called as a).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class zzdf {
    public static final zzdf a = new zzdf(new byte[0]);

    private final byte[] bytes;

    zzdf(byte[] bytes) {
        this.bytes = bytes;
    }
}
