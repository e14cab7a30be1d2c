/*
 * Computes a numeric one-time password from an OcraCalculator's fields and a secret: the fields
 * are joined into one message, MACed with HMAC-SHA1, HMAC-SHA256 or HMAC-SHA512 chosen by name,
 * and cut down to a fixed number of decimal digits by dynamic truncation.
 */
package unnamed;

import org.bouncycastle.crypto.digests.SHA1Digest;

public final class OtpGenerator
{
    /**
     * Holds 10^n for n = 0..8, so calculator.digits must lie in that range or the lookup throws.
     */
    private static final int powersOfTen[] = {
        1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000
    };
    
    public OtpGenerator()
    {        
    }

    public static String generateOtp(OcraCalculator calculator, byte[] secret)
    {
        if(secret == null)
            throw new IllegalArgumentException("Missing Secret");
        String macAlgorithm = calculator.macAlgorithm;
        // Layout: keyBytes, one byte from zero, counter, question, password hash, session info,
        // time; every array must be non-null.
        byte[] data = new byte[calculator.keyBytes.length + 1 + calculator.counterBytes.length + calculator.questionBytes.length + calculator.passwordHash.length + calculator.sessionInfo.length + calculator.timeBytes.length];
        int offset = 0;
        System.arraycopy(calculator.keyBytes, 0, data, offset, calculator.keyBytes.length);
        offset += calculator.keyBytes.length;
        System.arraycopy(calculator.zero, 0, data, offset, 1);
        offset++;
        System.arraycopy(calculator.counterBytes, 0, data, offset, calculator.counterBytes.length);
        offset += calculator.counterBytes.length;
        System.arraycopy(calculator.questionBytes, 0, data, offset, calculator.questionBytes.length);
        offset += calculator.questionBytes.length;
        System.arraycopy(calculator.passwordHash, 0, data, offset, calculator.passwordHash.length);
        offset += calculator.passwordHash.length;
        System.arraycopy(calculator.sessionInfo, 0, data, offset, calculator.sessionInfo.length);
        offset += calculator.sessionInfo.length;
        System.arraycopy(calculator.timeBytes, 0, data, offset, calculator.timeBytes.length);
        byte[] hash = computeHmac(macAlgorithm, secret, data);
        // The low four bits of the last hash byte pick an offset 0..15, and four bytes from there
        // form a big-endian integer with its top bit cleared. Example: last byte 0x5A gives offset
        // 10; a value of 1234567 with six digits yields 234567.
        int truncationOffset = hash[hash.length - 1] & 0xf;
        String otp = Integer.toString((((hash[truncationOffset] & 0x7f) << 24 | ((hash[truncationOffset + 1] & 0xff) << 16) | ((hash[truncationOffset + 2] & 0xff) << 8) | hash[truncationOffset + 3] & 0xff) % powersOfTen[calculator.digits]));
        // Left-pads with zeros, so 42 with six digits becomes 000042.
        for(; otp.length() < calculator.digits; otp = (new StringBuffer("0")).append(otp).toString());
        return otp;
    }
    
    private static byte[] computeHmac(String macAlgo, byte[] secret, byte[] data)
    {
        if(macAlgo.equalsIgnoreCase("HmacSHA1"))
            return CryptoUtil.mac(new SHA1Digest(), secret, data);
        if(macAlgo.equalsIgnoreCase("HmacSHA256"))
            return CryptoUtil.hmacSha256(secret, data);
        if(macAlgo.equalsIgnoreCase("HmacSHA512"))
            return CryptoUtil.mac(new Sha512Digest(), secret, data);
        else
            throw new IllegalArgumentException("Invalid hmac algorithm");
    }
}
