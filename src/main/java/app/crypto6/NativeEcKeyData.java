/*
 * Holds a native elliptic-curve key as a curve value, three points and a CryptoSession, codes them
 * to and from a codec, and can rebuild the public point as a JCA ECPublicKey. toPublicKey needs
 * publicKey to be set, and in this class only serialize sets it.
 */
package app.crypto6;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.NativeCrypto;
import com.evderex.mobile.crypto.a_2;

import app.crypto7.CryptoSession;
import app.security.keystore.KeystoreCrypto;

import serialization.ByteSerializable2;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;

public class NativeEcKeyData implements ByteSerializable2 {

    protected NativeCrypto.BigNum curveInfo;
    protected NativeCrypto.Point privateKeyPart;
    protected NativeCrypto.Point publicKeyPart;
    protected NativeCrypto.Point publicKey;
    protected CryptoSession extension;

    @Override
    public void serialize( a_2 codec ) throws ErrorException {

        // The value from codec.a() is kept so it can be handed back to codec.o after every field
        // has been coded.
        int position = codec.a();

        codec.n((byte) 0);


        // The fields are coded the same way in both cases; only without codec.a is a new extension created.
        if ( codec.a ) {

            // Each helper takes the current field and returns the value to store, so one call
            // sequence serves both branches; keeping the order identical keeps both branches on
            // one layout.
            curveInfo = NativeCrypto.BigNum.codeInteger(codec, curveInfo);
            privateKeyPart = NativeCrypto.Point.readPoint(codec, privateKeyPart);
            publicKeyPart = NativeCrypto.Point.readPoint(codec, publicKeyPart);
            publicKey = NativeCrypto.Point.readPoint(codec, publicKey);
            // A null extension is skipped, so nothing is coded for it in this branch.
            if ( extension != null ) {
                extension.code(codec);
            }
        }
        else {
            curveInfo = NativeCrypto.BigNum.codeInteger(codec, curveInfo);
            privateKeyPart = NativeCrypto.Point.readPoint(codec, privateKeyPart);
            publicKeyPart = NativeCrypto.Point.readPoint(codec, publicKeyPart);
            publicKey = NativeCrypto.Point.readPoint(codec, publicKey);
            // A fresh CryptoSession replaces any existing extension before it is coded.
            extension = new CryptoSession();
            extension.code(codec);
        }

        codec.o(position);
    }

    /**
     * Builds a JCA EC public key from the native public key point and its curve.
     *
     * @return the ec public key
     * @throws ErrorException if the key cannot be built
     */
    public ECPublicKey toPublicKey() throws ErrorException {
        try {
            ECPoint gECpoint = publicKey.curve.generator.toEcPoint();
            ECPoint Qcpoint = publicKey.toEcPoint();

            // The curve order is converted through its byte form into a BigInteger, because
            // ECParameterSpec needs a BigInteger order.
            BigInteger order = new KeystoreCrypto.DyadicBigIntHolder().
                    decodeBytes(NativeCrypto.BigNum.toBytes(publicKey.curve.order));
            EllipticCurve ec = publicKey.curve.toEllipticCurve();

            // The cofactor is fixed at 1.
            ECParameterSpec p = new ECParameterSpec(ec, gECpoint, order, 1);
            // Generate ECPublicKeySpec from Point
            ECPublicKeySpec pubKeySpec = new ECPublicKeySpec(Qcpoint, p);

            // Generate ECPublickey from ECPublicKeySpec
            KeyFactory keyFactory = KeyFactory.getInstance("EC");

            return (ECPublicKey) keyFactory.generatePublic(pubKeySpec);
        }
        catch ( Throwable e ) {
            // Any failure, including a null publicKey or curve, is reported as ErrorException(-6),
            // and the original cause is dropped.
            throw new ErrorException(-6);
        }
    }


}
