package com.zennotor.vcc.android.encoding.jpeg.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Divides an image into 8x8 macro blocks, row by row; a block's sequential number is its index in
 * the list. Blocks on the right and bottom edge may reach past the image.
 */
public class MacroBlockHelper {
    private static final int MACRO_BLOCK_SIZE = 8;

    public List<MacroBlock> GetMacroBlocksDivisionForImage(Image image) {
        int columns = (image.Width + MACRO_BLOCK_SIZE - 1) / MACRO_BLOCK_SIZE;
        int rows = (image.Height + MACRO_BLOCK_SIZE - 1) / MACRO_BLOCK_SIZE;
        List<MacroBlock> blocks = new ArrayList<>(columns * rows);
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                blocks.add(new MacroBlock(x, y));
            }
        }
        return blocks;
    }
}
