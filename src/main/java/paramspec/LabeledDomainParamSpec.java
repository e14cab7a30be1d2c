package paramspec;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

/** The domain parameter spec with label */
public class LabeledDomainParamSpec extends DomainParamSpec {
	/** The label */
	private String label;
	
	/** Constructor */
	public LabeledDomainParamSpec(
				final String label,
				final ECCurve curve, 
				final ECPoint basePoint,
				final BigInteger order,
				final BigInteger cofactor,
				final byte[] seed
			) {
		super(curve, basePoint, order, cofactor, seed);
		// The label is not part of equals or hashCode, so specs that differ only in label are
		// equal.
		this.label = label;
	}
	
	/** Returns the label */
	public String getLabel() {
		return label;
	}
}
