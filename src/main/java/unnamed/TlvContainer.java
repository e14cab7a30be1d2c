/*
 * Keeps a byte array of tag-length-value records: one tag byte, a big-endian length in lengthSize
 * bytes, then the value. findTag, addTag and toString each walk the records from the start and
 * stop at the first record whose length field or value would run past the end. addTag rewrites
 * data whole, cutting out an existing record with the same tag and appending the new one, so
 * records stay in the order they were last set. Debug logging uses the name of a class loaded
 * lazily and cached in logClass.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.util.encoders.Hex;

public class TlvContainer {

    /**
     * Return codes for addTag and findTag, whose success value is 0.
     */
    public static int OVERFLOW=2;
    public static int NOT_FOUND=1;

    public byte[] data;
    private boolean debug=false;
    /**
     * Bytes per length field, at most 4 so that a length fits an int.
     */
    public int lengthSize;

    public TlvContainer(boolean b, int intlengthSize) {
        this.data = new byte[0];
        if (intlengthSize > 4)
            throw new IllegalArgumentException("Maximum only 4 bytes allowed.");
        debug=b;
        lengthSize= intlengthSize;
    }

    private static byte[] intToBytes(int number, int byteSize) {
        byte[] result = new byte[byteSize];
        for (int i = 0, shiftSize = byteSize - 1; i < byteSize; i++, shiftSize--) {
            // Keeps only the low byteSize bytes: 300 in one byte becomes 0x2C.
            result[i] = (byte) (number >>> (shiftSize * 8));
        }
        return result;
    }

    public static int bytesToInt(byte[] result) {
        int number = 0;
        for (int i = 0, shiftSize = result.length - 1; i < result.length; i++, shiftSize--) {
            // With four bytes and the top bit set the result is negative, which the walkers treat
            // as a malformed length.
            number = number | ((result[i] & 0xFF) << (shiftSize * 8));
        }
        return number;
    }

    /**
     * Returns 0 and stores a copy of the first value with this tag, or NOT_FOUND when no record
     * matches or a malformed record is reached first.
     */
    public final int findTag(byte tag, TlvValue tlvValue) {
        int index = 0;

        if (debug) {
 
            DebugLog.log(
                (logClass==null?(logClass=loadClass("p")):logClass).getName(), "searching for tag[" + tag + "]"
            );
        }

        do {
            if (index >= data.length)
                return NOT_FOUND;
            byte currentTag = data[index++];
            if (debug) {
             
                DebugLog.log(
                    (logClass==null?(logClass=loadClass("p")):logClass).getName(), "listing possible tags[" + tag + "]"
                );
            }
            if (index + lengthSize > data.length)
                return NOT_FOUND;
            byte[] lengthBytes = new byte[lengthSize];
            System.arraycopy(this.data, index, lengthBytes, 0, lengthBytes.length);

            int tagDataLength = bytesToInt(lengthBytes);

            index = index + this.lengthSize;
            // Rejects lengths reaching past the end, so a truncated record ends the search instead
            // of throwing.
            if (tagDataLength < 0 || tagDataLength > data.length - index)
                return NOT_FOUND;
            

            byte[] currentValue = new byte[tagDataLength];
            System.arraycopy(this.data, index, currentValue, 0, currentValue.length);

            index = index + tagDataLength;
            
            if (currentTag == tag) {
                tlvValue.value = currentValue;
              
				return 0;
            }
            
        } while (true);
    }

    public final int addTag(byte tag, byte[] tagValue) {
        int index = 0;
        
        // Values over 256 times lengthSize bytes return OVERFLOW without changing data.
        if (tagValue.length > 256 * lengthSize)
            return OVERFLOW;
            
            do {
               
                if (index >= data.length) {
                    break;
                }
                int tagStart = index;
                byte currentTag = data[index++];
                if (index + lengthSize > data.length) {
                    break;
                }
                byte[] lengthBytes = new byte[lengthSize];
                System.arraycopy(this.data, index, lengthBytes, 0, lengthBytes.length);
                int length = bytesToInt(lengthBytes);
                
                index = index + this.lengthSize;
                
                if (debug) {
                 
                    DebugLog.log(
                            (logClass == null ? (logClass = loadClass("p")) : logClass).getName(),
                        "found [" + currentTag + "]of length " + length + " from index:" + (index - 1 - lengthSize));
                }
                if (length < 0 || length > data.length - index) {
                    break;
                }
                byte[] value = new byte[length];
                System.arraycopy(this.data, index, value, 0, value.length);

               
                index = index + length;
                
                // Only the first record with this tag is cut out, and the bytes after it close the
                // gap. With lengthSize 1, data 32 02 AA BB 33 01 01 and a new tag 32 with no
                // value, the first four bytes go and the result is 33 01 01 32 00.
                if (currentTag == tag) {
                    // replace content of tag
                    byte[] newByte = new byte[this.data.length - (index - tagStart)];
                    if (tagStart == 0) {
                        System.arraycopy(this.data, index, newByte, 0, newByte.length);
                    } else {
                        System.arraycopy(this.data, 0, newByte, 0, tagStart);
                        System.arraycopy(this.data, index, newByte, tagStart, newByte.length - tagStart);
                    }
                    this.data = new byte[newByte.length];
                    System.arraycopy(newByte, 0, this.data, 0, this.data.length);

					break;
				}

			} while (true);
      
        // The new record always goes at the end, after any malformed tail that stopped the walk.
        byte[] currentStuff = new byte[this.data.length + 1 + this.lengthSize + tagValue.length];
    
        System.arraycopy(this.data, 0, currentStuff, 0, this.data.length);
        //copy tag
        System.arraycopy(new byte[] {tag}, 0, currentStuff, this.data.length, 1);
       
        //copy length
        byte[] lengthBytes = intToBytes(tagValue.length, this.lengthSize);
        System.arraycopy(lengthBytes, 0, currentStuff, this.data.length + 1, lengthBytes.length);
        //copy value
        System.arraycopy(tagValue, 0, currentStuff, this.data.length + 1 + lengthBytes.length, tagValue.length);
        //new value

        this.data = new byte[currentStuff.length];
      
        System.arraycopy(currentStuff, 0, this.data, 0, this.data.length);

        return 0;
    }


    /**
     * Lists each well-formed record as tag, length and hex value, one per line, stopping silently
     * at the first malformed record.
     */
    @Override
    public String toString() {
        String result = "";
        int index = 0;
        do {
            if (index >= data.length)
                break;
            byte currentTag = data[index++];
            if (index + lengthSize > data.length)
                break;
            byte[] lengthBytes = new byte[lengthSize];
            System.arraycopy(this.data, index, lengthBytes, 0, lengthBytes.length);
            int tagDataLength = bytesToInt(lengthBytes);
            index = index + this.lengthSize;
            if (tagDataLength < 0 || tagDataLength > data.length - index)
                break;
            byte[] currentValue = new byte[tagDataLength];
            System.arraycopy(this.data, index, currentValue, 0, currentValue.length);
            index = index + tagDataLength;
            result = result + "Tag: " + currentTag + " Len: " + tagDataLength + " Val:" + new String(Hex.encode(currentValue)) + "\n";
        } while (true);
        return result;
    }

    private static  Class logClass;
    /**
     * A missing class becomes NoClassDefFoundError, so debug logging fails hard when the class
     * cannot be loaded.
     */
    private static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public TlvContainer(boolean b, int lengthSize, byte[] recordTlv) throws IOException {
        this(b, lengthSize);
        if (debug) {
           
            DebugLog.log(
                (logClass==null?(logClass=loadClass("p")):logClass).getName(),
                "tlvData: " + new String(Hex.encode(recordTlv)));
        }
        // The input array is copied but not checked; malformed content only shows later as
        // NOT_FOUND or a walk cut short.
        this.data = new byte[recordTlv.length];
        System.arraycopy(recordTlv, 0, this.data, 0, this.data.length);
    }
}
