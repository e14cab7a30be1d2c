package app.crypto;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.b_2;

import java.util.Arrays;

import app.serialization.ByteSerializable2;

public class Pkcs1Padding {

	/**
	 * Pack the PKCS#1 data
	 */
	public static byte[] padPkcs1Type1(byte[] rawMsg, int digestId, int totalLength) throws ErrorException {
		byte[] pkcs1SigPrefix = b_2.e(digestId);
		// A null prefix means the digest is placed with no algorithm prefix.
		int prefixLength = pkcs1SigPrefix == null ? 0 : pkcs1SigPrefix.length;
		
		// padding length
		int pad1Length = totalLength - (rawMsg.length + prefixLength);

		// Ensure padding length is complete and is correct:
		if(pad1Length < 11){
            throw new ErrorException(-5);
		}

		// Construct padded digest:
		byte[] buffer = new byte[totalLength];
		
		// pack the bit pattern to buffer
		buffer[0] = 0x00;
        buffer[1] = 0x01;
        // Example: total 256, a 32-byte digest and a 19-byte prefix give pad1Length 205. Bytes
        // 2–203 are 0xFF, byte 204 is 0x00, the prefix fills 205–223 and the digest fills 224–255.
        Arrays.fill(buffer, 2, pad1Length - 1, (byte) 0xff);
        buffer[pad1Length - 1] = 0x00;
        int index = pad1Length;

		// copy the digest algorithm prefix
        if(prefixLength > 0){
            System.arraycopy(pkcs1SigPrefix, 0, buffer, index, prefixLength);
            index += prefixLength;
        }

        // pack the digest
        System.arraycopy(rawMsg, 0, buffer, index, rawMsg.length);
    	return buffer;
	}
}
