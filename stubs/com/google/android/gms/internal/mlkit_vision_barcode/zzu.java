// Stand-in for ML Kit's parcelled barcode (renamed com.google.android.gms.internal.mlkit_vision_barcode.zzu; no
// registry here serves ML Kit): the fields the app reads (format a, raw value b, value type d, corner points e).
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Point;

public class zzu {
    public int a;
    public String b;
    public int d;
    public Point[] e;
}
