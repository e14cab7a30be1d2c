/*
 * Turns bytes into lowercase hex text, two characters per byte, in chunks written to an
 * OutputStream. It also builds a decode table that maps both cases of each hex digit back to its
 * value.
 */
package codec;

import java.io.IOException;
import java.io.OutputStream;

public class HexEncoder
{

  final protected byte[] digits = {
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', };

  /**
   * Indexed by ASCII code; -1 marks characters that are not hex digits.
   */
  final protected byte[] decodeTable = new byte[128];

  public HexEncoder() {
    initTables();
  }

  /**
   * encode the input data producing a HEX encoded output stream.
   *
   * @return the number of bytes produced.
   */
  public int writeEncoded(byte[] data, int off, int length, OutputStream out) throws IOException {
    // Each pass encodes at most 36 input bytes into this 72-byte buffer.
    byte[] buf = new byte[72];
    int i;
    if (length<0) {
      return 0;
    }
    else {
      int remaining = length;
      while (remaining > 0) {
        i = Math.min(buf.length>>1, remaining);
        out.write(buf, 0, this.encodeChunk(data, off, i, buf, 0));
        remaining -= i;
        off += i;
      }
      // Reports twice the input length, so 5 bytes yield 10.
      return (length*2);
    }
  }

  public int encodeChunk(byte in[], int inOff, int length, byte[] out, int outOff) throws IOException {
    int off = inOff + length;
    int o = outOff;
    for (int i = inOff; i < off; i++) {
      // High nibble first: 0xAB becomes 'a' then 'b'.
      out[outOff++] = this.digits[(in[i] & 0xff)>>>4];
      out[outOff++] = this.digits[in[i] & 0xf];
    }
    return outOff-o;
  }

  protected void initTables() {
    for (int i = 0; i < decodeTable.length; i++) {
      decodeTable[i] = (byte) -1;
    }

    for (int i = 0; i < digits.length; i++) {
      decodeTable[digits[i]] = (byte) i;
    }

    // Upper-case letters share the values of their lower-case forms.
    decodeTable['A'] = decodeTable['a'];
    decodeTable['B'] = decodeTable['b'];
    decodeTable['C'] = decodeTable['c'];
    decodeTable['D'] = decodeTable['d'];
    decodeTable['E'] = decodeTable['e'];
    decodeTable['F'] = decodeTable['f'];
  }
}
