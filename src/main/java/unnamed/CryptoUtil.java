/*
 * Static helpers over Bouncy Castle: random filling, one-shot digests and HMACs, padded CBC
 * encryption and decryption with AES, SHA-256 key derivation, string splitting and byte-array
 * comparison. encrypt and decrypt each build a fresh AESEngine and go through crypt, and
 * hmacSha256, sha256 and sha1 wrap mac and digest. write discards its input, which lets DebugLog
 * use an instance as a silent default sink.
 */
package unnamed;

import crypto.padding.PaddedBufferedCipher;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.security.SecureRandom;
import java.util.Vector;

public class CryptoUtil implements LogSink
{
    CryptoUtil()
    {
    }

    /**
     * Overwrites every byte of the array in place; OcraToken calls it to scrub key material after
     * use.
     */
    public static void fillRandom(byte bytes[])
    {
        SecureRandom rand = new SecureRandom();
        rand.nextBytes(bytes);
    }

    public static byte[] digest(Digest digest, byte input[])
    {
        // doFinal finalises the digest and leaves it reset, so a caller-supplied digest can be
        // used again afterwards.
        digest.update(input, 0, input.length);
        byte result[] = new byte[digest.getDigestSize()];
        digest.doFinal(result, 0);
        return result;
    }

    public static byte[] mac(Digest digest, byte key[], byte input[])
    {
        HMac hmac = new HMac(digest);
        byte result[] = new byte[hmac.getMacSize()];
        hmac.init(new KeyParameter(key));
        hmac.update(input, 0, input.length);
        hmac.doFinal(result, 0);
        return result;
    }

    public static byte[] crypt(BlockCipher blcipher, boolean forEncryption, byte cbciv[], byte key[],
            byte input[]) throws DataLengthException, IllegalStateException, InvalidCipherTextException
    {
        // CBC mode with the padding wrapper; with a null IV the cipher is initialised from the key
        // alone.
        BufferedBlockCipher cipher = new PaddedBufferedCipher(new CBCBlockCipher(blcipher));
        if (cbciv != null)
            cipher.init(forEncryption, new ParametersWithIV(new KeyParameter(key), cbciv));
        else
            cipher.init(forEncryption, new KeyParameter(key));
        int ret = cipher.getOutputSize(input.length);
        byte result[] = new byte[ret];
        ret = cipher.processBytes(input, 0, input.length, result, 0);
        ret += cipher.doFinal(result, ret);
        // The array is first sized by getOutputSize. When processBytes plus doFinal write a
        // different count, the result is trimmed to exactly the written bytes.
        if (ret != result.length)
        {
            byte result2[] = new byte[ret];
            System.arraycopy(result, 0, result2, 0, ret);
            result = result2;
        }
        return result;
    }

    public static byte[] hmacSha256(byte key[], byte input[])
    {
        return mac(new SHA256Digest(), key, input);
    }

    /**
     * Runs Pbkdf2KeyGenerator over SHA-256, asks for a 256-bit key and returns the raw bytes of
     * the resulting KeyParameter.
     */
    public static byte[] deriveKey(byte key[], byte salt[], int iterations)
    {
        SHA256Digest digest = new SHA256Digest();
        PbeKeyGenerator keybuilder = new Pbkdf2KeyGenerator(digest);
        keybuilder.init(key, salt, iterations);
        KeyParameter param = (KeyParameter)keybuilder.generateKey(256);
        return param.getKey();
    }

    public static byte[] encrypt(byte iv[], byte key[], byte input[])
        throws DataLengthException, IllegalStateException, InvalidCipherTextException
    {
        BlockCipher cipher = new AESEngine();
        return crypt(cipher, true, iv, key, input);
    }

    /**
     * Splits at each separator. A separator at position 0 of the remaining text ends splitting and
     * keeps that remainder as one token. E.g. "a,b" gives ["a","b"], "a,,b" gives ["a", ",b"],
     * "a," gives ["a",""] and "" gives [""].
     */
    public static String[] split(String input, char separator)
    {
        boolean loop = true;
        Vector elements = new Vector();
        do
        {
            if (!loop)
                break;
            int index = input.indexOf(separator);
            if (index > 0)
            {
                String token = input.substring(0, index);
                elements.addElement(token);
                input = input.substring(index + 1);
            } else
            {
                elements.addElement(input);
                loop = false;
            }
        } while (true);
        String result[] = new String[elements.size()];
        for (int i = 0; i != result.length; i++)
            result[i] = (String)elements.elementAt(i);

        return result;
    }

    /**
     * The same reference, including both null, counts as equal and a single null does not;
     * otherwise the arrays must match in length and byte for byte.
     */
    public static boolean arraysEqual(byte constant[], byte input[])
    {
        if (constant == input)
            return true;
        if (constant == null || input == null)
            return false;
        if (constant.length != input.length)
            return false;
        for (int i = 0; i != constant.length; i++)
            if (constant[i] != input[i])
                return false;

        return true;
    }

    public static byte[] sha256(byte input[])
    {
        return digest(new SHA256Digest(), input);
    }

    public static byte[] decrypt(byte iv[], byte key[], byte input[])
        throws DataLengthException, IllegalStateException, InvalidCipherTextException
    {
        BlockCipher cipher = new AESEngine();
        return crypt(cipher, false, iv, key, input);
    }

    public static byte[] sha1(byte input[])
    {
        return digest(new SHA1Digest(), input);
    }

    /**
     * Discards every message.
     */
    @Override
    public void write(String tag, String message)
    {
    }

    /**
     * Only delegates to the no-argument constructor; DebugLog uses it for its default sink.
     */
    CryptoUtil(byte ignored)
    {
        this();
    }
}
