package app.ec;

import app.asn1.Asn1ElementList;
import app.asn1.Asn1EncodableBase;
import app.asn1.Asn1Integer;
import app.asn1.Asn1Primitive;
import app.asn1.Asn1Sequence;
import app.asn1.CurveEncoding;
import app.asn1.ExtensionField;
import app.asn1.FieldId;
import app.asn1.ObjectIdentifiers;
import app.asn1.PointEncoding;
import app.ec.math.Curve;
import app.ec.math.CurveAlgorithms;
import app.ec.math.CurvePoint;

import java.math.BigInteger;

/**
 * Elliptic-curve domain parameters as an ASN.1 sequence whose first element is always the integer
 * 1.
 */
public class EcDomainParameters extends Asn1EncodableBase implements ObjectIdentifiers {

	private static final BigInteger ONE = BigInteger.valueOf(1);
	private Curve curve;
	private BigInteger order;
	private BigInteger cofactor;
	private byte[] seed;
	private FieldId field;
	private PointEncoding generatorSpec;

	public EcDomainParameters(Curve curve, PointEncoding generatorSpec, BigInteger order,
			BigInteger cofactor, byte[] seed) {
		this.curve = curve;
		this.generatorSpec = generatorSpec;
		this.order = order;
		this.cofactor = cofactor;
		this.seed = seed;
		// The field identifier is derived once, here. A curve that is neither prime-field nor
		// binary-field is rejected at construction.
		if (CurveAlgorithms.isPrimeFieldCurve(curve)) {
			field = new FieldId(curve.getField().getCharacteristic());
		} else if (CurveAlgorithms.isBinaryFieldCurve(curve)) {
			int[] exponents = ((ExtensionField) curve.getField()).getMinimalPolynomial().getExponents();
			// Only trinomials (3 exponents) and pentanomials (5) are accepted. Index 0 is never
			// passed on, and the last exponent goes first, so {a, b, c} becomes FieldId(c, b).
			if (exponents.length == 3)
				field = new FieldId(exponents[2], exponents[1]);
			else if (exponents.length == 5)
				field = new FieldId(exponents[4], exponents[1], exponents[2],
						exponents[3]);
			else throw new IllegalArgumentException("Only trinomial and pentomial curves are supported");
		} else throw new IllegalArgumentException("'curve' is of an unsupported type");
	}

	@Override
	public Asn1Primitive toAsn1Primitive() {
		Asn1ElementList sequence = new Asn1ElementList();
		sequence.add(new Asn1Integer(ONE));
		sequence.add(field);
		sequence.add(new CurveEncoding(curve, seed));
		sequence.add(generatorSpec);
		sequence.add(new Asn1Integer(order));
		// The cofactor is optional and is left out of the encoding when null. The other elements
		// are always written in this fixed order.
		if (cofactor != null) {
			sequence.add(new Asn1Integer(cofactor));
		}
		return new Asn1Sequence(sequence);
	}

	public Curve getCurve() {
		return curve;
	}

	public CurvePoint getGenerator() {
		return generatorSpec.getPoint();
	}

	public BigInteger getCofactor() {
		return cofactor;
	}

	public BigInteger getOrder() {
		return order;
	}
}
