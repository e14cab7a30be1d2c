// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): Internal.ProtobufList (isModifiable called as c).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

public interface T0_2<E> extends List<E> {
    boolean c();
}
