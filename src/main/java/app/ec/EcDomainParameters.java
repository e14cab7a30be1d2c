/*
 * Holds elliptic-curve domain parameters and encodes them as an X9.62-style DER sequence. The
 * constructor derives the field ID from the curve type: prime curves use the field characteristic,
 * and binary curves use the exponents of the minimal polynomial. Any other curve type is rejected.
 * toASN1Primitive then writes version 1, the field, the curve with its seed, the generator, the
 * order and, when present, the cofactor.
 */
package app.ec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x9.X9Curve;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9FieldID;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.field.PolynomialExtensionField;

import java.math.BigInteger;

public class EcDomainParameters extends ASN1Object implements X9ObjectIdentifiers {

	/**
	 * Written as the leading version number of the encoded sequence.
	 */
	private static final BigInteger ONE = BigInteger.valueOf(1);
	private ECCurve curve;
	private BigInteger order;
	private BigInteger cofactor;
	private byte[] seed;
	private X9FieldID field;
	private X9ECPoint generatorSpec;

	public EcDomainParameters(ECCurve curve, X9ECPoint generatorSpec, BigInteger order,
			BigInteger cofactor, byte[] seed) {
		this.curve = curve;
		this.generatorSpec = generatorSpec;
		this.order = order;
		this.cofactor = cofactor;
		this.seed = seed;
		if (ECAlgorithms.isFpCurve(curve)) {
			field = new X9FieldID(curve.getField().getCharacteristic());
		} else if (ECAlgorithms.isF2mCurve(curve)) {
			int[] exponents = ((PolynomialExtensionField) curve.getField()).getMinimalPolynomial().getExponentsPresent();
			// Only trinomials (3 exponents) and pentanomials (5) are accepted. Index 0 is never
			// passed on, and the last exponent goes first, so {a, b, c} becomes X9FieldID(c, b).
			if (exponents.length == 3)
				field = new X9FieldID(exponents[2], exponents[1]);
			else if (exponents.length == 5)
				field = new X9FieldID(exponents[4], exponents[1], exponents[2],
						exponents[3]);
			else throw new IllegalArgumentException("Only trinomial and pentomial curves are supported");
		} else throw new IllegalArgumentException("'curve' is of an unsupported type");
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		ASN1EncodableVector sequence = new ASN1EncodableVector();
		sequence.add(new ASN1Integer(ONE));
		sequence.add(field);
		sequence.add(new X9Curve(curve, seed));
		sequence.add(generatorSpec);
		sequence.add(new ASN1Integer(order));
		// A null cofactor is simply left out, so the sequence has five elements without it and six
		// with it.
		if (cofactor != null) {
			sequence.add(new ASN1Integer(cofactor));
		}
		return new DERSequence(sequence);
	}

	public ECCurve getCurve() {
		return curve;
	}

	public ECPoint getGenerator() {
		return generatorSpec.getPoint();
	}

	public BigInteger getCofactor() {
		return cofactor;
	}

	public BigInteger getOrder() {
		return order;
	}
}
