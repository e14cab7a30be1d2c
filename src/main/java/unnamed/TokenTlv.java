/*
 * Holds token fields as tag-length-value entries with one-byte lengths, under tag bytes 99, 115
 * and 101, the ASCII codes of c, s and e, which also serve as the exception messages. Challenge,
 * session and expiry can be set, but only the session has a getter; setting a tag again replaces
 * its earlier entry.
 */
package unnamed;

import java.io.IOException;

public final class TokenTlv extends TlvContainer {
    public final void setChallenge(byte[] b) throws TagValueException {
        int result = addTag(( byte) 99, b);
        if(result== TlvContainer.OVERFLOW) {
            throw new TagValueException("c");
        }
    }

    public final byte[] getSession() throws TagNotFoundException {
        TlvValue tag = new TlvValue();
        int result = findTag(( byte) 115, tag);
        if(result== TlvContainer.NOT_FOUND) {
            throw new TagNotFoundException("s");
        }
        return tag.value;
    }

    public final void setSession(byte[] b) throws TagValueException {
        int result = addTag(( byte) 115, b);
        if(result== TlvContainer.OVERFLOW) {
            throw new TagValueException("s");
        }
    }

    public final void setExpiry(byte[] b) throws TagValueException {
        int result = addTag(( byte) 101, b);
        if(result== TlvContainer.OVERFLOW) {
            throw new TagValueException("e");
        }
    }

    /**
     * Starts empty; the second constructor takes encoded bytes as given.
     */
    public TokenTlv(boolean b) {
        super(b, 1);
    }

    public TokenTlv(boolean b, byte[] tokenTlvData) throws IOException {
      super(b, 1, tokenTlvData);
    }

    @Override
    public final String toString() {
        return "TokenTLV\n" + super.toString();
    }
}
