/*
 * Does the raw RSA step on one block: it checks the input bytes and converts them to a number
 * below the modulus, raises it to the key's exponent modulo the modulus, and sizes the result
 * bytes. RsaEngine.init sets the key and direction fields before any other call.
 */
package unnamed;

final  class RsaCoreEngine {
    CipherKeyParameters key;
    boolean forEncryption;

    public final int getInputBlockSize() {
        int bitSize = key.modulus.bitLength();

        if (forEncryption) {
            // A 2048-bit modulus spans 256 bytes; encryption input gets 255 so its value stays
            // below the modulus, while decryption input takes all 256.
            return (bitSize + 7) / 8 - 1;
        } else {
            return (bitSize + 7) / 8;
        }
    }

    public final int getOutputBlockSize() {
        int bitSize = key.modulus.bitLength();

        if (forEncryption) {
            return (bitSize + 7) / 8;
        } else {
            return (bitSize + 7) / 8 - 1;
        }
    }

    public final BigNumber convertInput(byte[] byteInput, int inOff, int inLen) {
        if (inLen > (getInputBlockSize() + 1)) {
            throw new CipherException("input too large for RSA cipher.");
        } else if (inLen == (getInputBlockSize() + 1) && !forEncryption) {
            throw new CipherException("input too large for RSA cipher.");
        } else if (inOff != 0 || inLen != byteInput.length) {
            byte[] tmp = new byte[inLen];
            System.arraycopy(byteInput, inOff, tmp, 0, tmp.length);
            byteInput = tmp;
        }

        BigNumber input = new BigNumber(1, byteInput);

        if (input.compareTo(key.modulus) >= 0) {
            throw new CipherException("input too large for RSA cipher.");
        }
        return input;
    }

    public final byte[] convertOutput(BigNumber result) {
        byte[] output = result.toByteArray();

        if (forEncryption) {
            // On encryption the result is brought to the output block size, by dropping a leading
            // zero byte or by left-padding with zeros; on decryption only a leading zero byte is
            // dropped.
            if ((output[0] == 0) && (output.length > getOutputBlockSize())) {
                byte[] tmp = new byte[output.length - 1];
                System.arraycopy(output, 1, tmp, 0, tmp.length);
                return tmp;
            }

            if (output.length < getOutputBlockSize()) {
                byte[] tmp = new byte[getOutputBlockSize()];
                System.arraycopy(output, 0, tmp, tmp.length - output.length, output.length);
                return tmp;
            }
        } else {
            if (output[0] == 0) {
                byte[] tmp = new byte[output.length - 1];
                System.arraycopy(output, 1, tmp, 0, tmp.length);
                return tmp;
            }
        }
        return output;
    }

    public final BigNumber modPow(BigNumber input) {
        // Both branches compute the input to the power of the key exponent, modulo the key
        // modulus.
        if (key instanceof RsaPrivateKeyParams) {
            RsaPrivateKeyParams rsaPrivateKeyparams = (RsaPrivateKeyParams) key;

            BigNumber r, rInv;

            r = input.modPow(rsaPrivateKeyparams.exponent, rsaPrivateKeyparams.modulus);

            return r;
        }

        return input.modPow(key.exponent, key.modulus);
    }
}
