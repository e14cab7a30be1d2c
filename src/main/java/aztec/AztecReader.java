/*
 * Decodes an Aztec symbol from a binary image by locating it with Detector and decoding the
 * sampled grid with Decoder. It first tries detect(false), and tries detect(true) only if that
 * attempt yields no decoded result. The points from the successful attempt go to an optional
 * result-point callback from the hints. That attempt's text, raw bytes, bit count and optional
 * metadata are then packed into a Result.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;

import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;

public final class AztecReader implements Reader {
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, FormatException {
    Detector detector = new Detector(image.getBlackMatrix());

    // Declared before the first try so the retry and the Result building see whichever attempt
    // succeeded. cause1 and cause2 hold the first attempt's failure, and at most one of them is
    // ever set.
    AztecDetectorResult detectorResult = null;
    ResultPoint[] points = null;
    DecoderResult decoderResult = null;
    FormatException cause1 = null;
    NotFoundException cause2 = null;
    try {
      detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
         cause2 = e;
    } catch (FormatException e) {
         cause1 = e;
    }
    // Retry with a mirrored detection; report the first failure if both attempts fail
    if (decoderResult == null){
         try {
        detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
           } catch (NotFoundException | FormatException e ) {
               if (cause2 != null) throw cause2;
               if (cause1 != null) throw cause1;
               throw e;           
           }
    }

    if (hints != null) {
      // The callback is fetched by its hint key and cast. It receives each point from the attempt
      // that succeeded, in array order.
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    // The timestamp is taken when the Result is built. Byte segments and the error-correction
    // level are attached below only when the decoder supplied them.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  /**
   * Detector and Decoder are created per call and no state is kept between calls, so there is
   * nothing to clear.
   */
  @Override
  public void reset() {
    // do nothing
  }

}
