// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): one of the SDK's own messages (getDefaultInstance called as K).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class U_2 {
    private static final U_2 DEFAULT_INSTANCE = new U_2();

    public static U_2 K() {
        return DEFAULT_INSTANCE;
    }
}
