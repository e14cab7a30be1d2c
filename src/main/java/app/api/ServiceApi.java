/*
 * Declares the service layer that callers use for configuration lookups, session and credential
 * state, request headers, value encryption and network work. Operations that reach a server (init,
 * fetching init or proxy info, running a Retrofit Call, downloading a file) hand back RxJava
 * Observables, and callers subscribe to receive results. Plain getters such as isReady,
 * isSessionValid and getToken report local state synchronously.
 */
package app.api;

import android.content.Context;

import com.renvetro.mobile.framework.e2e.model.InitProxyNGAResponse;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Observable;

/**
 * onRequestEncrypted is the only member with a body, an empty default, so implementers must supply
 * every other method and may ignore the encryption notice.
 */
public interface ServiceApi {

    boolean isReady();

    boolean isEnabled(String configName);

    void reset();

    void clearSession();

    void setCredentials(String usn, String psw);

    String getConfigValue(String option);

    String getDeviceId();

    void setHeaders(Map<String, String> headers);

    boolean isSessionValid();

    String getSessionKey();

    String getToken();

    /**
     * Calls that reach the network return Observable values rather than plain results.
     */
    Observable<InitResponse> fetchInitResponse();

    Observable<ApiResponseWrapper<InitProxyNGAResponse>> fetchProxyNgaInfo();

    <T> Observable<T> callService(Call<T> call, String endpoint);

    /**
     * newConfigFile and the Context are passed by the caller alongside the file name; the
     * Observable emits the raw ResponseBody.
     */
    Observable<ResponseBody> downloadFile(String url, String fileName, Context context, boolean newConfigFile);

    boolean isInitialized();

    String encryptValue(String value, boolean includeIV);

    Observable<InitResponse> init();

    void refresh();

    long getLastUpdateTime();

    /** Told after a request body was encrypted for an eligible screen. */
    default void onRequestEncrypted() {
    }
}
