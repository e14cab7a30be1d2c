/*
 * Wraps a named elliptic-curve domain in the platform ECParameterSpec so JCA code can use it, and
 * keeps the name with it. Bouncy Castle types are converted to platform types. buildCurve combines
 * the field from buildField with coefficients a and b and an optional seed, and EC5Util converts
 * the base point.
 */
package paramspec;

import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.field.FiniteField;
import org.bouncycastle.math.field.Polynomial;
import org.bouncycastle.math.field.PolynomialExtensionField;
import org.bouncycastle.util.Arrays;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

/** The named curve parameter */
public class NamedCurveParamSpec extends ECParameterSpec {
	/** The name */
	private String name;

	/** Constructor */
	public NamedCurveParamSpec(
				final String name,
				final ECCurve curve, 
				final org.bouncycastle.math.ec.ECPoint basePoint,
				final BigInteger order,
				final BigInteger cofactor
			) {
		// cofactor.intValue() keeps only the low 32 bits, so a cofactor above Integer.MAX_VALUE
		// would wrap; small cofactors such as 1 or 4 pass unchanged.
		super(buildCurve(curve, null), EC5Util.convertPoint(basePoint), order, cofactor.intValue());
		this.name = name;
	}
	
	/** Constructor */
	public NamedCurveParamSpec(
				final String name,
				final ECCurve curve,
				final org.bouncycastle.math.ec.ECPoint basePoint,
				final BigInteger order,
				final BigInteger cofactor,
				final byte[] seed
			) {
		// Same as the first constructor, but the seed is stored on the EllipticCurve, where the
		// first constructor passes null.
		super(buildCurve(curve, seed), EC5Util.convertPoint(basePoint), order, cofactor.intValue());
		this.name = name;
	}
	
	/** Constructor */
	public NamedCurveParamSpec(
				final String name,
				final EllipticCurve curve, 
				final ECPoint basePoint,
				final BigInteger order,
				final BigInteger cofactor
			) {
		super(curve, basePoint, order, cofactor.intValue());
		this.name = name;
	}
	
	/** Returns the elliptic curve */
	private static EllipticCurve buildCurve(final ECCurve curve, final byte[] seed) {
		final ECField ecField = buildField(curve.getField());
		final BigInteger a = curve.getA().toBigInteger();
		final BigInteger b = curve.getB().toBigInteger();
		return new EllipticCurve(ecField, a, b, seed);
	}
	
	/** Return the field */
	private static ECField buildField(final FiniteField finiteField) {
		ECField ecField;
		
		// A prime field becomes ECFieldFp, with the characteristic p as its modulus.
		if (ECAlgorithms.isFpField(finiteField)) {
			ecField = new ECFieldFp(finiteField.getCharacteristic());
		} else {
			// Any field that is not Fp must be a PolynomialExtensionField, else this cast throws
			// ClassCastException.
			final PolynomialExtensionField binaryField = (PolynomialExtensionField) finiteField;
			final Polynomial polynomialBasis = binaryField.getMinimalPolynomial();
			int[] basisPoly = polynomialBasis.getExponentsPresent();
			// drop the lowest and highest exponents and reverse the middle ones
			int[] exps = Arrays.reverse(Arrays.copyOfRange(basisPoly, 1, basisPoly.length -1));
			// Example: for x^163 + x^7 + x^6 + x^3 + 1, the exponents {0,3,6,7,163} become
			// {7,6,3}, the descending middle terms ECFieldF2m expects together with degree 163.
			ecField = new ECFieldF2m(polynomialBasis.getDegree(), exps);
		}
		
		return ecField;
	}

	/** Return the name */
	public String getName() {
		return name;
	}
}
