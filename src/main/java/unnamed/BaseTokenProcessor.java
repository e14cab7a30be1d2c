/*
 * Reads an encrypted token record from a device data store, checks it and decrypts it, using keys
 * derived from device attributes, a per-instance SID and, for one value, a user PIN. loadRecord
 * reads the block at dataStoreIndex and parses it. getTokenTLV2 then tries each device-attribute
 * type through getTokenBlock2, which builds a key with formDek, decrypts, and recomputes the MAC
 * to compare with the stored one. When only a non-default type verifies, the token is re-encrypted
 * under DefaultInfo and written back to the same index, so a later read can match on the first
 * attempt. deriveTokenPinKey unlocks a further value with the PIN, and getToken returns the
 * session bytes as text.
 */
package unnamed;

import com.ds3.library.InvalidTokenPINException;
import com.ds3.library.TokenInvalidException;
import com.ds3.library.TokenNotFinalisedException;
import com.ds3.library.device.DataNotFoundException;
import com.ds3.library.device.DataStoreException;

import java.io.IOException;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;

import org.bouncycastle.util.encoders.Hex;

public abstract class BaseTokenProcessor
{
    /**
     * Holds an 8-byte salt, a 32-byte key and an 8-byte nonce for subclasses to use.
     */
    public final class SecretBuffers
    {

        /**
         * Each buffer is overwritten with random bytes before its reference is dropped; afterwards
         * all three fields are null, so any later use needs new arrays.
         */
        public final void wipe()
        {
            CryptoUtil.fillRandom(salt);
            salt = null;
            CryptoUtil.fillRandom(key);
            key = null;
            CryptoUtil.fillRandom(nonce);
            nonce = null;
        }

        byte salt[];
        byte key[];
        byte nonce[];

        protected SecretBuffers()
        {
            salt = new byte[8];
            key = new byte[32];
            nonce = new byte[8];
        }
    }

    /**
     * Outcome of one decryption attempt; when success is false, token and mac may be null or
     * partial and must not be trusted as a match.
     */
    public final class TokenBlock
    {

        boolean success;
        byte token[];
        byte mac[];

        TokenBlock(boolean succeeded, byte tokenBytes[], byte macBytes[])
        {
            success = succeeded;
            token = tokenBytes;
            mac = macBytes;
        }
    }


    /**
     * Uses -1 as the index, which hasDataStoreIndex reports as no index; loadRecord would then
     * pass -1 to readBlock.
     */
    public BaseTokenProcessor(boolean debugEnabled, char type, BaseDataStore store, byte sid[])
    {
        this(debugEnabled, type, store, sid, -1);
    }

    public BaseTokenProcessor(boolean debugEnabled, char type, BaseDataStore store, byte sid[], int index)
    {
        dataStoreIndex = -1;
        debug = false;
        // Each processor allocates its own buffers, so wiping one processor's secrets does not
        // touch another's.
        secrets = new SecretBuffers();
        debug = debugEnabled;
        dataStore = store;
        uniqueSid = sid;
        tokenType = type;
        dataStoreIndex = index;
    }

