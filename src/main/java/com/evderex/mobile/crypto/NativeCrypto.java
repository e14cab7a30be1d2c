/*
 * Wraps a native big-number, elliptic-curve and symmetric-cipher library in Java objects that each
 * own one raw native handle. A static initializer loads the native library, requires init() to
 * succeed, and builds the three supported curves; everything else runs after that. BigNum, Point,
 * EcKey and CipherContext pass themselves plus their handle through package-private forwarding
 * methods to private natives, and release the handle in finalize. Operations that need scratch
 * space take this thread's context from a ThreadLocal. BigNum and Point also move to and from byte
 * buffers through a BufferCodec that either writes or reads depending on its mode.
 */
package com.evderex.mobile.crypto;

import app.security.keystore.KeystoreCrypto;
import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public final class NativeCrypto {
   // Per-thread BN_CTX handle, released when the thread-local value is removed.
   private static final ThreadLocal<Long> bnContext = new ThreadLocal<Long>() {
      // Runs lazily on a thread's first get(), so a thread that never does big-number work never
      // allocates a context.
      @Override
      protected Long initialValue() {
         return NativeCrypto.bnCtxNew();
      }

      @Override
      public void remove() {
         NativeCrypto.bnCtxFree(get());
         super.remove();
      }
   };

   /**
    * Most natives take the owning Java object next to its raw handle, which keeps that object
    * reachable for the whole call so its finalizer cannot release the handle midway; natives
    * returning long hand back a new native handle that the caller wraps.
    */
   private static native void BN_CTX_free(long ctx);

   private static native long BN_CTX_new();

   private static native long BN_add(Object self, long bn, Object other, long otherBn);

   private static native long BN_add_mod(Object self, long bn, Object other, long otherBn, Object modulus, long modulusBn, long ctx);

   private static native long BN_bin2bn(byte[] bytes, int offset, int length);

   private static native int BN_bn2bin(Object self, long bn, byte[] out, int offset);

   private static native void BN_clear_free(long bn);

   private static native int BN_cmp(Object self, long bn, Object other, long otherBn);

   private static native long BN_div(Object self, long bn, Object other, long otherBn, long ctx);

   private static native long BN_dup(Object self, long bn);

   private static native long BN_exp(Object self, long bn, Object exponent, long exponentBn, long ctx);

   private static native long BN_from_int(int value);

   private static native long BN_gcd(Object self, long bn, Object other, long otherBn, long ctx);

   private static native long BN_generate_prime(int bits, boolean safe);

   private static native long BN_inv_mod(Object self, long bn, Object modulus, long modulusBn, long ctx);

   private static native boolean BN_is_odd(Object self, long bn);

   private static native boolean BN_is_zero(Object self, long bn);

   private static native long BN_lshift(Object self, long bn, int bits);

   private static native long BN_mod(Object self, long bn, Object modulus, long modulusBn, long ctx);

   private static native long BN_mul(Object self, long bn, Object other, long otherBn, long ctx);

   private static native long BN_mul_mod(Object self, long bn, Object other, long otherBn, Object modulus, long modulusBn, long ctx);

   private static native long BN_neg(Object self, long bn);

   private static native long BN_new();

   private static native int BN_num_bits(Object self, long bn);

   private static native long BN_pow_mod(Object self, long bn, Object exponent, long exponentBn, Object modulus, long modulusBn, long ctx);

   private static native long BN_rand_range(Object range, long rangeBn);

   private static native long BN_rshift(Object self, long bn, int bits);

   private static native void BN_set_negative(Object self, long bn, boolean negative);

   private static native int BN_sign(Object self, long bn);

   private static native long BN_sqr(Object self, long bn, long ctx);

   private static native long BN_sub(Object self, long bn, Object other, long otherBn);

   private static native long BN_sub_mod(Object self, long bn, Object other, long otherBn, Object modulus, long modulusBn, long ctx);

   /**
    * Returns the number of secret bytes written; computeSharedSecret treats zero or less as
    * failure.
    */
   private static native int ECDH_compute_key(byte[] out, int outLength, Object point, long pointHandle, Object key, long keyHandle);

   private static native int ECDSA_do_verify(Object key, long keyHandle, byte[] digest, Object r, long rBn, Object s, long sBn);

   private static native long EC_GROUP_get_curve_GFp_a(Object curve, long group, long ctx);

   private static native long EC_GROUP_get_curve_GFp_b(Object curve, long group, long ctx);

   private static native long EC_GROUP_get_curve_GFp_p(Object curve, long group, long ctx);

   private static native long EC_GROUP_get_generator(Object curve, long group);

   private static native long EC_GROUP_get_order(Object curve, long group, long ctx);

   private static native long EC_GROUP_new_by_curve_name(int nid);

   private static native int EC_GROUP_precompute_mult(Object curve, long group, long ctx);

   private static native void EC_KEY_free(long key);

   private static native int EC_KEY_generate_key(Object owner, long key);

   private static native long EC_KEY_get0_private_key(Object owner, long key);

   private static native long EC_KEY_new_by_curve_name(int nid);

   private static native int EC_KEY_set_private_key(Object owner, long key, Object privateKey, long privateKeyBn);

   private static native int EC_KEY_set_public_key(Object owner, long key, Object publicKey, long publicKeyPoint);

   private static native long EC_POINT_add(long group, Object point, long pointHandle, Object other, long otherHandle, long ctx);

   private static native void EC_POINT_clear_free(long point);

   private static native int EC_POINT_cmp(long group, Object point, long pointHandle, Object other, long otherHandle, long ctx);

   private static native long EC_POINT_dup(long group, Object point, long pointHandle);

   private static native long EC_POINT_get_affine_coordinates_GFp_x(long group, Object point, long pointHandle, long ctx);

   private static native long EC_POINT_get_affine_coordinates_GFp_y(long group, Object point, long pointHandle, long ctx);

   private static native void EC_POINT_invert(long group, Object point, long pointHandle, long ctx);

   private static native int EC_POINT_is_at_infinity(long group, Object point, long pointHandle);

   private static native int EC_POINT_is_on_curve(long group, Object point, long pointHandle, long ctx);

   private static native long EC_POINT_mul(long group, Object point, long pointHandle, Object scalar, long scalarBn, long ctx);

   private static native long EC_POINT_new(long group);

   private static native long EC_POINT_oct2point(long group, byte[] bytes, int offset, int length, long ctx);

   private static native int EC_POINT_point2oct(long group, Object point, long pointHandle, byte[] out, int offset, long ctx);

   private static native int EC_POINT_point2oct_compressed(long group, Object point, long pointHandle, byte[] out, int offset, long ctx);

   private static native int EC_POINT_set_compressed_coordinates_GFp(long group, Object point, long pointHandle, Object x, long xBn, int yBit, long ctx);

   private static native void EC_POINT_set_to_infinity(long group, Object point, long pointHandle);

   private static native int EVP_CIPHER_CTX_ctrl(Object owner, long ctx, int type, int arg, byte[] data, int dataOffset);

   private static native void EVP_CIPHER_CTX_free(long ctx);

   private static native long EVP_CIPHER_CTX_new();

   private static native int EVP_CIPHER_CTX_set_padding(Object owner, long ctx, int padding);

   private static native long EVP_CIPHER_get_cbc_type(int keySize);

   private static native long EVP_CIPHER_get_ccm_type(int keySize);

   private static native long EVP_CIPHER_get_ctr_type(int keySize);

   private static native long EVP_CIPHER_get_ecb_type(int keySize);

   private static native long EVP_CIPHER_get_gcm_type(int keySize);

   private static native long EVP_CIPHER_get_xts_type(int keySize);

   private static native int EVP_CipherFinal(Object owner, long ctx, byte[] out, int offset);

   private static native int EVP_CipherInit(Object owner, long ctx, long cipher, byte[] key, byte[] iv, int encrypt);

   private static native int EVP_CipherUpdate(Object owner, long ctx, byte[] out, int outOffset, byte[] in, int inOffset, int inLength);

   /**
    * Called once from the static block right after the library loads; a false result aborts class
    * initialization with a RuntimeException.
    */
   private static native boolean init();

   /**
    * The package-private methods from here on pass arguments and results through unchanged and add
    * no checks, so handle validity, offsets and buffer sizes must already be right when they are
    * called.
    */
   static void bnCtxFree(long ctx) {
      BN_CTX_free(ctx);
   }

   static long bnCtxNew() {
      return BN_CTX_new();
   }

   static long bnFromBytes(byte[] bytes, int offset, int length) {
      return BN_bin2bn(bytes, offset, length);
   }

   /**
    * A null out is passed by BigNum.writeBytes(null, 0) to get the magnitude length before any
    * bytes are written.
    */
   static int bnToBytes(Object self, long bn, byte[] out, int offset) {
      return BN_bn2bin(self, bn, out, offset);
   }

   static void bnClearFree(long bn) {
      BN_clear_free(bn);
   }

   static long bnDup(Object self, long bn) {
      return BN_dup(self, bn);
   }

   static long bnFromInt(int value) {
      return BN_from_int(value);
   }

   static long bnInvMod(Object self, long bn, Object modulus, long modulusBn, long ctx) {
      return BN_inv_mod(self, bn, modulus, modulusBn, ctx);
   }

   static long bnMod(Object self, long bn, Object modulus, long modulusBn, long ctx) {
      return BN_mod(self, bn, modulus, modulusBn, ctx);
   }

   static long bnMul(Object self, long bn, Object other, long otherBn, long ctx) {
      return BN_mul(self, bn, other, otherBn, ctx);
   }

   static long bnNeg(Object self, long bn) {
      return BN_neg(self, bn);
   }

   static long bnNew() {
      return BN_new();
   }

   static int bnSign(Object self, long bn) {
      return BN_sign(self, bn);
   }

   static long bnSqr(Object self, long bn, long ctx) {
      return BN_sqr(self, bn, ctx);
   }

   static long bnSub(Object self, long bn, Object other, long otherBn) {
      return BN_sub(self, bn, other, otherBn);
   }

   static int ecdhComputeKey(byte[] out, int outLength, Object point, long pointHandle, Object key, long keyHandle) {
      return ECDH_compute_key(out, outLength, point, pointHandle, key, keyHandle);
   }

   static long ecGroupGetCurveA(Object curve, long group, long ctx) {
      return EC_GROUP_get_curve_GFp_a(curve, group, ctx);
   }

   static long ecGroupGetCurveB(Object curve, long group, long ctx) {
      return EC_GROUP_get_curve_GFp_b(curve, group, ctx);
   }

   static long ecGroupGetCurveP(Object curve, long group, long ctx) {
      return EC_GROUP_get_curve_GFp_p(curve, group, ctx);
   }

   static long ecGroupGetGenerator(Object curve, long group) {
      return EC_GROUP_get_generator(curve, group);
   }

   static long ecGroupGetOrder(Object curve, long group, long ctx) {
      return EC_GROUP_get_order(curve, group, ctx);
   }

   static long ecGroupNewByCurveName(int nid) {
      return EC_GROUP_new_by_curve_name(nid);
   }

   static int ecGroupPrecomputeMult(Object curve, long group, long ctx) {
      return EC_GROUP_precompute_mult(curve, group, ctx);
   }

   static void ecKeyFree(long key) {
      EC_KEY_free(key);
   }

   static int ecKeyGenerateKey(Object owner, long key) {
      return EC_KEY_generate_key(owner, key);
   }

   static long ecKeyGetPrivateKey(Object owner, long key) {
      return EC_KEY_get0_private_key(owner, key);
   }

   static long ecKeyNew(int nid) {
      return EC_KEY_new_by_curve_name(nid);
   }

   static void ecPointClearFree(long point) {
      EC_POINT_clear_free(point);
   }

   static long ecPointGetAffineX(long group, Object point, long pointHandle, long ctx) {
      return EC_POINT_get_affine_coordinates_GFp_x(group, point, pointHandle, ctx);
   }

   static long ecPointGetAffineY(long group, Object point, long pointHandle, long ctx) {
      return EC_POINT_get_affine_coordinates_GFp_y(group, point, pointHandle, ctx);
   }

   static long ecPointMul(long group, Object point, long pointHandle, Object scalar, long scalarBn, long ctx) {
      return EC_POINT_mul(group, point, pointHandle, scalar, scalarBn, ctx);
   }

   static long ecPointOct2Point(long group, byte[] bytes, int offset, int length, long ctx) {
      return EC_POINT_oct2point(group, bytes, offset, length, ctx);
   }

   /**
    * As with bnToBytes, Point.writeCompressed(null, 0) uses a null out to get the encoded length
    * first.
    */
   static int ecPointPoint2OctCompressed(long group, Object point, long pointHandle, byte[] out, int offset, long ctx) {
      return EC_POINT_point2oct_compressed(group, point, pointHandle, out, offset, ctx);
   }

   static int evpCipherCtxCtrl(Object owner, long ctx, int type, int arg, byte[] data, int dataOffset) {
      return EVP_CIPHER_CTX_ctrl(owner, ctx, type, arg, data, dataOffset);
   }

   static void evpCipherCtxFree(long ctx) {
      EVP_CIPHER_CTX_free(ctx);
   }

   static long evpCipherCtxNew() {
      return EVP_CIPHER_CTX_new();
   }

   static int evpCipherCtxSetPadding(Object owner, long ctx, int padding) {
      return EVP_CIPHER_CTX_set_padding(owner, ctx, padding);
   }

   static long evpCipherEcbType(int keySize) {
      return EVP_CIPHER_get_ecb_type(keySize);
   }

   static long evpCipherGcmType(int keySize) {
      return EVP_CIPHER_get_gcm_type(keySize);
   }

   static int evpCipherFinal(Object owner, long ctx, byte[] out, int offset) {
      return EVP_CipherFinal(owner, ctx, out, offset);
   }

   static int evpCipherInit(Object owner, long ctx, long cipher, byte[] key, byte[] iv, int encrypt) {
      return EVP_CipherInit(owner, ctx, cipher, key, iv, encrypt);
   }

   static int evpCipherUpdate(Object owner, long ctx, byte[] out, int outOffset, byte[] in, int inOffset, int inLength) {
      return EVP_CipherUpdate(owner, ctx, out, outOffset, in, inOffset, inLength);
   }

   /**
    * Returns the calling thread's scratch context, creating it on first use; the value belongs to
    * this thread, so it is fetched per call rather than stored in any shared field.
    */
   static long currentBnContextHandle() {
      return localBnContextHandle();
   }

   private static long localBnContextHandle() {
      return bnContext.get().longValue();
   }

   static {
      // Loading must come before init(), and both before the curves, because every Curve
      // constructor calls natives.
      System.loadLibrary("dymobilesdk");
      if (!init()) {
         throw new RuntimeException("Can't load boringssl library");
      }
      // Each curve gets its slot in curves and a nid handed to the native group lookup; byteLength
      // follows from bitSize, e.g. (256 + 7) / 8 = 32 and (521 + 7) / 8 = 66.
      Curve.curves[0] = Curve.p256 = new Curve(256, (byte) 0, 415);
      Curve.curves[1] = Curve.p384 = new Curve(384, (byte) 1, 715);
      Curve.curves[2] = Curve.p521 = new Curve(521, (byte) 2, 716);
   }

   public static Curve getP256Curve() {
      return Curve.p256;
   }

   /**
    * Caches one native group with its order, generator, prime and a and b coefficients so later
    * point work does not query the group again.
    */
   public static final class Curve {
      private long group;
      public int nid;
      public static Curve p256;
      public static Curve p384;
      public static Curve p521;
      public int bitSize;
      public int byteLength;
      public Point generator;
      public BigNum order;
      public byte index;
      public BigNum prime;
      public BigNum curveA;
      public BigNum curveB;
      /**
       * Lookup table for findByNid; slots 0 to 2 are filled by NativeCrypto's static initializer,
       * matching each curve's index.
       */
      protected static Curve[] curves = new Curve[3];

      /**
       * Point reaches the group handle through this accessor for every native point call.
       */
      static long getGroup(Curve curve) {
         return curve.group;
      }

      protected Curve(int bitSize, byte index, int nid) {
         this.index = index;
         this.nid = nid;
         this.bitSize = bitSize;
         this.byteLength = (bitSize + 7) / 8;
         // The group must exist before the remaining calls, which all read from it;
         // precompute_mult runs right after creation, before any parameter or point work on the
         // group.
         this.group = NativeCrypto.ecGroupNewByCurveName(nid);
         NativeCrypto.ecGroupPrecomputeMult(this, this.group, NativeCrypto.currentBnContextHandle());
         this.order = new BigNum(NativeCrypto.ecGroupGetOrder(this, this.group, NativeCrypto.currentBnContextHandle()));
         this.generator = new Point(this, NativeCrypto.ecGroupGetGenerator(this, this.group));
         this.prime = new BigNum(NativeCrypto.ecGroupGetCurveP(this, this.group, NativeCrypto.currentBnContextHandle()));
         this.curveA = new BigNum(NativeCrypto.ecGroupGetCurveA(this, this.group, NativeCrypto.currentBnContextHandle()));
         this.curveB = new BigNum(NativeCrypto.ecGroupGetCurveB(this, this.group, NativeCrypto.currentBnContextHandle()));
      }

      /**
       * Linear scan over the three entries returning null for an unknown nid, which readPoint
       * turns into a codec failure. It expects NativeCrypto to be initialized, since an unfilled
       * slot would throw NullPointerException at all[i].nid.
       */
      public static Curve findByNid(int nid) {
         int i = 0;
         while (true) {
            Curve[] all = curves;
            if (i >= all.length) {
               return null;
            }
            if (all[i].nid == nid) {
               return all[i];
            }
            i++;
         }
      }

      /**
       * One prefix byte plus X: 32 + 1 = 33 for the 256-bit curve.
       */
      public int getCompressedLength() {
         return this.byteLength + 1;
      }

      /**
       * Prefix byte plus X and Y: 2 * 32 + 1 = 65 for the 256-bit curve and 2 * 66 + 1 = 133 for
       * the 521-bit one; decodeUncompressed requires exactly this size.
       */
      public int getUncompressedLength() {
         return (this.byteLength * 2) + 1;
      }

      /**
       * Builds a JCA EllipticCurve over the prime field from the cached p, a and b; each BigNum
       * goes through its sign, length and magnitude encoding from toBytes and is turned into a
       * BigInteger by decodeBytes, which is where ErrorException can arise.
       */
      public EllipticCurve toEllipticCurve() throws ErrorException {
         KeystoreCrypto.DyadicBigIntHolder bigIntHolder = new KeystoreCrypto.DyadicBigIntHolder();
         BigInteger a = bigIntHolder.decodeBytes(BigNum.toBytes(this.curveA));
         BigInteger b = bigIntHolder.decodeBytes(BigNum.toBytes(this.curveB));
         return new EllipticCurve(new ECFieldFp(bigIntHolder.decodeBytes(BigNum.toBytes(this.prime))), a, b);
      }
   }

   /**
    * Owns one native big-number handle; each arithmetic method wraps the new handle returned by
    * the native call in a fresh BigNum, using this thread's context where the native needs one.
    */
   public static final class BigNum {
      private long handle;

      /**
       * Runs codeInteger in write mode and returns the final position as the encoded size; with a
       * null buffer the magnitude is not copied, so the call only measures.
       */
      public static int encodedLength(byte[] buffer, BigNum bigNum) throws ErrorException {
         BufferCodec bufferCodec = new BufferCodec(true);
         bufferCodec.buffer = buffer;
         codeInteger(bufferCodec, bigNum);
         return bufferCodec.position;
      }

      /**
       * Two passes over the same value: the first with a null buffer sizes the array exactly, the
       * second fills it.
       */
      public static byte[] toBytes(BigNum bigNum) throws ErrorException {
         byte[] bytes = new byte[encodedLength(null, bigNum)];
         encodedLength(bytes, bigNum);
         return bytes;
      }

      // Writes or reads a sign byte, a length and the magnitude bytes, depending on the codec mode.
      public static BigNum codeInteger(BufferCodec bufferCodec, BigNum bigNum) throws ErrorException {
         // In read mode the values passed in are placeholders and the sign and length that come
         // back are the decoded ones.
         byte sign = bufferCodec.codeByte(bufferCodec.writeMode ? (byte) bigNum.sign() : (byte) 0);
         // writeBytes(null, 0) yields the magnitude's byte count without writing anything.
         short length = bufferCodec.codeShort(bufferCodec.writeMode ? (short) bigNum.writeBytes(null, 0) : (short) 0);
         if (bufferCodec.writeMode) {
            byte[] buffer = bufferCodec.buffer;
            if (buffer != null) {
               bigNum.writeBytes(buffer, bufferCodec.position);
            }
         } else {
            // The length is checked with checkAvailable before the native parse reads that many
            // bytes at the current position.
            bufferCodec.checkAvailable(length);
            bigNum = fromBytes(bufferCodec.buffer, bufferCodec.position, length);
            // The magnitude bytes carry no sign, so a negative sign byte is applied by negating;
            // e.g. magnitude 5 with sign -1 decodes to -5.
            if (sign < 0) {
               bigNum = bigNum.negate();
            }
         }
         // Advancing in both modes keeps position past the magnitude even in the measuring pass,
         // where nothing was copied.
         bufferCodec.advance(length);
         return bigNum;
      }

      public static BigNum fromBytes(byte[] bytes, int offset, int length) {
         return new BigNum(NativeCrypto.bnFromBytes(bytes, offset, length));
      }

      public BigNum() {
         this.handle = NativeCrypto.bnNew();
      }

      public BigNum(int value) {
         this.handle = NativeCrypto.bnFromInt(value);
      }

      /**
       * Takes ownership of the given handle: the finalizer will clear-free it, so a handle still
       * owned elsewhere has to be duplicated first, as getPrivateKey does.
       */
      protected BigNum(long handle) {
         this.handle = handle;
      }

      static long getHandle(BigNum bigNum) {
         return bigNum.handle;
      }

      public BigNum inverseMod(BigNum modulus) {
         return new BigNum(NativeCrypto.bnInvMod(this, this.handle, modulus, modulus.handle, NativeCrypto.currentBnContextHandle()));
      }

      /**
       * Clear-free wipes the value before release; zeroing the handle keeps a repeated finalize
       * call from freeing it twice.
       */
      @Override
      protected void finalize() throws Throwable {
         try {
            long current = this.handle;
            if (current != 0) {
               NativeCrypto.bnClearFree(current);
            }
            this.handle = 0L;
         } finally {
            super.finalize();
         }
      }

      public BigNum mod(BigNum modulus) {
         return new BigNum(NativeCrypto.bnMod(this, this.handle, modulus, modulus.handle, NativeCrypto.currentBnContextHandle()));
      }

      public BigNum multiply(BigNum other) {
         return new BigNum(NativeCrypto.bnMul(this, this.handle, other, other.handle, NativeCrypto.currentBnContextHandle()));
      }

      public BigNum negate() {
         return new BigNum(NativeCrypto.bnNeg(this, this.handle));
      }

      public int sign() {
         return NativeCrypto.bnSign(this, this.handle);
      }

      public BigNum square() {
         return new BigNum(NativeCrypto.bnSqr(this, this.handle, NativeCrypto.currentBnContextHandle()));
      }

      /**
       * Wraps value in a temporary BigNum; e.g. subtractInt(1) on 10 gives 9.
       */
      public BigNum subtractInt(int value) {
         return subtract(new BigNum(value));
      }

      public BigNum subtract(BigNum other) {
         return new BigNum(NativeCrypto.bnSub(this, this.handle, other, other.handle));
      }

      /**
       * Writes the magnitude at offset and returns its byte count; with a null out it only returns
       * the count.
       */
      public int writeBytes(byte[] out, int offset) {
         return NativeCrypto.bnToBytes(this, this.handle, out, offset);
      }
   }

   /**
    * Owns one native point handle tied to a Curve; coordinate reads, multiplication and encoding
    * all use that curve's group and this thread's context.
    */
   public static final class Point {
      public Curve curve;
      private long handle;

      static long getHandle(Point point) {
         return point.handle;
      }

      protected Point(Curve curve, long handle) {
         this.curve = curve;
         this.handle = handle;
      }

      // Writes or reads the curve nid followed by the compressed point bytes, depending on the codec mode.
      public static Point readPoint(BufferCodec bufferCodec, Point point) throws ErrorException {
         Curve curve;
         short zero = 0;
         int nid = bufferCodec.codeInt((!bufferCodec.writeMode || point == null || (curve = point.curve) == null) ? 0 : curve.nid);
         // A nid of 0 means no point in both modes: writing a null point, or one without a curve,
         // codes 0 and returns null, and reading 0 returns null, so nothing else is coded.
         if (nid == 0) {
            return null;
         }
         Curve decodedCurve;
         if (!bufferCodec.writeMode) {
            // An unknown nid fails through BufferCodec.fail(); decodedCurve stays null only in
            // write mode, where it is not used.
            decodedCurve = Curve.findByNid(nid);
            if (decodedCurve == null) {
               BufferCodec.fail();
            }
         } else {
            decodedCurve = null;
         }
         // In write mode the length comes from writeCompressed(null, 0), which measures without
         // writing.
         short length = bufferCodec.codeShort(bufferCodec.writeMode ? (short) point.writeCompressed(null, 0) : zero);
         if (bufferCodec.writeMode) {
            byte[] buffer = bufferCodec.buffer;
            if (buffer != null) {
               point.writeCompressed(buffer, bufferCodec.position);
            }
         } else {
            bufferCodec.checkAvailable(length);
            // fromOctets returns null when the native parse fails, so a read can give null even
            // after a nonzero nid.
            point = fromOctets(decodedCurve, bufferCodec.buffer, bufferCodec.position, length);
         }
         bufferCodec.advance(length);
         return point;
      }

      /**
       * Expects the whole array in the wrapped form that decodeUncompressed parses, not bare point
       * octets.
       */
      public static Point fromBytes(Curve curve, byte[] bytes) {
         return decodeUncompressed(curve, bytes, 0, bytes.length);
      }

      // Parses a DER OCTET STRING that wraps an uncompressed point (0x04 || X || Y).
      public static Point decodeUncompressed(Curve curve, byte[] bytes, int offset, int length) {
         // At least a tag byte and a length byte are needed; an empty input, a wrong tag or only
         // the tag all return null.
         if (length <= 0) {
            return null;
         }
         int lengthPos = offset + 1;
         if (bytes[offset] != 4) {
            return null;
         }
         if (length - 1 <= 0) {
            return null;
         }
         int dataPos = lengthPos + 1;
         int declaredLength = bytes[lengthPos] & 0xff;
         int remaining = length - 2;
         // Long-form length: the low 7 bits give how many length bytes follow, read big-endian.
         // E.g. a 136-byte input for the 521-bit curve, 04 81 85 04 ..., gives lengthBytes 1,
         // remaining 136 - 2 - 1 = 133 and declaredLength 0x85 = 133.
         if ((declaredLength & 128) != 0) {
            int lengthBytes = declaredLength & 127;
            if (remaining < lengthBytes) {
               return null;
            }
            remaining -= lengthBytes;
            declaredLength = 0;
            while (lengthBytes > 0) {
               declaredLength = (declaredLength << 8) | (bytes[dataPos] & 0xff);
               lengthBytes--;
               dataPos++;
            }
         }
         // Both the declared length and the bytes actually left must equal the uncompressed size,
         // so trailing bytes or a compressed point are refused; e.g. a 256-bit input 04 41 04 X Y
         // of 67 bytes has declared 0x41 = 65 and remaining 67 - 2 = 65.
         int uncompressedLength = curve.getUncompressedLength();
         if (declaredLength != uncompressedLength) {
            return null;
         }
         if (remaining != uncompressedLength) {
            return null;
         }
         // The inner first byte must be 0x04, the uncompressed point prefix, before the octets go
         // to the native parser.
         if (bytes[dataPos] != 4) {
            return null;
         }
         return fromOctets(curve, bytes, dataPos, remaining);
      }

      /**
       * Returns null when the native parse yields handle 0 instead of wrapping an empty handle.
       */
      public static Point fromOctets(Curve curve, byte[] bytes, int offset, int length) {
         long pointHandle = NativeCrypto.ecPointOct2Point(Curve.getGroup(curve), bytes, offset, length, NativeCrypto.currentBnContextHandle());
         if (pointHandle == 0) {
            return null;
         }
         return new Point(curve, pointHandle);
      }

      /**
       * Returns the affine X coordinate as a new BigNum computed in this curve's group.
       */
      public BigNum getAffineX() {
         return new BigNum(NativeCrypto.ecPointGetAffineX(Curve.getGroup(this.curve), this, this.handle, NativeCrypto.currentBnContextHandle()));
      }

      @Override
      protected void finalize() throws Throwable {
         try {
            long current = this.handle;
            if (current != 0) {
               NativeCrypto.ecPointClearFree(current);
            }
            this.handle = 0L;
         } finally {
            super.finalize();
         }
      }

      public BigNum getAffineY() {
         return new BigNum(NativeCrypto.ecPointGetAffineY(Curve.getGroup(this.curve), this, this.handle, NativeCrypto.currentBnContextHandle()));
      }

      /**
       * Computes this point times scalar as a new point on the same curve; getPublicPoint applies
       * it to the generator.
       */
      public Point multiply(BigNum scalar) {
         return new Point(this.curve, NativeCrypto.ecPointMul(Curve.getGroup(this.curve), this, this.handle, scalar, BigNum.getHandle(scalar), NativeCrypto.currentBnContextHandle()));
      }

      /**
       * Converts to a JCA ECPoint by encoding each affine coordinate with BigNum.toBytes and
       * decoding it to BigInteger.
       */
      public ECPoint toEcPoint() throws ErrorException {
         KeystoreCrypto.DyadicBigIntHolder bigIntHolder = new KeystoreCrypto.DyadicBigIntHolder();
         return new ECPoint(bigIntHolder.decodeBytes(BigNum.toBytes(getAffineX())), bigIntHolder.decodeBytes(BigNum.toBytes(getAffineY())));
      }

      /**
       * Returns the compressed octet count; a null out only measures, as readPoint does before
       * writing.
       */
      public int writeCompressed(byte[] out, int offset) {
         return NativeCrypto.ecPointPoint2OctCompressed(Curve.getGroup(this.curve), this, this.handle, out, offset, NativeCrypto.currentBnContextHandle());
      }
   }

   /**
    * Holds one native key handle and its curve; they stay 0 and null until generateKey, and
    * computeSharedSecret and getPublicPoint read curve, so that call must come first.
    */
   public static final class EcKey {
      private long handle = 0;
      public Curve curve = null;

      /**
       * The output buffer is the curve's field length, e.g. 32 bytes for the 256-bit curve and 66
       * for the 521-bit one; a native result of zero or less throws IllegalStateException instead
       * of returning an unfilled array.
       */
      public byte[] computeSharedSecret(Point point) {
         Curve curve = this.curve;
         int length = curve.byteLength;
         byte[] secret = new byte[length];
         int written = NativeCrypto.ecdhComputeKey(secret, length, point, Point.getHandle(point), this, this.handle);
         if (written <= 0) {
            throw new IllegalStateException("ECDH key agreement failed");
         }
         return secret;
      }

      /**
       * The curve is set first, then a fresh native key for its nid is created and generated, and
       * only then stored in handle.
       */
      public void generateKey(Curve curve) {
         this.curve = curve;
         long keyHandle = NativeCrypto.ecKeyNew(curve.nid);
         NativeCrypto.ecKeyGenerateKey(this, keyHandle);
         this.handle = keyHandle;
      }

      public BigNum getPrivateKey() {
         // The native hands back the key's own big-number, so it is duplicated before wrapping;
         // wrapping it directly would let the BigNum finalizer clear-free memory the key still
         // uses.
         long privateKeyHandle = NativeCrypto.ecKeyGetPrivateKey(this, this.handle);
         if (privateKeyHandle == 0) {
            return null;
         }
         return new BigNum(NativeCrypto.bnDup(this, privateKeyHandle));
      }

      /**
       * Recomputes the public point as generator times the private scalar instead of reading it
       * from the native key.
       */
      public Point getPublicPoint() {
         return this.curve.generator.multiply(getPrivateKey());
      }

      @Override
      protected void finalize() throws Throwable {
         try {
            // Frees the native key once; the zeroed handle stops a second call from freeing it
            // again.
            long current = this.handle;
            if (current != 0) {
               NativeCrypto.ecKeyFree(current);
            }
            this.handle = 0L;
         } finally {
            super.finalize();
         }
      }
   }

   /**
    * Owns one native cipher context allocated when the object is created. Following the library's
    * usual order, a cipher handle from ecbType or gcmType goes to init with key, iv and an encrypt
    * flag, setPadding or ctrl adjust the context, update processes data and doFinal writes the
    * rest; results are native status codes or byte counts passed through unchanged.
    */
   public static final class CipherContext {
      private long ctx = NativeCrypto.evpCipherCtxNew();
      /**
       * Set by finalize after the native context has been freed.
       */
      public boolean finalized = false;

      public static long ecbType(int keySize) {
         return NativeCrypto.evpCipherEcbType(keySize);
      }

      public static long gcmType(int keySize) {
         return NativeCrypto.evpCipherGcmType(keySize);
      }

      /**
       * Writes any remaining output at offset in out and returns what the native call reports.
       */
      public int doFinal(byte[] out, int offset) {
         return NativeCrypto.evpCipherFinal(this, this.ctx, out, offset);
      }

      public int init(long cipher, byte[] key, byte[] iv, int encrypt) {
         return NativeCrypto.evpCipherInit(this, this.ctx, cipher, key, iv, encrypt);
      }

      public int update(byte[] out, int outOffset, byte[] in, int inOffset, int inLength) {
         return NativeCrypto.evpCipherUpdate(this, this.ctx, out, outOffset, in, inOffset, inLength);
      }

      /**
       * Passes a control type, an integer argument and a data buffer to the native context, used
       * for mode-specific settings.
       */
      public int ctrl(int type, int arg, byte[] data, int dataOffset) {
         return NativeCrypto.evpCipherCtxCtrl(this, this.ctx, type, arg, data, dataOffset);
      }

      @Override
      protected void finalize() throws Throwable {
         try {
            // Frees the context once and zeroes ctx so a repeated finalize call does not free it
            // twice.
            long current = this.ctx;
            if (current != 0) {
               NativeCrypto.evpCipherCtxFree(current);
            }
            this.finalized = true;
            this.ctx = 0;
         } finally {
            super.finalize();
         }
      }

      public int setPadding(int padding) {
         return NativeCrypto.evpCipherCtxSetPadding(this, this.ctx, padding);
      }
   }
}
