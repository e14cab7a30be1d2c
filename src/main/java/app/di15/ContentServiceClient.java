package app.di15;

import com.renvetro.mobile.framework.content.network.service.IContentDynamicDrupalService;

import java.util.concurrent.TimeUnit;

import app.auth.interceptor.ResponseCheckInterceptor;
import app.converter.ConverterFactories;
import app.logging2.Logger2;
import network.interceptor.InterceptorRegistry;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Client correspodning to the content rest service. Creates certified okhttp client and
 * corresponding endpoint services.
 */
public class ContentServiceClient {

    private HttpLoggingInterceptor loggingInterceptor;
    ResponseCheckInterceptor headerInterceptor;
    private CertPinnerBuilder certPinnerBuilder;

    public ContentServiceClient(HttpLoggingInterceptor loggingInterceptor, ResponseCheckInterceptor headerInterceptor,
                                CertPinnerBuilder certPinnerBuilder) {
        this.loggingInterceptor = loggingInterceptor;
        this.headerInterceptor = headerInterceptor;
        this.certPinnerBuilder = certPinnerBuilder;
    }

    /**
     * Creates a cert pinner from the config present in the application.
     *
     * @return certPinner
     */
    public CertificatePinner createCertPinner(String serviceAkm, String hostName) {
        // Three outcomes: the configured pins, an empty pinner when the builder comes back null,
        // or null when building throws.
        CertificatePinner certPinner;
        try {
            CertificatePinner.Builder certPinnerBuilder = this.certPinnerBuilder.buildCertPinner(serviceAkm, hostName);
            if (certPinnerBuilder != null) {
                certPinner = certPinnerBuilder.build();
            } else {
                Logger2.debug("Common cert pinner Couldnt create pinned okhttp client" + hostName);
                // An empty builder produces a pinner with no pins. The client is still built, but
                // no host is pinned.
                certPinner = new CertificatePinner.Builder().build();
            }
        } catch (Exception e) {
            Logger2.error("Common cert pinner Exception->" + hostName + e.getMessage());
            // Any exception is logged with the host name and turned into a null return instead of
            // being rethrown.
            certPinner = null;
        }
        return certPinner;
    }

    /**
     * @return IContentDynamicDrupalService
     */
    public IContentDynamicDrupalService createDynamicDrupalService(Retrofit retrofit) {
        return retrofit.create(IContentDynamicDrupalService.class);
    }

    /**
     * Creates okHttpClient for the content endpoints
     *
     * @return OkHttpClient
     */

    public OkHttpClient createOkHttpClient(String serviceAkm, String hostName) {

        // Each call builds a new pinner and a new client. Nothing is shared between clients.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .certificatePinner(createCertPinner(serviceAkm, hostName));

        // Each timeout applies on its own. A request can spend up to 100 s connecting and then up
        // to 100 s more reading.
        builder.connectTimeout(100, TimeUnit.SECONDS);
        builder.readTimeout(100, TimeUnit.SECONDS);
        builder.writeTimeout(100, TimeUnit.SECONDS);

        //registered interceptors first
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);

        //then the header and logging interceptors
        builder.addInterceptor(headerInterceptor);
        // Interceptors run in the order they are added. Logging comes last, so it sees the request
        // after every other change and the response before they do.
        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    /**
     * Creates retrofit for the given base url.
     *
     * @param okHttpClient okhttp client understanding certs.
     * @param baseUrl      baseurl of the end point
     */

    public Retrofit createRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.a())
                .client(okHttpClient)
                .build();
    }

    /**
     * Creates retrofit with a pinned okhttp client for the given base url.
     */

    public Retrofit createDefaultRetrofit(String staticIndexBaseUrl, String akmGrp) {
        // Each call creates a separate client and Retrofit.
        return createRetrofit(createOkHttpClient(akmGrp, staticIndexBaseUrl), staticIndexBaseUrl);
    }


}