    // Decrypts the record's ENCTLV with the DEK of the given type and computes its MAC
    private TokenBlock getTokenBlock2(RecordTlv recordTlv, String dekTypeName)
            throws TagNotFoundException, DataStoreException, TokenInvalidException {
        // Zero-filled 16-byte IV; its actual value is folded in from the stored MAC below.
        byte[] bIV = new byte[(byte) 16];

        if (debug) {
            DebugLog.log(logTag(), "Enter getTokenBlock() for Type: " + dekTypeName);
            DebugLog.log(logTag(), "record.getDEKSALT().length: " + recordTlv.getChecksum().length + " val: " + new String(Hex.encode(recordTlv.getChecksum())));
            DebugLog.log(logTag(), "record.getENCTLV().length: " + recordTlv.getHeader().length + " val: " + new String(Hex.encode(recordTlv.getHeader())));
        }

        // The record's checksum is the dekSalt passed to formDek, so the same record and type give
        // the same derivation inputs.
        byte[] deviceSpecificSalt = recordTlv.getChecksum();

        byte[] dek = formDek(deviceSpecificSalt, dekTypeName);

        if (debug) {
            DebugLog.log(logTag(), "DekType." + dekTypeName);
            DebugLog.log(logTag(), "IV.length:" + bIV.length + " val: " + new String(Hex.encode(bIV)));
            DebugLog.log(logTag(), "DEK.length:" + dek.length);
        }

        byte[] MACTLV = recordTlv.getTrailer();
        // The IV is derived from the stored MAC: for a 32-byte MAC, iv[k] = mac[k] ^ mac[k+16].
        // This call runs before the try, so a trailer whose length is not a multiple of 8 or is
        // under 16 bytes throws an unchecked exception out of this method instead of giving an
        // unsuccessful block.
        xorInto(MACTLV, bIV);

        // On failure these keep whatever was produced before the exception
        byte[] tokenBlock = null;
        byte[] mACTLV = null;
        try {
            // Any failure in decryption or MAC computation is caught below and reported through
            // the success flag rather than as an exception.
            tokenBlock = CryptoUtil.decrypt(bIV, dek, recordTlv.getHeader());
            mACTLV = CryptoUtil.hmacSha256(dek, tokenBlock);
            if (debug) {
                DebugLog.log(logTag(), "tokenBlock.length:" + bIV.length);
                DebugLog.log(logTag(), "MACTLV.length:" + mACTLV.length + " val: " + new String(Hex.encode(mACTLV)));
                DebugLog.log(logTag(), "Exit getTokenBlock() for Type: " + dekTypeName);
            }
            // Key and IV are overwritten once used; the decrypted token itself stays live in the
            // returned block.
            CryptoUtil.fillRandom(dek);
            CryptoUtil.fillRandom(bIV);
            return new TokenBlock(true, tokenBlock, mACTLV);
        } catch (Exception exception) {
            if (dek != null) {
                CryptoUtil.fillRandom(dek);
            }
            CryptoUtil.fillRandom(bIV);
        }

        return new TokenBlock(false, tokenBlock, mACTLV);
    }

    /**
     * Folds source into target: the first target.length bytes are copied, then each further byte j
     * is XORed into position j % target.length. Example with a 16-byte target: a 32-byte source
     * gives target[3] = source[3] ^ source[19], while a 24-byte source affects only target[0..7] a
     * second time and leaves target[8..15] as plain copies. A source shorter than target fails
     * inside arraycopy.
     */
    protected static final void xorInto(byte[] source, byte[] target)
    {
        if(source.length % 8 != 0)
            throw new IllegalArgumentException("Data length is invalid");
        System.arraycopy(source, 0, target, 0, target.length);
        for(int j = target.length; j < source.length; j++)
            target[j % target.length] ^= source[j];

    }

