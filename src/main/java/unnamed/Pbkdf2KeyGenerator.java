/*
 * Derives a key of bitLength/8 bytes from the inherited password, salt and iteration count by the
 * PBKDF2 scheme, using the HMAC of the given digest. Each block is the XOR of a chain of HMAC
 * outputs keyed by the password.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class Pbkdf2KeyGenerator extends PbeKeyGenerator {
    private Mac hmac;

    public Pbkdf2KeyGenerator(Digest digest) {
        this.hmac = new HMac(digest);
    }

    @Override
    public final CipherParameters generateKey(int bitLength) {
        int keyLen = bitLength / 8;

        int hLen;
        hLen = hmac.getMacSize();

        // Block count rounds up: a 256-bit key with a 20-byte SHA-1 HMAC needs 2 blocks, 40 bytes,
        // of which the first 32 are returned.
        int l = (keyLen + hLen - 1) / hLen;
        byte[] buffer = new byte[l * hLen];

        for (int i = 1; i <= l; i++) {
            byte[] F = new byte[4];

            // The block index follows the salt as a 4-byte big-endian integer, starting at 1.
            F[0] = (byte) (i >>> 24);
            F[1] = (byte) (i >>> 16);
            F[2] = (byte) (i >>> 8);
            F[3] = (byte) i;

            byte[] S = this.password;
            byte[] hablosaltin = this.salt;
            int c = this.iterations;
            int dkBuffPos = (i - 1) * hLen;

            int resBufSize = hmac.getMacSize();
            byte[] resBuf = new byte[resBufSize];

            KeyParameter key = new KeyParameter(S);

            hmac.init(key);

            if (hablosaltin != null) {
                hmac.update(hablosaltin, 0, hablosaltin.length);
            }
            hmac.update(F, 0, 4);
            hmac.doFinal(resBuf, 0);
            System.arraycopy(resBuf, 0, buffer, dkBuffPos, resBuf.length);

            // This check runs after the block's first HMAC; a negative count skips the loop and
            // acts like one iteration.
            if (c == 0) {
                throw new IllegalArgumentException("iteration count must be at least 1.");
            }

            for (int j = 1; j < c; j++) {
                hmac.init(key);
                hmac.update(resBuf, 0, resBuf.length);
                hmac.doFinal(resBuf, 0);

                for (int x = 0; x != resBuf.length; x++) {
                    buffer[dkBuffPos + x] ^= resBuf[x];
                }
            }
        }
        return new KeyParameter(buffer, 0, keyLen);
    }
}
