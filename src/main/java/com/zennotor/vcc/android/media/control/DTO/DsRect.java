/*
 * Mutable rectangle of four public ints with value equality, a 31-based hash over the same four
 * fields, and a compact Left, Top, Right, Bottom dump.
 */
package com.zennotor.vcc.android.media.control.DTO;

/**
 * The DirectShow RECT of a VideoInfoHeader (source and target rectangles), in pixels.
 */
public class DsRect {
    public int Left;
    public int Top;
    public int Right;
    public int Bottom;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DsRect)) return false;
        DsRect that = (DsRect) o;
        return Left == that.Left && Top == that.Top && Right == that.Right && Bottom == that.Bottom;
    }

    /**
     * Folds in the order Left, Top, Right, Bottom. For example, 1, 2, 3, 4 gives 1, then 33, then
     * 1026, then 31810.
     */
    @Override
    public int hashCode() {
        int result = Left;
        result = 31 * result + Top;
        result = 31 * result + Right;
        result = 31 * result + Bottom;
        return result;
    }

    @Override
    public String toString() {
        return "DsRect{" + Left + ", " + Top + ", " + Right + ", " + Bottom + "}";
    }
}
