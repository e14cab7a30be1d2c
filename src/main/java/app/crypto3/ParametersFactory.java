/*
 * Abstracts how AlgorithmParameters are obtained for an algorithm name, so callers need not pick
 * the provider.
 */
package app.crypto3;

import java.security.AlgorithmParameters;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public interface ParametersFactory {
    AlgorithmParameters getParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;
}
