// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): Internal.EnumVerifier (isInRange called as a).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface Q0_2 {
    boolean a(int number);
}
