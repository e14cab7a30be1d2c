/*
 * Creates, stores and uses a challenge-response token. encryptOtp makes a random 32-byte key and a
 * first OTP, packs both into TLVs and returns them encrypted with RsaEngine as hex. It leaves key,
 * salt, nonce and serialBytes in the shared secrets. saveToken then encrypts those into a
 * RecordTlv, stores it and wipes them, so encryptOtp must run first on the same instance.
 * generateResponse later reads the record back, takes the suite and counter from its tags and
 * computes a response with the key from deriveTokenPinKey.
 */
package unnamed;

import com.ds3.library.InvalidTokenPINException;
import com.ds3.library.TokenAlreadyInitedException;
import com.ds3.library.TokenInvalidException;
import com.ds3.library.TokenNotFinalisedException;
import com.ds3.library.device.DataAlreadyExistException;
import com.ds3.library.device.DataStoreException;

import java.io.IOException;

import org.bouncycastle.crypto.CryptoException;

import org.bouncycastle.util.encoders.Hex;

public class OcraToken extends BaseTokenProcessor
{
    /**
     * Set only by encryptOtp, from the PRIV_EXP bytes. saveToken writes it as tag 111, which
     * generateResponse reads back as the suite, and then scrubs it and sets it to null.
     */
    private byte serialBytes[];
    /**
     * Class used as the debug log tag, filled lazily through loadClass on the first debug message.
     */
    private static Class ref;

    /**
     * Constructor for a token that has not been saved yet, so no store index is passed.
     */
    public OcraToken(boolean debugEnabled, BaseDataStore armored, byte data[])
    {
        super(debugEnabled, 'O', armored, data);
    }

    public OcraToken(boolean debugEnabled, BaseDataStore armored, byte data[], int store_index)
    {
        super(debugEnabled, 'O', armored, data, store_index);
    }

    /**
     * Concatenates type-length-value entries. Type 8 carries a fixed length byte 32 and the first
     * 32 bytes of detXorKey, and type 3 carries the OTP. Type 9 holds counter only when counter is
     * non-null, and type 10 holds context. Each length is stored with a (byte) cast, which keeps
     * only the low 8 bits. E.g. OTP "123456" gives 3, 6 and then the six digit bytes.
     */
    private static byte[] buildRecord(byte detXorKey[], String otpValue, String context, String counter)
    {
        byte detTlvType[] = {
            8, 32
        };
        byte detTlv[] = new byte[34];
        byte expiryTlv[] = {
            10
        };
        int index = 0;
        for (index = 0; index < detTlvType.length; index++)
            detTlv[index] = detTlvType[index];

        for (index = 0; index < 32; index++)
            detTlv[index + 2] = detXorKey[index];

        byte otpTlvType[] = {
            3
        };
        String otpValue2 = otpValue;
        byte otpData[] = otpValue2.getBytes();
        byte otpTlv[] = new byte[otpTlvType.length + 1 + otpData.length];
        for (index = 0; index < otpTlvType.length; index++)
            otpTlv[index] = otpTlvType[index];

        otpTlv[index++] = (byte)otpData.length;
        for (int i = 0; i < otpData.length; i++)
            otpTlv[i + index] = otpData[i];

        byte customTagTlvType[] = {
            9
        };
        // Stays empty when counter is null, so the type 9 entry is absent; encryptOtp always
        // passes a counter.
        byte customTagTlv[] = new byte[0];
        if (counter != null)
        {
            String customTagValue = counter;
            byte customTagData[] = customTagValue.getBytes();
            customTagTlv = new byte[customTagTlvType.length + 1 + customTagData.length];
            for (index = 0; index < customTagTlvType.length; index++)
                customTagTlv[index] = customTagTlvType[index];

            customTagTlv[index++] = (byte)customTagData.length;
            for (int i = 0; i < customTagData.length; i++)
                customTagTlv[i + index] = customTagData[i];

        }
        String contextValue = context;
        byte contextData[] = contextValue.getBytes();
        byte contextTlv[] = new byte[expiryTlv.length + 1 + contextData.length];
        for (index = 0; index < expiryTlv.length; index++)
            contextTlv[index] = expiryTlv[index];

        contextTlv[index++] = (byte)contextData.length;
        for (int i = 0; i < contextData.length; i++)
            contextTlv[i + index] = contextData[i];

        // Entries are laid out in the order det, OTP, custom tag, context, each starting where the
        // previous one ends.
        byte baTlvs[] = new byte[detTlv.length + otpTlv.length + customTagTlv.length + contextTlv.length];
        for (index = 0; index < detTlv.length; index++)
            baTlvs[index] = detTlv[index];

        for (index = 0; index < otpTlv.length; index++)
            baTlvs[index + detTlv.length] = otpTlv[index];

        for (index = 0; index < customTagTlv.length; index++)
            baTlvs[index + detTlv.length + otpTlv.length] = customTagTlv[index];

        for (index = 0; index < contextTlv.length; index++)
            baTlvs[index + detTlv.length + otpTlv.length + customTagTlv.length] = contextTlv[index];

        return baTlvs;
    }

