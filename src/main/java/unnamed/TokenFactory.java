/*
 * Creates token processors over one data store: fresh ones for new tokens, or ones chosen by the
 * type byte of a stored record.
 */
package unnamed;

import com.ds3.library.TokenInvalidException;
import com.ds3.library.TokenNotFinalisedException;
import com.ds3.library.device.DataNotFoundException;
import com.ds3.library.device.DataStoreException;

import java.io.IOException;

public final class TokenFactory
{

    private boolean debug;
    public BaseDataStore store;

    public TokenFactory(boolean debugEnabled, BaseDataStore client_store)
    {
        store = client_store;
        // debug output stays off whatever the caller asks for
        debug = false;
    }

    /**
     * Returns an OcraToken without a store index whatever tokenType is; nothing is read from the
     * store.
     */
    public final BaseTokenProcessor newToken(String serialNumber, char tokenType)
        throws TokenInvalidException
    {
        return new OcraToken(debug, store, serialNumber.getBytes());
    }

    /**
     * Reads the record at dataStore_index, parses it as a RecordTlv and picks the class from the
     * first byte of tag 49: 'O', 'T' or 'H'.
     */
    public final BaseTokenProcessor loadToken(String serialNumber, int dataStore_index)
        throws TokenNotFinalisedException, TokenInvalidException, DataStoreException
    {
        byte data[] = null;
        try
        {
            data = store.readRecord(dataStore_index);
        }
        catch (DataNotFoundException e)
        {
            // A missing record means the token was never saved. It is reported as
            // TokenNotFinalisedException, passing on the cause of the lookup failure rather than
            // the failure itself.
            throw new TokenNotFinalisedException("Token record not found.", e.getCause());
        }
        TlvContainer tlv = null;
        try
        {
            tlv = new RecordTlv(debug, data);
        }
        catch (IOException e)
        {
            // Parse failures surface as DataStoreException carrying the text of the IOException.
            throw new DataStoreException(e.toString());
        }
        try
        {
            TlvValue value = new TlvValue();
            if (tlv.findTag((byte)49, value) == TlvContainer.NOT_FOUND)
                throw new TagNotFoundException("1");
            switch ((char)value.value[0])
            {
            case 79: // 'O'
                return new OcraToken(debug, store, serialNumber.getBytes(), dataStore_index);

            case 84: // 'T'
                return new TotpToken(debug, store, serialNumber.getBytes(), dataStore_index);

            case 72: // 'H'
                return new HotpToken(debug, store, serialNumber.getBytes(), dataStore_index);
            }
            // Any other type letter ends here and is not caught below, while a missing tag 49
            // becomes "Token invalid or corrupted."
            throw new TokenInvalidException("Token record type cannot be identified.");
        }
        catch (TagNotFoundException e)
        {
            throw new TokenInvalidException("Token invalid or corrupted.");
        }
    }
}
