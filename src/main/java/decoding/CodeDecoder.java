package decoding;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/**
 * The renamed ZXing {@link MultiFormatReader} (final, so this forwards to one).
 */
public class CodeDecoder implements Reader2 {

    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return reader.decode(image);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        return reader.decode(image, hints);
    }

    @Override
    public void reset() {
        reader.reset();
    }
}
