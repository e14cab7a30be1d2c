package com.zennotor.vcc.android.encoding.jpeg.common;

/**
 * One 8x8 block of an image, given by its column (IndexX) and row (IndexY) in the block grid.
 */
public class MacroBlock {
    public int IndexX;
    public int IndexY;

    public MacroBlock(int indexX, int indexY) {
        IndexX = indexX;
        IndexY = indexY;
    }
}
