/*
 * Scans one JSON value in a byte array without building a tree, and reports each object key and
 * member value to a JsonEventListener as offsets into the same array. parse sets the shared cursor
 * pos, the buffer and the handler. parseValue then picks the object, array, string, literal or
 * number scanner from the first byte, and each scanner moves pos forward in place. Reads are
 * checked by ensureAvailable, so running off the end throws NeedMoreDataException carrying mark +
 * 1.
 */
package com.soltefen.mobile.utils.jsonParser;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

public class ByteJsonParser implements JsonParser2 {
   public int pos;
   /**
    * mark holds the start offset of the outermost key whose value is still open; atKeyStart tells
    * parseObject to take the next key as the new mark. Both keep their values between parse calls.
    */
   public int mark = 0;
   public boolean atKeyStart = true;

   /**
    * skipNumber accepts these bytes in any order and checks no grammar, so a run like 1-e. is
    * consumed as one number.
    */
   public static final Set<Byte> NUMBER_CHARS;
   static {
      Set<Byte> s = new HashSet<Byte>();
      Collections.addAll(s, new Byte[] {
         (Byte) (byte) '0',
         (Byte) (byte) '1',
         (Byte) (byte) '2',
         (Byte) (byte) '3',
         (Byte) (byte) '4',
         (Byte) (byte) '5',
         (Byte) (byte) '6',
         (Byte) (byte) '7',
         (Byte) (byte) '8',
         (Byte) (byte) '9',
         (Byte) (byte) '-',
         (Byte) (byte) '+',
         (Byte) (byte) 'e',
         (Byte) (byte) 'E',
         (Byte) (byte) '.',
      });
      NUMBER_CHARS = Collections.unmodifiableSet(s);
   }

   public byte[] buf;
   public JsonEventListener handler;

   /**
    * buf and handler are cleared in finally, so a failed parse also drops them; pos and mark keep
    * their last values.
    */
   @Override
   public void parse(byte[] buf, int off, JsonEventListener handler) throws JSONException {
      try {
         this.handler = handler;
         pos = off;
         this.buf = buf;
         skipWhitespace();
         parseValue(0);
      } finally {
         this.buf = null;
         this.handler = null;
      }
   }

   /**
    * The first loop test is ensureAvailable(0), so calling this at the end of the buffer throws;
    * callers rely on that before reading buf[pos] directly.
    */
   public final void skipWhitespace() throws NeedMoreDataException {
      int p = pos;
      while (ensureAvailable(p - pos) && Character.isWhitespace((char) buf[p])) {
         p++;
      }
      pos = p;
   }

   public final JsonValueType parseValue(int depth) throws JSONException {
      depth++;
      ensureAvailable(0);
      byte c = buf[pos];
      switch (c) {
         case ('{') :
            parseObject(depth);
            return JsonValueType.OBJECT;
         case ('['):
            parseArray(depth);
            return JsonValueType.ARRAY;
         case ('"'):
            parseString();
            return JsonValueType.STRING;
         case ('f'):
         case ('F'):
            parseFalse();
            return JsonValueType.BOOL;
         case ('t'):
         case ('T'):
            parseTrue();
            return JsonValueType.BOOL;
         case ('N'):
         case ('n'):
            parseNull();
            return JsonValueType.NULL;
         case ('-'):
         case ('.'):
         case ('0'):
         case ('1'):
         case ('2'):
         case ('3'):
         case ('4'):
         case ('5'):
         case ('6'):
         case ('7'):
         case ('8'):
         case ('9'):
            skipNumber();
            return JsonValueType.NUMBER;
         default:
            // Depth 1 means a top-level call. An unrecognized first byte at offset 0 raises
            // IncompleteJsonException, and anywhere else a plain JSONException.
            if (depth == 1 && pos == 0) {
               throw new IncompleteJsonException();
            } else {
               throw new JSONException("JSON Parse Exception");
            }
      }
   }

   public final boolean isAtEnd() {
      return pos == buf.length - 1;
   }

   /**
    * The end-of-buffer case returns without comparing, so a -1 byte in the final slot passes for
    * any expected character.
    */
   public final void expectChar(char expected) throws JSONException {
      // a -1 byte at the last position is accepted and replaced by a space
      ensureAvailable(0);

      if(isAtEnd() && buf[pos] == -1) {
         buf[pos] = (byte) ' ';
         return;
      }
      char actual = (char) buf[pos];
      if (actual != expected) {
         throw new JSONException("JSON Parse Exception");
      }
   }