    /**
     * Loads the token's stored record, gets its inner token TLV through getTokenTLV2 and computes
     * the response. The suite comes from tag 111 and the counter from tag 99, and the key comes
     * from deriveTokenPinKey with detPin.
     */
    public final String generateResponse(String detPin, String challenge, String reserved, String serialNumber, String question, long dataStore_index)
        throws TokenNotFinalisedException, DataStoreException, TokenInvalidException, InvalidTokenPINException
    {
        RecordTlv recordTlv = loadRecord();
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("RecordTLV: ").append(recordTlv).toString());
        }
        TokenTlv tokenTlv = getTokenTLV2(recordTlv);
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("TokenTLV: ").append(tokenTlv).toString());
        }
        String ocraSuite = null;
        BigNumber counter = null;
        try
        {
            TlvValue value = new TlvValue();
            // A missing suite or counter tag, or a NumberFormatException while reading them, is
            // rethrown as TokenInvalidException.
            if (tokenTlv.findTag((byte)111, value) == TlvContainer.NOT_FOUND)
                throw new TagNotFoundException("");
            ocraSuite = new String(value.value);
            value = new TlvValue();
            if (tokenTlv.findTag((byte)99, value) == TlvContainer.NOT_FOUND)
                throw new TagNotFoundException("");
            counter = new BigNumber(value.value);
        }
        catch (NumberFormatException e)
        {
            throw new TokenInvalidException(e);
        }
        catch (TagNotFoundException e)
        {
            throw new TokenInvalidException(e);
        }
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("ocraSuite: ").append(ocraSuite).toString());
        }
        // The counter is passed on as a long; the serialNumber bytes use the platform default
        // charset.
        long value = counter.toLong();
        byte serial[] = serialNumber.getBytes();
        OcraCalculator calc = new OcraCalculator(ocraSuite, value, challenge, null, serial, question, dataStore_index);
        byte key[] = deriveTokenPinKey(recordTlv, tokenTlv, detPin);
        return OtpGenerator.generateOtp(calc, key);
    }

    /**
     * Requires a token without a store index, plus the secrets and serialBytes filled by
     * encryptOtp. Encrypts secrets.key under sek into enc_seed and puts nonce, key, enc_seed and
     * serialBytes into a TokenTlv. That TLV is MACed and encrypted under the formDek key, and the
     * resulting RecordTlv is stored at dataStore_index.
     */
    public final void saveToken(int dataStore_index, String detPin, String key)
        throws TokenAlreadyInitedException, CryptoException, DataStoreException, IOException, TokenInvalidException, DataAlreadyExistException
    {
        // Computed before any work and saved as the record flag, marking whether the PIN equals
        // DIGEST_CONSTANT.
        boolean isDefaultDetPin = detPin.equals(DIGEST_CONSTANT);
        if (hasDataStoreIndex())
            throw new TokenAlreadyInitedException();
        byte detXorKey[] = detPin.getBytes();
        byte seed[] = key.getBytes();
        byte sek[] = hmacWithSalt(detXorKey, seed);
        byte macseed[] = CryptoUtil.hmacSha256(sek, secrets.key);
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("cache.SECRET.length: ").append(secrets.key.length).toString());
            refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("SEK.length: ").append(sek.length).toString());
            refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("MACSEED computed").toString());
            refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("MACSEED.length: ").append(macseed.length).toString());
        }
        // The IV array starts as 16 zero bytes. It goes to xorInto with macseed here and with
        // macTlv before the second encryption, so both encryptions share this one array.
        byte aes_iv[] = new byte[16];
        xorInto(macseed, aes_iv);
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("AES IV.length: ").append(aes_iv.length).toString());
        }
        byte enc_seed[] = CryptoUtil.encrypt(aes_iv, sek, secrets.key);
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("ENCSEED.length: ").append(enc_seed.length).toString());
        }
        TokenTlv tokenTlv = new TokenTlv(debug);
        try
        {
            tokenTlv.setChallenge(secrets.nonce);
            tokenTlv.setSession(key.getBytes());
            tokenTlv.setExpiry(enc_seed);
            // Only an OVERFLOW result from addTag counts as failure. That failure and any
            // TagValueException from the setters become TokenInvalidException.
            if (tokenTlv.addTag((byte)111, serialBytes) == TlvContainer.OVERFLOW)
                throw new TagValueException("");
        }
        catch (TagValueException e)
        {
            throw new TokenInvalidException(e);
        }
        finally
        {
            // Runs on success and failure alike, overwriting enc_seed and sek with random bytes
            // once the TokenTlv has been filled.
            CryptoUtil.fillRandom(enc_seed);
            CryptoUtil.fillRandom(sek);
        }
        // The TLV MAC and its encryption both use the key that formDek builds from secrets.salt;
        // that salt goes into the record as the checksum.
        byte pinKey[] = formDek(secrets.salt, "DefaultInfo");
        byte macTlv[] = CryptoUtil.hmacSha256(pinKey, tokenTlv.data);
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("DEK.length:").append(pinKey.length).toString());
            refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("cache.DEKSALT.length:").append(secrets.salt.length).toString());
            refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("tokenTLV.getTLV().length: ").append(tokenTlv.data.length).toString());
            refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("MACTLV.length:").append(macTlv.length).toString());
        }
        xorInto(macTlv, aes_iv);
        byte encTlv[] = CryptoUtil.encrypt(aes_iv, pinKey, tokenTlv.data);
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("IV.length:").append(16).toString());
            refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("ENCTLV.length: ").append(encTlv.length).toString());
        }
        RecordTlv recordTlv = new RecordTlv(debug, tokenType);
        try
        {
            recordTlv.setHeader(encTlv);
            recordTlv.setBody(macseed);
            recordTlv.setTrailer(macTlv);
            recordTlv.setChecksum(secrets.salt);
            recordTlv.setFlag(isDefaultDetPin);
        }
        catch (TagValueException e)
        {
            throw new TokenInvalidException(e);
        }
        finally
        {
            // Wipes all secrets and working buffers and sets serialBytes to null before the record
            // is stored. After this point only recordTlv.data is used, and another saveToken needs
            // a fresh encryptOtp.
            secrets.wipe();
            CryptoUtil.fillRandom(macseed);
            CryptoUtil.fillRandom(pinKey);
            CryptoUtil.fillRandom(macTlv);
            CryptoUtil.fillRandom(encTlv);
            CryptoUtil.fillRandom(aes_iv);
            CryptoUtil.fillRandom(serialBytes);
            serialBytes = null;
        }
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("record.getTLV().length: ").append(recordTlv.data.length).toString());
        }
        // dataStoreIndex is set only after storeRecord returns, so a failed store leaves the token
        // without an index.
        super.dataStore.storeRecord(dataStore_index, recordTlv.data);
        super.dataStoreIndex = dataStore_index;
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("dataStore_index:").append(super.dataStoreIndex).toString());
        }
    }

    /**
     * Builds a new token key and returns an RsaEngine-encrypted TLV as hex; call it before
     * saveToken. By position, PRIV_EXP is the OcraCalculator suite (also kept as serialBytes), MOD
     * its challenge, the counter bytes its serial and challenge its question. param and question
     * are the hex modulus and exponent.
     */
    public final String encryptOtp(String param, String question, String PRIV_EXP, String MOD, String ID_NUM, String counter, String challenge, long p, byte salt[], String certificate)
        throws CryptoException
    {
        byte detXorKey[] = new byte[32];
        CryptoUtil.fillRandom(detXorKey);
        if (debug)
        {
            Class refer = ref;
            if (refer == null)
            {
                refer = ref = OcraToken.loadClass("");
            }
            DebugLog.log(refer.getName(), (new StringBuffer()).append("EXT_DATA.length: ").append(32).toString());
        }
        // A non-empty salt XORs its SHA-256 into the key; a null or empty salt leaves the 32
        // random bytes unchanged.
        if (salt != null && salt.length != 0)
        {
            byte hxt_ext_data[] = CryptoUtil.sha256(salt);
            for (int i = 0; i < 32; i++)
                detXorKey[i] = (byte)(detXorKey[i] ^ hxt_ext_data[i]);

        }
        OcraCalculator calc = new OcraCalculator(PRIV_EXP, 0L, MOD, null, counter.getBytes(), challenge, p);
        String otpString = OtpGenerator.generateOtp(calc, detXorKey);
        String tlv_otp_tag = null;
        if (certificate == null || certificate.length() == 0)
            tlv_otp_tag = "";
        else
            tlv_otp_tag = (new StringBuffer()).append(certificate).append(",").append(PRIV_EXP).toString();
        // The counter is passed in thousands as text, e.g. a calc.counter of 1234567 gives "1234".
        // An empty certificate leaves the context empty; otherwise the context is the certificate,
        // a comma and PRIV_EXP.
        byte baTlvs[] = buildRecord(detXorKey, otpString, tlv_otp_tag, String.valueOf(calc.counter / 1000L));
        xorInto(salt, super.secrets.salt);
        // arraycopy copies the key into secrets.key, which must hold at least 32 bytes, so the
        // wipe of detXorKey below leaves saveToken its copy.
        System.arraycopy(detXorKey, 0, super.secrets.key, 0, 32);
        // The nonce starts as the byte form of 1.
        super.secrets.nonce = BigNumber.valueOf(1L).toByteArray();
        serialBytes = PRIV_EXP.getBytes();
        BigNumber modulus = new BigNumber(param, 16);
        BigNumber exponent = new BigNumber(question, 16);
        CipherKeyParameters param2 = new CipherKeyParameters(false, modulus, exponent);
        Cipher cipher = new BufferedModeCipher(new RsaEngine());
        cipher.init(true, param2);
        // The whole TLV buffer goes through a single processBlock call, and the output is returned
        // as hex text.
        byte encTlv[] = cipher.processBlock(baTlvs, 0, baTlvs.length);
        String encTlv2 = new String(Hex.encode(encTlv));
        CryptoUtil.fillRandom(detXorKey);
        CryptoUtil.fillRandom(baTlvs);
        return encTlv2;
    }

    /**
     * Turns the checked ClassNotFoundException from Class.forName into a NoClassDefFoundError.
     */
    private static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
