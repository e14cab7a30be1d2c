/*
 * Mutable holder of eleven public header fields with value-based equality, hashing and a readable
 * dump. Nothing here checks the values, so any int or short, negatives included, is kept exactly
 * as assigned.
 */
package com.zennotor.vcc.android.media.control.DTO;

/**
 * The Windows BITMAPINFOHEADER carried inside a VideoInfoHeader: the raw frame size, plane and
 * bit counts and the codec FourCC in Compression. Field names keep the .NET casing because
 * VideoInfoHeader reads and writes them in this order on the wire.
 */
public class BitmapInfoHeader {
    public int Size;
    public int Width;
    public int Height;
    public short Planes;
    public short BitCount;
    public int Compression;
    public int ImageSize;
    public int XPelsPerMeter;
    public int YPelsPerMeter;
    public int ClrUsed;
    public int ClrImportant;

    /**
     * Equal only when every one of the eleven fields matches by value. Because the fields are
     * public and mutable, an instance changed after being put into a hash-based collection can no
     * longer be found there.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BitmapInfoHeader)) return false;
        BitmapInfoHeader that = (BitmapInfoHeader) o;
        return Size == that.Size && Width == that.Width && Height == that.Height
                && Planes == that.Planes && BitCount == that.BitCount
                && Compression == that.Compression && ImageSize == that.ImageSize
                && XPelsPerMeter == that.XPelsPerMeter && YPelsPerMeter == that.YPelsPerMeter
                && ClrUsed == that.ClrUsed && ClrImportant == that.ClrImportant;
    }

    /**
     * Folds the same eleven fields that equals compares, each step as 31 * result + field, so
     * equal headers always hash alike. The short fields widen to int first, and int overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
        int result = Size;
        result = 31 * result + Width;
        result = 31 * result + Height;
        result = 31 * result + Planes;
        result = 31 * result + BitCount;
        result = 31 * result + Compression;
        result = 31 * result + ImageSize;
        result = 31 * result + XPelsPerMeter;
        result = 31 * result + YPelsPerMeter;
        result = 31 * result + ClrUsed;
        result = 31 * result + ClrImportant;
        return result;
    }

    /**
     * Prints every field by name, in declaration order, with Compression as a plain decimal int.
     */
    @Override
    public String toString() {
        return "BitmapInfoHeader{Size=" + Size + ", Width=" + Width + ", Height=" + Height
                + ", Planes=" + Planes + ", BitCount=" + BitCount + ", Compression=" + Compression
                + ", ImageSize=" + ImageSize + ", XPelsPerMeter=" + XPelsPerMeter
                + ", YPelsPerMeter=" + YPelsPerMeter + ", ClrUsed=" + ClrUsed
                + ", ClrImportant=" + ClrImportant + "}";
    }
}
