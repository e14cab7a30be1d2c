// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): Internal.FloatList (isModifiable called as c, addFloat as q0).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

public interface R0_2 extends List<Float> {
    boolean c();

    void q0(float value);
}
