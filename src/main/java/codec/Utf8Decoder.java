/*
 * Decodes UTF-8 bytes into UTF-16 chars using static tables built once in the class initializer.
 * Each states entry packs a lead byte's starting transition offset in its low byte with the
 * payload bits taken from that lead byte above it. decode then walks continuation bytes through
 * transitions until it reaches an end marker.
 */
package codec;

public class Utf8Decoder {
  private static final short[] states;
  private static final byte[] transitions;
  static {
    byte[] table1 = new byte[128];
    // fillRange is inclusive at both ends, so 0..15 sets 16 entries.
    fillRange(table1, 0, 15, (byte) 1);
    fillRange(table1, 16, 31, (byte) 2);
    fillRange(table1, 32, 63, (byte) 3);
    fillRange(table1, 64, 65, (byte) 0);
    fillRange(table1, 66, 95, (byte) 4);
    fillRange(table1, 96, 96, (byte) 5);
    fillRange(table1, 97, 108, (byte) 6);
    fillRange(table1, 109, 109, (byte) 7);
    fillRange(table1, 110, 111, (byte) 6);
    fillRange(table1, 112, 112, (byte) 8);
    fillRange(table1, 113, 115, (byte) 9);
    fillRange(table1, 116, 116, (byte) 10);
    fillRange(table1, 117, 127, (byte) 0);
    transitions = new byte[7 * 16];
    fillRange(transitions, 0, transitions.length - 1, (byte) -2);
    fillRange(transitions, 8, 11, (byte) -1);
    fillRange(transitions, 24, 27, (byte) 0);
    fillRange(transitions, 40, 43, (byte) 16);
    fillRange(transitions, 58, 59, (byte) 0);
    fillRange(transitions, 72, 73, (byte) 0);
    fillRange(transitions, 89, 91, (byte) 16);
    fillRange(transitions, 104, 104, (byte) 16);
    byte[] table3 = new byte[] { 0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7 };
    byte[] table4 = new byte[] { -2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96 };
    states = new short[128];
    for (int idx = 0; idx < 128; idx++) {
      int i = table1[idx];
      int tmp = (idx & table3[i]);
      // The payload bits are masked from the lead byte's low seven bits and shifted above the
      // offset byte.
      states[idx] = (short) (table4[i] | (tmp << (byte) 8));
    }
  }
  private static void fillRange(byte[] a, int from, int to, byte val) {
    for (int i = from; i <= to; i++)
      a[i] = val;
  }

  // Table-driven UTF-8 decoding; returns the number of chars written, or -1 on malformed input or a too small output array.
  public static int decode(byte[] in, char[] out) {
    int iPos = 0, oPos = 0;
    while (iPos < in.length) {
      byte b = in[iPos++];
      // Bytes below 0x80 are copied straight through as one char.
      if (b >= 0) {
        if (oPos >= out.length)
          return -1;
        out[oPos++] = (char) b;
      }
      else {
        int i = (int) b & 0x7F;
        int state = (states[i] >>> 8);
        b = (byte) states[i];
        // A negative offset ends the sequence: -1 when complete, -2 when malformed; each
        // continuation adds six payload bits and picks the next offset from its high nibble.
        while (b >= 0) {
          if (iPos >= in.length)
            return -1;
          byte c = in[iPos++];
          state = state << 6 | c & 0x3F;
          b = transitions[b + (((int) c & 0xff) >>> 4)];
        }
        if (b == -2)
          return -1;
        if (state <= 0xffff) {
          if (oPos >= out.length)
            return -1;
          out[oPos++] = (char) state;
        }
        else {
          // Code points above 0xFFFF need two free slots; U+1F600 becomes 0xd7c0 + 0x7D = 0xD83D
          // and 0xdc00 | 0x200 = 0xDE00.
          if (oPos >= out.length - 1)
            return -1;
          out[oPos++] = (char) (0xd7c0 + (state >>> 10));
          out[oPos++] = (char) (0xdc00 | (state & 0x3ff));
        }
      }
    }
    return oPos;
  }
}
