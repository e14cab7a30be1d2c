/*
 * Produces key material from fresh randomness combined with two coefficient tables supplied
 * earlier through load. generate takes 64 bytes from a shared SecureRandom, passes them to b_2.b
 * to obtain an AES key, and reads a keystream of encrypted counter blocks; each keystream word
 * becomes a residue modulo DOMAIN through a sorted-table search. Three residue arrays go through
 * the recursive butterfly transform, and a 1024-bit pattern built from the same random bytes is
 * folded into the third. Pointwise products with the loaded tables give two arrays, which are
 * packed at 20 bits per value into tableBytes.
 */
package app.crypto7;

import com.evderex.mobile.crypto.NativeCrypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TableCrypto {

    private static final int DOMAIN = 765953;
    /**
     * KP is the length of every coefficient array and the transform size; KP * 3 is the number of
     * keystream words drawn.
     */
    private static final int KP = 1024;
    private static final int ROOT = 416403;
    /**
     * randIndex searches this table by binary search, so the entries must stay in ascending order.
     */
    private static final int[] initCoord = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 1, 8, 49, 271, 1368, 6296, 26378, 100652, 349989, 1109692,
            3210636, 8484172, 20498766, 45343731, 91976621, 171422777,
            294274665, 466707758, 686387682, 940421708, 1207061939, 1461095965,
            1680775889, 1853208982, 1976060870, 2055507026, 2102139916,
            2126984881, 2138999475, 2144273011, 2146373955, 2147133658,
            2147382995, 2147457269, 2147477351, 2147482279, 2147483376,
            2147483598, 2147483639, 2147483646, Integer.MAX_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE };
    private static SecureRandom rnd = new SecureRandom();
    private static final short[] fixedPattern = { 0x3C80, (short) 0x9E40,
            0x4F20, 0x1B10, (short) 0xB108, (short) 0xE404, (short) 0xF202,
            0x7901 };
    private static final byte[] randPerm = { 0, 57, 114, 75, -28, -35, -106,
            -81, -15, -56, -125, -70, 21, 44, 103, 94, -37, -30, -87, -112, 63,
            6, 77, 116, 42, 19, 88, 97, -50, -9, -68, -123, -113, -74, -3, -60,
            107, 82, 25, 32, 126, 71, 12, 53, -102, -93, -24, -47, 84, 109, 38,
            31, -80, -119, -62, -5, -91, -100, -41, -18, 65, 120, 51, 10, 39,
            30, 85, 108, -61, -6, -79, -120, -42, -17, -92, -99, 50, 11, 64,
            121, -4, -59, -114, -73, 24, 33, 106, 83, 13, 52, 127, 70, -23,
            -48, -101, -94, -88, -111, -38, -29, 76, 117, 62, 7, 89, 96, 43,
            18, -67, -124, -49, -10, 115, 74, 1, 56, -105, -82, -27, -36, -126,
            -69, -16, -55, 102, 95, 20, 45, 78, 119, 60, 5, -86, -109, -40,
            -31, -65, -122, -51, -12, 91, 98, 41, 16, -107, -84, -25, -34, 113,
            72, 3, 58, 100, 93, 22, 47, -128, -71, -14, -53, -63, -8, -77,
            -118, 37, 28, 87, 110, 48, 9, 66, 123, -44, -19, -90, -97, 26, 35,
            104, 81, -2, -57, -116, -75, -21, -46, -103, -96, 15, 54, 125, 68,
            105, 80, 27, 34, -115, -76, -1, -58, -104, -95, -22, -45, 124, 69,
            14, 55, -78, -117, -64, -7, 86, 111, 36, 29, 67, 122, 49, 8, -89,
            -98, -43, -20, -26, -33, -108, -83, 2, 59, 112, 73, 23, 46, 101,
            92, -13, -54, -127, -72, 61, 4, 79, 118, -39, -32, -85, -110, -52,
            -11, -66, -121, 40, 17, 90, 99 };
    private static final byte[] randBits = { 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0,
            0, 0, 0, -128, 32, 0, 0, 0, 0, 0, 12, 0, 0, 0, 1, 0, 0, 0, 0, 65,
            0, 0, 0, 0, 64, 0, 64, 64, 64, 0, 1, 24, 0, 0, 0, 0, 64, 0, 1, 2, 0,
            0, 0, 0, 64, 1, 1, 0, 1, -126, 1, 0, 20, 0, 0, 0, 0, 0, 0, -128, 0,
            0, 0, -128, 3, -128, 0, -128, -128, 0, 0, 2, 0, 48, 66, 0, 0, 0, 0,
            0, 16, 0, 0, -128, 0, 0, 0, 2, 0, 4, 0, 0, 64, 0, -64, 0, 36, 0, 0,
            -128, 0, 2, 8, 2, 2, 0, 0, 2, -127, 0, 1, 2, 0, 0, 0, 40, 0, 0, 0,
            0, 10, 0, 0, 0, 32, 0, 0, 0, 32, 0, 32, 32, 32, 0, 0, 0, 0, 0, -112,
            6, 0, 0, 0, 0, 16, 0, 0, 0, 32, 0, 0, 0, 0, 4, 0, 0, 64, 96, 18,
            -124, 0, 0, 0, 0, 32, 0, 8, 0, 0, 0, 0, 33, 0, 0, 1, 0, 0, 0, 0, 0,
            -120, 0, -96, 0, 68, 4, 0, 0, 0, 9, 0, 0, 16, 0, 0, -128, 32, 0, 8,
            0, 16, 0, 0, 72, 0, 0, 16, 16, 16, 0, 5, 0, 16, 4, 8, 17, 0, 4, 4,
            4, 0, 0, 0, 0, 0, 4, 0, 0, 0, 8, 8, 2, 8, 4, 8, 0, 0, 0, 8, 0, 16,
            80, 34, 0, 0 };

    /**
     * Filled by load from the first and second packed tables. generate reads these arrays without
     * changing them, so one load serves many generate calls.
     */
    private int[] coordA = new int[KP];
    private int[] coordB = new int[KP];
    private int[] coordC = new int[KP];

    /**
     * Widening to long keeps the sum exact before the remainder; for operands in [0, DOMAIN) the
     * result stays in that range.
     */
    private static int add(int a, int b) {
        return (int) (((long) a + b) % DOMAIN);
    }

    private static void fillRandom(int[] coordA, int[] coordB, int[] coordAt, int[] coordBt, byte[] randBitsOut) {
        byte[] rndValues = new byte[64];
        rnd.nextBytes(rndValues);

        byte[] digestBytes = com.evderex.mobile.crypto.b_2.b(rndValues);

        // The stream holds KP * 3 = 3072 words, exactly the three draws per index that the loop
        // below makes.
        AesKeyStream prng = new AesKeyStream(digestBytes, KP * 3);

        short rpat[] = new short[64];
        for (int i = 0; i < 64; i++) {
            // Each short takes the random byte as its high 8 bits and, as its low 8 bits, the
            // randPerm entry at that byte's unsigned value. The cast drops the sign bits a
            // negative byte carries above bit 15, and 64 shorts give 1024 bits, one per index.
            rpat[i] = (short) ((rndValues[i] << 8) | (randPerm[rndValues[i] & 0xFF]&0xFF));
        }

        int[] coordAd = new int[KP];
        int[] coordBd = new int[KP];
        int[] coordCd = new int[KP];

        for (int i = 0; i < KP; i++) {
            // The draws are interleaved A, B, C per index, so reordering them changes which
            // keystream word each array receives.
            coordAd[i] = reduce(prng.nextWord());
            coordBd[i] = reduce(prng.nextWord());
            coordCd[i] = reduce(prng.nextWord());
        }

        // The scratch array is 2 * KP long because each recursion level uses the region after the
        // current one. One array serves all three transforms, since its contents are not needed
        // between calls.
        int[] tmp = new int[KP * 2];

        transform(coordAd, tmp);
        transform(coordBd, tmp);

        for (int i = 0; i < KP; i++) {
            // The constant is added to coordCd before it is transformed, whereas coordAd and
            // coordBd were transformed above.
            if (testBit(rpat, i))
                coordCd[i] = add(coordCd[i], 382976);
        }

        transform(coordCd, tmp);

        for (int i = 0; i < KP; i++) {
            // The products cross over: coordAt uses the loaded coordB and coordBt uses coordA,
            // both multiplied by the same transformed coordAd.
            coordAt[i] = add(mulMod(coordB[i], coordAd[i]), coordCd[i]);
        }

        for (int i = 0; i < KP; i++) {
            coordBt[i] = add(mulMod(coordA[i], coordAd[i]), coordBd[i]);
        }

        com.evderex.mobile.crypto.b_2.a(rndValues, 0, 32, randBitsOut);
    }

    private static void transform(int[] arr, int[] tmp) {
        // A null tmp gets a fresh 2 * KP scratch array; ROOT is the starting multiplier for the
        // top level.
        butterfly(arr, 0, KP, ROOT, tmp == null ? (new int[KP * 2]) : tmp, 0);
    }

    // Recursive radix-2 transform modulo DOMAIN, using T as scratch space
    private static void butterfly(int[] X, int oX, int n, int w, int[] T, int oT) {
        // Length 1 needs no work; n must be a power of two so that repeated halving reaches 1.
        if (n == 1)
            return;
        int n2 = n / 2;

        for (int i = 0; i < n2; i++) {
            T[oT + i] = X[oX + i * 2]; // even
        }

        for (int i = 0; i < n2; i++) {
            T[oT + n2 + i] = X[oX + i * 2 + 1]; // odd
        }

        // Each half is a transform of length n/2, so it is given w squared.
        int wn = mulMod(w, w);

        // Both halves are transformed in place inside T and share the scratch region at oT + n,
        // which is free again once the first call returns.
        butterfly(T, oT, n2, wn, T, oT + n);
        butterfly(T, oT + n2, n2, wn, T, oT + n);

        for (int i = 0; i < n2; i++) {

            // w is multiplied by w² after each step, so index i uses w^(2i+1): w, w³, w⁵, and so
            // on.
            int t = mulMod(w, T[oT + n2 + i]);
            int c = T[oT + i];
            int c2 = add(c, t);

            X[oX + i] = c2;
            // subMod gives c - t in [0, DOMAIN) without a negative intermediate.
            X[oX + i + n2] = subMod(c, t);
            w = mulMod(w, wn);
        }
    }

    private static int randIndex(int p) {
        // Index 0 is never probed, because m is always above l. The loop ends with h as the first
        // index above 0 whose entry is at least p, or h equal to the length if no entry is.
        int l = 0, h = initCoord.length;
        int m;
        while (h - l > 1) {
            m = (l + h) / 2;
            if (p > initCoord[m])
                l = m;
            else
                h = m;
        }
        // Subtracting 32 can give a negative result: p = 0 stops at h = 1 and returns -31, which
        // normalize then lifts.
        return h - 32;
    }

    private static int reduce(int val) {
        val = randIndex(val);
        return normalize(val);
    }

    private static int normalize(int val) {
        if (val >= 0)
            return val % DOMAIN;
        else {
            val = -val;
            // For negative input, |val| is rounded up to the next multiple of DOMAIN and
            // subtracted, so -31 gives 765953 - 31 = 765922. The final % turns an exact multiple
            // such as -765953 into 0 rather than DOMAIN.
            int n = (val / DOMAIN + 1) * DOMAIN - val;
            return n % DOMAIN;
        }
    }

    private static boolean testBit(short[] arr, int i) {
        int p = i / 16;
        // Bits run from the top of each short: i = 17 tests rpat[1] bit 14.
        int b = 15 - i % 16;
        return (arr[p] & (1 << b)) != 0;
    }

    private static int mulMod(int a, int b) {
        // Two residues can multiply to about 5.9e11, beyond int range, so the product is formed in
        // long.
        return (int) (((long) a * b) % ((long) DOMAIN));
    }

    private static int subMod(int a, int b) {
        // Adding DOMAIN - b keeps the sum non-negative for b in [0, DOMAIN]: a = 5, b = 10 gives
        // 765948.
        return (int) (((long) a + (DOMAIN - b)) % ((long) DOMAIN));
    }

    private static final class AesKeyStream {
        private int index = 0;
        private byte[] materialBuffer = null;

        AesKeyStream(byte[] key, int count) {
            // Encrypts counter blocks with the key: native cipher first, JCE AES as fallback
            int size = count * 4;

            // Here count * 4 = 12288 bytes, which is 768 blocks of 16 bytes, so ECB without
            // padding covers the buffer exactly.
            byte[] src = new byte[size];
            for (int i = 0; i < src.length / 0x10; i++) {
                com.evderex.mobile.crypto.a_2.u(src, 0x10 * i + 0, 0L);
                com.evderex.mobile.crypto.a_2.u(src, 0x10 * i + 8, i);
            }

            NativeCrypto.CipherContext aes = new NativeCrypto.CipherContext();
            long encAlg = NativeCrypto.CipherContext.ecbType(key.length);
            // If ecbType returns zero, this key length has no native algorithm and control goes
            // straight to the JCE path; a negative result from init or setPadding leads there as
            // well.
            int t = encAlg == 0L ? -1 : 1;
            if (t >= 0) {
                t = aes.init(encAlg, key, null, 1);
            }
            if ((t >= 0 ? aes.setPadding(0) : t) >= 0) {
                materialBuffer = new byte[size];
                aes.update(materialBuffer, 0, src, 0, size);
                // Returning here skips the JCE path once the native cipher has filled the buffer.
                return;
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                materialBuffer = cipher.update(src);
            } catch (Exception e) {
            }
        }

        int nextWord() {
            int off = 4 * index;
            index++;
            // The mask clears the top bit, so every word is non-negative. Callers may draw at most
            // count words.
            return 0x7FFFFFFF & com.evderex.mobile.crypto.a_2.r(materialBuffer, off);
        }
    }

    // Packs pairs of 20-bit values into 5 bytes each
    private static void packTable(int[] src, byte[] dst, int offset) {
        int srcOffset=0;
        for (int m = 0; m < KP / 2; m++) {
            int lowWord = src[srcOffset++];
            int highWord = src[srcOffset++];
            dst[offset++] = (byte) lowWord;
            dst[offset++] = (byte) (lowWord >>> 8);
            dst[offset++] = (byte) highWord;
            dst[offset++] = (byte) (highWord >>> 8);
            // Byte 4 holds bits 16-19 of both values, lowWord's in the low nibble and highWord's
            // in the high nibble, so values must stay below 2^20, as DOMAIN residues do. For
            // example, low = 765952 (0xBB000) and high = 1 give the bytes 00 B0 01 00 0B.
            dst[offset++] = (byte) (((highWord >>> 12) & 0xF0) | (lowWord >>> 16));
        }

    }

    private static void unpackTable(byte[] src, int offset, int[] dst) {
        int dstOffset=0;
        for (int m = 0; m < KP / 2; m++) {
            byte b0 = src[offset++];
            byte b1 = src[offset++];
            byte b2 = src[offset++];
            byte b3 = src[offset++];
            byte b4 = src[offset++];
            dst[dstOffset++] = 0xFF & b0 | ((0xFF & b1) << 8) | ((0xF & b4) << 16);
            // This reverses packTable: the high nibble of b4, shifted left 12, becomes bits 16-19
            // of the second value.
            dst[dstOffset++] = 0xFF & b2 | ((0xFF & b3) << 8) | ((0xF0 & b4) << 12);
        }
    }

    public static final class KeyMaterial {
        /**
         * Two packed tables of KP / 2 pairs times 5 bytes, that is 2560 bytes each.
         */
        public byte[] tableBytes = new byte[KP * 5];
        public byte[] seedBytes = new byte[32];
    }

    public TableCrypto() {
    }

    public KeyMaterial generate() {
        int[] coordAt = new int[KP];
        int[] coordBt = new int[KP];

        KeyMaterial material = new KeyMaterial();
        // coordA and coordB come from the most recent load; before any load they are all zeros.
        fillRandom(coordA, coordB, coordAt, coordBt, material.seedBytes);
        packTable(coordAt, material.tableBytes, 0);
        // The second table starts at KP * 5 / 2 = 2560, right after the first.
        packTable(coordBt, material.tableBytes, KP * 5 / 2);
        return material;
    }

    public void load(byte[] data) {
        // data must hold at least 5120 bytes in generate's tableBytes layout; each call overwrites
        // both tables.
        unpackTable(data, 0, coordA);
        unpackTable(data, KP * 5 / 2, coordB);
    }
}
