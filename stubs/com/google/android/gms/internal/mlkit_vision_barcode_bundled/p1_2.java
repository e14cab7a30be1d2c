// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): MessageLiteOrBuilder.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface p1_2 {
}