   public final void expectByte(byte actual, char expected) throws JSONException {
      char actualchar = (char) actual;
      if (actualchar != expected) {
         throw new JSONException("JSON Parse Exception");
      }
   }

   public final void expectEither(int offset, char expected1, char expected2) throws JSONException {
      ensureAvailable(offset);
      char actual = (char) buf[pos + offset];
      if (actual != expected1 && actual != expected2) {
         throw new JSONException("JSON Parse Exception");
      }
   }

   public final void parseObject(int depth) throws JSONException {
      expectChar('{');
      pos++;
      skipWhitespace();

      ensureAvailable(0);
      if (buf[pos] == (byte) '}') {
         pos++;
         return;
      }

      int start = -1;
      int end = -1;
      int vstart = -1;
      int vend = -1;

      do {
         skipWhitespace();

         start = pos;
         if (atKeyStart) { atKeyStart = false; mark = start; }

         parseString();

         end = pos;
         // Offsets leave out both quotes: for {"ab":1} the key starts at 1 and parseString leaves
         // pos at 5, so onKey gets offset 2 and length 2.
         handler.onKey(buf, start + 1, end - start - 2);

         skipWhitespace();
         expectChar(':');
         pos++;
         skipWhitespace();

         vstart = pos;
         JsonValueType vtype = parseValue(depth);
         vend = pos;

         // String values have their quotes trimmed the same way, and other types are reported as
         // their raw span, e.g. the 1 above as offset 6, length 1. Escapes are not decoded.
         if (vtype == JsonValueType.STRING) {
            handler.onValue(vtype, buf, start + 1, end - start - 2, vstart + 1, vend - vstart - 2);
         } else {
            handler.onValue(vtype, buf, start + 1, end - start - 2, vstart, vend - vstart);
         }

         // Only the key that set mark resets atKeyStart, so keys in nested objects never move mark
         // while an outer key's value is open.
         if (mark == start)
            atKeyStart = true;

         skipWhitespace();

         // No separate bound check is needed here because skipWhitespace has already thrown if pos
         // is past the end.
         byte c = buf[pos];
         pos++;

         if (c == (byte) ',')
            continue;

         expectByte(c, '}');
         break;
      } while (true);
   }

   public final void parseFalse() throws JSONException {
      expectEither(0, 'f', 'F');
      expectEither(1, 'a', 'A');
      expectEither(2, 'l', 'L');
      expectEither(3, 's', 'S');
      expectEither(4, 'e', 'E');
      pos += 5;
   }

   public final void parseTrue() throws JSONException {
      expectEither(0, 't', 'T');
      expectEither(1, 'r', 'R');
      expectEither(2, 'u', 'U');
      expectEither(3, 'e', 'E');
      pos += 4;
   }

   public final void parseNull() throws JSONException {
      expectEither(0, 'n', 'N');
      expectEither(1, 'u', 'U');
      expectEither(2, 'l', 'L');
      expectEither(3, 'l', 'L');
      pos += 4;
   }

   /**
    * A number that ends exactly at the buffer end throws NeedMoreDataException, because one more
    * byte is needed to see that the number is over.
    */
   public final void skipNumber() throws NeedMoreDataException {
      while (ensureAvailable(0) && NUMBER_CHARS.contains(buf[pos]))
         ++pos;
   }

   public final void parseString() throws JSONException {
      // this function works with both keys and values
      expectChar('"');
      pos++;
      while (ensureAvailable(0)) {
         byte pbuf = buf[pos];
         if (pbuf == '"')
            break;

         // A backslash skips the next byte, so an escaped quote does not end the string; the final
         // pos++ steps past the closing quote.
         if (pbuf == '\\')
            ++pos;
         ++pos;
      }
      pos++;
   }

   /**
    * Array elements are scanned but not reported to the handler; only keys and values of objects
    * nested inside them reach it.
    */
   public final void parseArray(int depth) throws JSONException {
      expectChar('[');
      pos++;
      skipWhitespace();
      if (buf[pos] == (byte) ']') {
         pos++;
         return;
      }
      // parse the first element
      parseValue(depth);
      skipWhitespace();
      while (ensureAvailable(0) && buf[pos] == (byte) ',') {
         pos++;
         skipWhitespace();
         parseValue(depth);
         skipWhitespace();
      }
      expectChar(']');
      pos++;
   }

   /**
    * Check if the final pos is available in inner buffer
    */
   public final boolean ensureAvailable(int i) throws NeedMoreDataException {
      if (buf.length <= pos + i) {
         throw new NeedMoreDataException(mark + 1);
      }

      return true;
   }

}
