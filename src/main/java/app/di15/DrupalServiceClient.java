/*
 * Builds a content service stack in three steps a caller chains. createOkHttpClient makes a client
 * with a certificate pinner, 100-second timeouts and a fixed interceptor order. createRetrofit
 * binds a client to the stored base URL. createDrupalService turns that Retrofit into an
 * IContentDrupalService. All fields are set once in the constructor and only read afterwards.
 */
package app.di15;

import com.renvetro.mobile.framework.content.network.service.IContentDrupalService;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;

import java.util.concurrent.TimeUnit;

import app.auth.interceptor.ResponseCheckInterceptor;
import app.converter.ConverterFactories;
import app.logging2.Logger2;
import network.interceptor.InterceptorRegistry;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class DrupalServiceClient {
  private CertConfig certConfig;
  private HttpLoggingInterceptor loggingInterceptor;
  ResponseCheckInterceptor headerInterceptor;
  private String baseUrl;
  private CertPinnerBuilder certPinnerBuilder;

  public DrupalServiceClient(CertConfig certConfig, HttpLoggingInterceptor loggingInterceptor,
                             ResponseCheckInterceptor headerInterceptor, String baseUrl,
                             CertPinnerBuilder certPinnerBuilder) {
    this.certConfig = certConfig;
    this.loggingInterceptor = loggingInterceptor;
    this.headerInterceptor = headerInterceptor;
    this.baseUrl = baseUrl;
    this.certPinnerBuilder = certPinnerBuilder;
  }



  /**
   * There are three outcomes. A builder returned by CertPinnerBuilder is built into a pinner. A
   * null builder gives an empty pinner with no pins. Any exception is logged and null is returned.
   * The lookup uses the stored baseUrl and the fixed string "drupal".
   */
  public CertificatePinner createCertPinner(){
    CertificatePinner certPinner;
    try {
      CertificatePinner.Builder certPinnerBuilder =
              this.certPinnerBuilder.buildCertPinner(baseUrl, "drupal");
      if (certPinnerBuilder != null) {
        certPinner = certPinnerBuilder.build();
      } else {
        Logger2.debug("Drupal cert pinner Couldnt create pinned okhttp client");
        certPinner = new CertificatePinner.Builder().build();
      }
    } catch (Exception e) {
      Logger2.error("Drupal cert pinner Exception->"  + e.getMessage());
      certPinner = null;
    }
    return certPinner;
  }

  public OkHttpClient createOkHttpClient() {

    // createCertPinner runs again for every client built, so the pinner lookup is repeated each
    // time.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .certificatePinner(createCertPinner());


    builder.connectTimeout(100, TimeUnit.SECONDS);
    builder.readTimeout(100, TimeUnit.SECONDS);
    builder.writeTimeout(100, TimeUnit.SECONDS);

    //registered interceptors first
    InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);

    //then the header and logging interceptors
    builder.addInterceptor(headerInterceptor);
    // Added last, so as an application interceptor it sees the request after every earlier
    // interceptor has changed it, and sees the response before they do.
    builder.addInterceptor(loggingInterceptor);

    return builder.build();
  }

  public Retrofit createRetrofit(OkHttpClient okHttpClient){
    // The URL comes from the constructor, not from the client. Retrofit.Builder refuses a null
    // base URL or one whose path does not end in a slash.
    return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ConverterFactories.a())
            .client(okHttpClient)
            .build();
  }


  public IContentDrupalService createDrupalService(Retrofit retrofit)
  {
    IContentDrupalService drupalService = retrofit.create(IContentDrupalService.class);
    return drupalService;
  }
}
