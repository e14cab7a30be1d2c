package app.di15;

import android.content.Context;

import okhttp3.CertificatePinner;

/**
 * Supplies certificate pinning configuration for okhttp clients.
 */
public interface CertPinnerBuilder {

    /**
     * Builds the certificate pinning configuration, using the given application context.
     *
     * @return CertificatePinner.Builder builder with certificate pinning config which can be built as per requirement.
     */
    public CertificatePinner.Builder buildCertPinnerWithContext(String akm, String hostName, Context appContext);

    /**
     * Builds the certificate pinning configuration.
     *
     * @return CertificatePinner.Builder builder with certificate pinning config which can be built as per requirement.
     */
    public CertificatePinner.Builder buildCertPinner(String akm, String hostName);

}
