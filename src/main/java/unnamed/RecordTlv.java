/*
 * Stores a record as tag-length-value entries with one-byte lengths, under tag bytes 49 to 54 for
 * record type, header, body, trailer, checksum and flag. Setters turn an OVERFLOW result from
 * addTag into TagValueException, and getters turn NOT_FOUND into TagNotFoundException. Setting a
 * tag again replaces its earlier entry.
 */
package unnamed;

import java.io.IOException;

public final class RecordTlv extends TlvContainer {
    public final void setFlag(boolean b) throws TagValueException {
        // The flag is stored as the character text 1 or 0, and 54 & 0xFF is just 54.
        int result = addTag(( byte) (54 & (char)0xFF), (String.valueOf(b ? 1 : 0 )).getBytes() );
        if(result == TlvContainer.OVERFLOW) {
            // The tag bytes are the ASCII codes of the characters 1 to 6, and each setter's
            // exception message is that character.
            throw new TagValueException("6");
        }
    }

    public final void setHeader(byte[] b) throws TagValueException {
        int result = addTag((byte) (50 & 0xFF), b);
        if(result== TlvContainer.OVERFLOW) {
            throw new TagValueException("2");
        }
    }

    public final byte[] getHeader() throws TagNotFoundException {
        TlvValue tag = new TlvValue();
        int result = findTag(( byte) (50 & (char)0xFF), tag);
        if(result== TlvContainer.NOT_FOUND) {
            throw new TagNotFoundException("2");
        }
        // Returns the copy findTag made, not a view into data.
        return tag.value;
    }

    public final void setBody(byte[] b) throws TagValueException {
        int result = addTag(( byte) (51 & (char)0xFF), b);
        if(result== TlvContainer.OVERFLOW) {
            throw new TagValueException("3");
        }
    }

    public final byte[] getBody() throws TagNotFoundException {
        TlvValue tag = new TlvValue();
        int result = findTag(( byte) (51 & (char)0xFF), tag);
        if(result== TlvContainer.NOT_FOUND) {
            throw new TagNotFoundException("3");
        }
        return tag.value;
    }

    public final void setTrailer(byte[] b) throws TagValueException {
        int result = addTag(( byte) (52 & (char)0xFF), b);
        if(result== TlvContainer.OVERFLOW) {
            throw new TagValueException("4");
        }
    }

    public final byte[] getTrailer() throws TagNotFoundException {
        TlvValue tag = new TlvValue();
        int result = findTag(( byte) (52 & (char)0xFF), tag);
        if(result== TlvContainer.NOT_FOUND) {
            throw new TagNotFoundException("3");
        }
        return tag.value;
    }
    
    public final void setChecksum(byte[] b) throws TagValueException {
        int result = addTag(( byte) (53 & (char)0xFF), b);
        if(result== TlvContainer.OVERFLOW) {
            throw new TagValueException("5");
        }
    }

    public final byte[] getChecksum() throws TagNotFoundException {
        TlvValue tag = new TlvValue();
        int result = findTag(( byte) (53 & (char)0xFF), tag);
        if(result== TlvContainer.NOT_FOUND) {
            throw new TagNotFoundException("5");
        }
        return tag.value;
    }

    /**
     * Starts an empty record whose first entry is the record type character; the result goes
     * unchecked, since one character's bytes stay under the size limit.
     */
    public RecordTlv(boolean b, char recordType) {
        super(b, 1);
        addTag(( byte) (49 & (char)0xFF), String.valueOf(recordType).getBytes());
    }

    /**
     * Takes already encoded bytes as they are; nothing is parsed until a getter runs.
     */
    public RecordTlv(boolean b, byte[] recordTlv) throws IOException {
        super(b, 1, recordTlv);
    }


    @Override
    public final String toString() {
        return "RecordTLV \n" + super.toString();
    }
}
