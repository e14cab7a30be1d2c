/*
 * Resolves AlgorithmParameters by name from the one Provider fixed at construction.
 */
package app.crypto3;

import java.security.AlgorithmParameters;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class ProviderParametersFactory implements ParametersFactory {
    protected final Provider provider;

    public ProviderParametersFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public AlgorithmParameters getParameters(String algorithm) throws NoSuchAlgorithmException {
        // getInstance throws NoSuchAlgorithmException when this provider lacks the algorithm, and
        // IllegalArgumentException for a null provider.
        return AlgorithmParameters.getInstance(algorithm, this.provider);
    }
}