    // Tries every DEK type; a record readable only with a non-default DEK is re-encrypted with the default DEK and stored again
    protected final TokenTlv getTokenTLV2(RecordTlv recordTlv) throws TokenInvalidException, TokenNotFinalisedException, DataStoreException {
        if (debug) {
            DebugLog.log(logTag(), "Enter getTokenTLV()");
        }

        // Trial order matters: index 0 is the type records are rewritten to, so a match at any
        // later index takes the re-encryption branch.
        String[] dekTypeNames = {"DefaultInfo", "NoCpuInfo", "LessCpuInfo", "S6CpuInfo", "FullCpuInfo", "HTCOneScreenSize"};
        byte[] mac = null;
        byte[] storedMac = null;
        byte[] tokenBlock = null;

        try {
            int i = 0;
            while (i < dekTypeNames.length) {

                TokenBlock tokenBlockRes = getTokenBlock2(recordTlv, dekTypeNames[i]);
                mac = tokenBlockRes.mac;
                tokenBlock = tokenBlockRes.token;
                storedMac = recordTlv.getTrailer();

                // A failed decryption and a MAC mismatch are treated alike and the next type is
                // tried; after the last type the loop ends with mac and storedMac from that final
                // attempt.
                if (!tokenBlockRes.success || !CryptoUtil.arraysEqual(storedMac, mac)) { i++; continue; }

                // A match at index 0 already used the DefaultInfo key, so nothing is rewritten.
                if (i != 0) {
                    byte[] bIV = new byte[16];
                    if (debug) {
                        DebugLog.log(logTag(), "Enter re-encryption for Token TLV");
                    }

                    RecordTlv recordTlv2;
                    try {
                        // The record is reloaded into a separate RecordTlv so it can be changed
                        // and test-decrypted before the caller's record is touched.
                        recordTlv2 = loadRecord();
                    } catch (TokenNotFinalisedException tokenNotFinalisedException) {
                        throw new TokenNotFinalisedException(tokenNotFinalisedException);
                    }
                    // Same checksum as dekSalt as the original derivation; only the password
                    // source changes.
                    byte[] dek = formDek(recordTlv.getChecksum(), "DefaultInfo");
                    byte[] mACTLV3 = CryptoUtil.hmacSha256(dek, tokenBlockRes.token);
                    if (debug) {
                        DebugLog.log(logTag(), "DEK length: " + dek.length);
                        DebugLog.log(logTag(), "MACTLV length: " + mACTLV3.length + " val: " + new String(Hex.encode(mACTLV3)));
                    }
                    // The IV is derived from the new MAC exactly as getTokenBlock2 derives it from
                    // the stored trailer, so the rewritten record decrypts through the normal
                    // path.
                    xorInto(mACTLV3, bIV);
                    byte[] bArray2;
                    try {
                        bArray2 = CryptoUtil.encrypt(bIV, dek, tokenBlockRes.token);
                    } catch (InvalidCipherTextException invalidCipherException) {
                        throw new TokenInvalidException(invalidCipherException);
                    }

                    if (debug) {
                        DebugLog.log(logTag(), "ENCTLV IV length: " + (byte) 16 + " val: " + new String(Hex.encode(bIV)));
                        DebugLog.log(logTag(), "ENCTLV length: " + bArray2.length + " val: " + new String(Hex.encode(bArray2)));
                    }

                    // Key and IV are no longer needed; bArray2 and mACTLV3 are kept until after
                    // the write.
                    CryptoUtil.fillRandom(dek);
                    CryptoUtil.fillRandom(bIV);
                    try {
                        if (debug) {
                            DebugLog.log(logTag(), "Update ENCTLV into tempRecord");
                        }
                        recordTlv2.setHeader(bArray2);
                        if (debug) {
                            DebugLog.log(logTag(), "Update MACTLV into tempRecord");
                        }
                        recordTlv2.setTrailer(mACTLV3);
                    } catch (TagValueException tagValueException) {
                        throw new TokenInvalidException(tagValueException);
                    }

                    if (debug) {
                        DebugLog.log(logTag(), "dataStore_index: " + dataStoreIndex);
                        DebugLog.log(logTag(), "Token: " + tokenBlockRes.token);
                        DebugLog.log(logTag(), "Record: " + recordTlv);
                    }
                    // Round-trip check on the rewritten copy before anything is stored; if this
                    // decryption fails nothing is written and the loop still ends with the earlier
                    // match.
                    TokenBlock tokenBlockRes2 = getTokenBlock2(recordTlv2, "DefaultInfo");
                    if (tokenBlockRes2.success) {
                        if (debug) {
                            DebugLog.log(logTag(), "Decrypt with DekType.DefaultInfo");
                            DebugLog.log(logTag(), "Token: " + tokenBlockRes2.token);
                        }

                        try {
                            if (debug) {
                                DebugLog.log(logTag(), "Update ENCTLV into TLV");
                            }
                            // The caller's record is updated in place so its data carries the new
                            // ciphertext and MAC when written to dataStoreIndex.
                            recordTlv.setHeader(bArray2);
                            if (debug) {
                                DebugLog.log(logTag(), "Update MACTLV into TLV");
                            }
                            recordTlv.setTrailer(mACTLV3);

                            // Stores the re-encrypted record on the device
                            dataStore.writeBlock(dataStoreIndex, recordTlv.data);
                            CryptoUtil.fillRandom(bArray2);
                            CryptoUtil.fillRandom(mACTLV3);
                        } catch (DataNotFoundException ex) {
                            throw new DataStoreException(ex);
                        } catch (TagValueException tagException) {
                            throw new TokenInvalidException(tagException);
                        }
                    }
                }
                // Stops at the first matching type, whether or not a rewrite happened.
                break;
            }

            if (debug) {
                DebugLog.log(logTag(), "block.length:" + tokenBlock.length);
                DebugLog.log(logTag(), "mac.length:" + mac.length + " val: " + new String(Hex.encode(mac)));
                DebugLog.log(logTag(), "MACTLV.length:" + storedMac.length + " val: " + new String(Hex.encode(storedMac)));
                DebugLog.log(logTag(), "Exit getTokenTLV()");
            }
            // After a match, storedMac and mac still hold the matching attempt's values, so this
            // passes even after a rewrite; when no type matched, the token is rejected here.
            if (!CryptoUtil.arraysEqual(storedMac, mac)) {
                throw new TokenInvalidException();
            }
            try {
                // Parses the decrypted bytes; a parse error is reported as a data-store error.
                return new TokenTlv(debug, tokenBlock);
            } catch (IOException iOException) {
                throw new DataStoreException(iOException.toString());
            }
        } catch (TagNotFoundException tagNotFoundException) {
            // A missing tag in the record means its layout is unusable, so it surfaces as
            // TokenInvalidException.
            tagNotFoundException.printStackTrace();
            throw new TokenInvalidException(tagNotFoundException);
        }
    }

