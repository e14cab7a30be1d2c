package paramspec;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

/** The domain parameter spec */
public class DomainParamSpec implements AlgorithmParameterSpec {
	/** The curve */
	private ECCurve curve;
	
	/** The base point */
	private ECPoint basePoint;
	
	/** The order */
	private BigInteger order;
	
	/** The cofactor */
	private BigInteger cofactor;
	
	/** The seed */
	private byte[] seed;

	/** Constructor */
	public DomainParamSpec(
				final ECCurve curve, 
				final ECPoint basePoint,
				final BigInteger order,
				final BigInteger cofactor,
				final byte[] seed
			) {
		this.curve = curve;
		// Stored normalized so equals and hashCode compare the normalized point; a null basePoint
		// throws here.
		this.basePoint = basePoint.normalize();
		this.order = order;
		this.cofactor = cofactor;
		// The seed array is kept by reference, not copied.
		this.seed = seed;
	}
	
	/** Returns the curve */
	public ECCurve getCurve() {
		return curve;
	}
	
	/** Returns the basepoint */
	public ECPoint getBasePoint() {
		return basePoint;
	}
	
	/** Returns the cofactor */
	public BigInteger getCofactor() {
		return cofactor;
	}
	
	/** Returns the order */
	public BigInteger getOrder() {
		return order;
	}
	
	/** Returns the seed */
	public byte[] getSeed() {
		return seed;
	}
	
	/** Determine equality */
	@Override
	public boolean equals(final Object object) {
		boolean result = false;
		
		if (object instanceof DomainParamSpec) {
			final DomainParamSpec domainParamSpec = (DomainParamSpec) object;
			// Only curve and base point count; order, cofactor and seed are ignored, matching
			// hashCode.
			result = (
				this.getCurve().equals(domainParamSpec.getCurve()) &&
				this.getBasePoint().equals(domainParamSpec.getBasePoint())
			);
		}
		
		return result;
	}
	
	/** Return the hash code */
	@Override
	public int hashCode() {
		// XOR of the same two hashes that equals compares, so equal specs hash equal.
		return this.getCurve().hashCode() ^ this.getBasePoint().hashCode();
	}
}
