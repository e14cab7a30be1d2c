package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.maxicode.decoder.Decoder;

/**
 * This implementation can decode a pure MaxiCode image.
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array; results report no result points.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  /**
   * Fixed module grid sampled from the image: 30 columns by 33 rows.
   */
  private static final int MATRIX_WIDTH = 30;
  private static final int MATRIX_HEIGHT = 33;

  private final Decoder decoder = new Decoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image)
      throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
    // and can't detect it in an image
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      // A null hint map also lands here, so decoding never runs without the pure-barcode hint.
      throw NotFoundException.getNotFoundInstance();
    }

    BitMatrix matrix = extractBitMatrix(image.getBlackMatrix());

    DecoderResult decoderResult = decoder.decode(matrix, hints);
    Result result = new Result(decoderResult.getText(),
            decoderResult.getRawBytes(),
            NO_POINTS,
            BarcodeFormat.MAXICODE);

    String ecLevel = decoderResult.getECLevel();
    // The error-correction level is attached only when the decoder supplied one.
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  /**
   * This reader keeps no per-image state of its own.
   */
  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples the MaxiCode bits from the enclosing rectangle of a pure barcode image.
   *
   * @param image barcode image to decode
   * @return {@link BitMatrix} representing encoded MaxiCode matrix
   * @throws NotFoundException if no potential matrix is found
   */
  private static BitMatrix extractBitMatrix(BitMatrix image) throws NotFoundException {

    // Read below as left, top, width, height. Null means the image has no set pixels.
    int[] enclosingRectangle = image.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits
    BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples the middle of each row band. With height 330, row 0 maps to top + 5 and row 1 to
      // top + 15.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      // With width 300, column 0 samples left + 5 on even rows and left + 10 on odd rows, half a
      // module later.
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // Odd rows are shifted by half a module.
        int ix = left + ((x * width + width / 2 + (y & 0x01) * width / 2) /
            MATRIX_WIDTH);
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }

    return bits;
  }

}