    /**
     * -1 is the value set by the four-argument constructor.
     */
    public final boolean hasDataStoreIndex()
    {
        return dataStoreIndex != -1;
    }

    /**
     * The key comes from hmacWithSalt over the PIN bytes with the token's session, the IV is
     * folded from the record body, and the value under tag 101 is decrypted. The plaintext's HMAC
     * under that key must equal the record body. A decryption error and a MAC mismatch both raise
     * InvalidTokenPINException, while a missing tag 101 raises TokenInvalidException.
     */
    protected final byte[] deriveTokenPinKey(RecordTlv record, TokenTlv tokenTlv, String pin) throws DataStoreException, TokenInvalidException, TokenNotFinalisedException, InvalidTokenPINException {
        try {
            // getBytes uses the platform default charset, so a PIN with non-ASCII characters can
            // give different bytes on platforms with different defaults.
            byte[] pinBytes = pin.getBytes();
            byte[] session = tokenTlv.getSession();

            byte[] hmacWithSalt = hmacWithSalt(pinBytes, session);

            byte[] iv = new byte[16];
            byte[] result;
            try {
                // The record body must be a multiple of 8 bytes and at least 16 long for the IV
                // fold.
                xorInto(record.getBody(), iv);
                TlvValue tlvValue = new TlvValue();
                if (tokenTlv.findTag((byte)101, tlvValue) == TlvContainer.NOT_FOUND) {
                    throw new TagNotFoundException("e");
                }
                result = CryptoUtil.decrypt(iv, hmacWithSalt, tlvValue.value);
            } catch (CryptoException e) {
                throw new InvalidTokenPINException(e);
            }
            byte[] hmac2 = CryptoUtil.hmacSha256(hmacWithSalt, result);
            CryptoUtil.fillRandom(hmacWithSalt);
            CryptoUtil.fillRandom(iv);
            if (CryptoUtil.arraysEqual(record.getBody(), hmac2)) {
                return result;
            }
            throw new InvalidTokenPINException();
        } catch (TagNotFoundException e2) {
            throw new TokenInvalidException(e2);
        }
    }

    /**
     * Every type except DefaultInfo prefixes uniqueSid to the store's attribute bytes. Example: a
     * 16-byte SID and 10 attribute bytes give a 26-byte password, while DefaultInfo uses the 10
     * bytes alone. The password buffer is overwritten once the key is derived.
     */
    protected final byte[] formDek(byte[] dekSalt, String dekTypeName) throws DataStoreException {
        byte[] password = null;
        byte[] bytes = dataStore.deviceAttributes(dekTypeName);

        if (dekTypeName.equals("DefaultInfo")) {
            password = bytes;
        } else {
            password = new byte[uniqueSid.length + bytes.length];
            System.arraycopy(uniqueSid, 0, password, 0, uniqueSid.length);
            System.arraycopy(bytes, 0, password, 0 + uniqueSid.length, bytes.length);
        }

        byte[] secret = CryptoUtil.deriveKey(password, dekSalt, 100);
        if (debug) {
            DebugLog.log(logTag(), "Inside formDEK()");
            DebugLog.log(logTag(), "DEKSALT.length:" + dekSalt.length);
            DebugLog.log(logTag(), "DekType:" + dekTypeName);
            DebugLog.log(logTag(), "uniqueSID.length:" + uniqueSid.length);
            DebugLog.log(logTag(), "password.length:" + password.length);
            DebugLog.log(logTag(), "deviceAttr.length:" + bytes.length);
            DebugLog.log(logTag(), "Exit formDEK()");
        }
        CryptoUtil.fillRandom(password);
        return secret;
    }

