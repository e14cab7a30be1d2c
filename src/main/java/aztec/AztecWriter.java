/*
 * Renders text as an Aztec bit matrix. encode reads the charset, error-correction percentage and
 * layer count from the optional hints, falling back to defaults for any that are missing.
 * encodeAztec checks the format and turns the text's bytes into an AztecCode. renderResult then
 * scales that code's module grid by one whole-number factor and centres it on a canvas at least as
 * large as requested.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

public final class AztecWriter implements Writer {
    /**
     * Any format other than AZTEC is rejected before encoding starts. The contents become bytes
     * through charset, and String.getBytes substitutes the charset's replacement bytes for
     * characters it cannot represent.
     */
    private static BitMatrix encodeAztec(String contents,
                                         BarcodeFormat format,
                                         int width,
                                         int height,
                                         Charset charset,
                                         int eccPercent,
                                         int layers) {

        if (format != BarcodeFormat.AZTEC){
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }

        // Convert the String to an Aztec code
        AztecCode code = Encoder.encode(contents.getBytes(charset), eccPercent, layers);

        return renderResult(code, width, height);        
    }

    // Scales the code's matrix by a whole factor and centres it in the requested size.
    private static BitMatrix renderResult(AztecCode code, int width, int height) {
        // An AztecCode without a matrix is treated as an illegal state rather than rendered as
        // blank.
        BitMatrix input = code.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The canvas is never smaller than the symbol. A request of 0 by 0, or anything below the
        // symbol's size, therefore yields the symbol at scale 1 with no padding.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        // The smaller axis ratio decides the scale, and the leftover space is split evenly with
        // the odd pixel on the right or bottom. For example, a 23x23 symbol in a 100x80 request
        // gives multiple = min(4, 3) = 3, a 69x69 image, leftPadding 15 and topPadding 5.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);


        // Each set module becomes a multiple-by-multiple block at its scaled position. Unset
        // modules need no work because a new BitMatrix starts with every bit clear.
        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // These defaults apply when hints are null or lack a key. The layer count 0 is passed to
        // the Encoder unchanged.
        Charset charset = StandardCharsets.ISO_8859_1;
        int eccPercent = 33;
        int layers = 0;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Going through toString lets the hint be either a Charset or a charset name. An
                // unknown name makes Charset.forName throw.
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // Parsed from toString, so an Integer or a numeric string both work. Any other
                // text throws NumberFormatException, as does the same case for the layer hint
                // below.
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }
        return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
    }
}
