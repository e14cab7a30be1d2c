/*
 * Decides which requests get a certificate-pinned OkHttp client and builds that client once.
 * canHandle accepts a request only while pinning is enabled in the rules and the request's host
 * equals the base URL's host. getHttpClient builds a client with the logging interceptor, plus a
 * pinner made from the bundled certificate's hash when one can be made, and reuses it afterwards.
 */
package cert;

import app.di15.CertPinnerBuilder;

import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The pinned client for calls to the app's base URL: it takes those calls while pinning is on in
 * the rules; every other call goes down the normal interceptor chain.
 */
public class HttpClientProviderImpl implements HttpClientProvider {

    private final HttpLoggingInterceptor loggingInterceptor;
    private final CertConfig certConfig;
    private final String baseUrl;
    private final CertPinnerBuilder certPinnerBuilder;
    /**
     * Built on the first getHttpClient call and kept; later changes to certConfig do not rebuild
     * it.
     */
    private OkHttpClient httpClient;

    public HttpClientProviderImpl(HttpLoggingInterceptor loggingInterceptor, CertConfig certConfig, String baseUrl,
                                  CertPinnerBuilder certPinnerBuilder) {
        this.loggingInterceptor = loggingInterceptor;
        this.certConfig = certConfig;
        this.baseUrl = baseUrl;
        this.certPinnerBuilder = certPinnerBuilder;
    }

    @Override
    public boolean canHandle(Request request) {
        // A null or unparsable base URL yields no host, so no request is handled.
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        return certConfig.isEnabledInRule() && base != null && base.host().equals(request.url().host());
    }

    @Override
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
            HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
            CertConfig.PinningCertConfig pinning = certConfig.getPinningCertConfig();
            // The pinner stays null when the base URL or pinning config is missing, or when
            // buildCertPinner returns null; the client is then built with logging only.
            CertificatePinner.Builder pinner = base == null || pinning == null ? null
                    : certPinnerBuilder.buildCertPinner(pinning.getCertHashFromBundledCert(), base.host());
            if (pinner != null) {
                builder.certificatePinner(pinner.build());
            }
            httpClient = builder.build();
        }
        return httpClient;
    }
}
