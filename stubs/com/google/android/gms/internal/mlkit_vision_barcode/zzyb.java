// Stand-in for ML Kit's barcode source (renamed com.google.android.gms.internal.mlkit_vision_barcode.zzyb; no
// registry here serves ML Kit): getFormat called as zza, getValueType as n1, getRawValue as o1, getCornerPoints as p1.
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Point;

public interface zzyb {
    int zza();

    int n1();

    String o1();

    Point[] p1();
}
