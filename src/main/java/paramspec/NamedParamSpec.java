package paramspec;

import java.security.spec.AlgorithmParameterSpec;

/** A named parameter spec */
public class NamedParamSpec implements AlgorithmParameterSpec {
	/** The name */
	private String name;

	/** Return the name */
	public String getName() {
		return name;
	}
}