    /**
     * uniqueSid followed by data forms the first argument to deriveKey and keyMaterial the second,
     * with the same 100 that formDek passes; the concatenation is overwritten afterwards.
     */
    protected final byte[] hmacWithSalt(byte[] data, byte[] keyMaterial) {
        byte[] saltAndData = new byte[uniqueSid.length + data.length];
        System.arraycopy(uniqueSid, 0, saltAndData, 0, uniqueSid.length);
        System.arraycopy(data, 0, saltAndData, 0 + uniqueSid.length, data.length);
        byte[] derivedKey = CryptoUtil.deriveKey(saltAndData, keyMaterial, 100);
        CryptoUtil.fillRandom(saltAndData);
        return derivedKey;
    }

    /**
     * Each call reads the block, verifies and decrypts it, possibly rewriting it under the default
     * key, and decodes the session bytes with the platform default charset.
     */
    public final String getToken() throws TokenNotFinalisedException, TokenInvalidException, DataStoreException {
        try {
            byte[] session = getTokenTLV2(loadRecord()).getSession();
            return new String(session);
        } catch (TagNotFoundException tagNotFoundException) {
            throw new TokenInvalidException(tagNotFoundException);
        }
    }
    
    /**
     * A missing block is reported as TokenNotFinalisedException, and a block that fails to parse
     * as DataStoreException.
     */
    protected final RecordTlv loadRecord() throws TokenNotFinalisedException, DataStoreException {
        byte[] bArray;
        try {
            if (debug) {
                DebugLog.log(logTag(), "dataStore_index: " + dataStoreIndex);
            }
            bArray = dataStore.readBlock(dataStoreIndex);
            if (debug) {
                DebugLog.log(logTag(), "recordBlock: " + new String(Hex.encode(bArray)));
            }
        } catch (DataNotFoundException e) {
            throw new TokenNotFinalisedException(e);
        }
        try {
            return new RecordTlv(debug, bArray);
        } catch (IOException e2) {
            throw new DataStoreException(e2.toString());
        }
    }

    // The log tag class is looked up by name once and cached
    private static String logTag()
    {
        Class tagClass = logClass;
        if (tagClass == null) {
            tagClass = classForName("j");
            logClass = tagClass;
        }
        return tagClass.getName();
    }

    /**
     * ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, so logTag declares
     * no checked exception.
     */
    private static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected boolean debug;
    protected BaseDataStore dataStore;

    protected char tokenType;
    /**
     * Block index for both the read and the write-back; -1 means none.
     */
    protected int dataStoreIndex;

    /**
     * Prefixed to every non-default DEK password and to the PIN key input.
     */
    private byte[] uniqueSid;
    protected SecretBuffers secrets;

    private static Class logClass;
    /**
     * Set once by the static initializer below to a 40-character lowercase hex string.
     */
    public static final String DIGEST_CONSTANT;

    static
    {
        // The literal is split at its midpoint, the second half taking the extra character for an
        // odd length; each half is hashed with SHA-1 and the two 20-byte digests are XORed byte by
        // byte.
        String source = "^Sv^u/2i;\\8)-1";
        String firstHalf = source.substring(0, source.length() / 2);
        String secondHalf = source.substring(source.length() / 2, source.length());

        byte[] firstHash = CryptoUtil.sha1(firstHalf.getBytes());
        byte[] secondHash = CryptoUtil.sha1(secondHalf.getBytes());
        byte[] combined = new byte[20];
        for (int i = 0; i < 20; i++) {
            combined[i] = (byte)(firstHash[i] ^ secondHash[i]);
        }
        DIGEST_CONSTANT = new String(Hex.encode(combined));
    }

}
