package jk;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/**
 * The renamed ZXing {@link HybridBinarizer} (final, so this forwards to one).
 */
public final class i_2 extends Binarizer {

    private final HybridBinarizer binarizer;

    public i_2(LuminanceSource source) {
        super(source);
        binarizer = new HybridBinarizer(source);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return binarizer.getBlackRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return binarizer.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new i_2(source);
    }
}
