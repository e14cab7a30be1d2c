package app.service;

import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.e2e.service.InitProxyNGAService;
import com.renvetro.mobile.framework.e2e.service.InitService;

import converter.ConverterFactories;

import java.net.URL;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the clients and services of the E2E set-up: the presignon init call and the NGA proxy
 * key exchange on the app's base URL, and the certificate check of a web page, pinned to the key
 * the page names.
 */
public class ServiceFactory {

    private final OkHttpClient initClient;
    private final Provider<OkHttpClient> apiClient;
    private final String baseUrl;

    @Inject
    public ServiceFactory(@Named("INIT_CLIENT") OkHttpClient initClient, @Named("API_CLIENT") Provider<OkHttpClient> apiClient,
                          @Named("BASE_URL") String baseUrl) {
        this.initClient = initClient;
        this.apiClient = apiClient;
        this.baseUrl = baseUrl;
    }

    public OkHttpClient createClient() {
        return initClient;
    }

    public Retrofit createRetrofit(OkHttpClient client) {
        return retrofit(client, baseUrl);
    }

    public InitService createInitService(Retrofit retrofit) {
        return retrofit.create(InitService.class);
    }

    public OkHttpClient createProxyClient() {
        return apiClient.get();
    }

    public Retrofit createProxyRetrofit(OkHttpClient client) {
        return retrofit(client, baseUrl);
    }

    public InitProxyNGAService createProxyService(Retrofit retrofit) {
        return retrofit.create(InitProxyNGAService.class);
    }

    /** A client for url's host, pinned to the certificate key given unless on an emulator. */
    public OkHttpClient createCertClient(String url, String keyHeader, Context context, boolean isEmulator) throws java.net.MalformedURLException {
        OkHttpClient.Builder builder = initClient.newBuilder();
        if (!isEmulator && !TextUtils.isEmpty(keyHeader)) {
            builder.certificatePinner(new CertificatePinner.Builder()
                    .add(new URL(url).getHost(), "sha256/" + keyHeader)
                    .build());
        }
        return builder.build();
    }

    public Retrofit createCertRetrofit(OkHttpClient client, String baseUrl) {
        return retrofit(client, baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
    }

    private static Retrofit retrofit(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }
}
