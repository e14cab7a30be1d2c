// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): one of the SDK's own messages, named by the app's copies only as a type.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class j2_2 {
}
