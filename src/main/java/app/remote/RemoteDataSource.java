package app.remote;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.ralvirio.mobile.domain_common.apprating.model.ProxyAppRatingResponse;

import java.util.Map;

import org.json.JSONObject;

import app.model.IndexedLabel;
import io.reactivex.rxjava3.core.Observable;

/**
 * Remote session and data calls. Each fetch method hands back its payload wrapped in Observable rather
 * than directly, so callers always go through Observable to reach the result.
 */
public interface RemoteDataSource {
    void invalidate();

    boolean isEnabled();

    boolean isLoggedIn();

    boolean isRatingRequired();

    void clearSession();

    void addListener(IndexedLabel listener);

    void setAuthToken(String token);

    Observable<JSONObject> fetchUserInfo();

    Observable<JSONObject> fetchConfig();

    Observable<JSONObject> fetchStatus();

    Observable<String> fetchRatingText(String feature, String user, String rating, String ratingVersion, String method, Map<String, String> response);

    Observable<ApiResponseWrapperAlt<ProxyAppRatingResponse>> fetchAppRating(String feature, String user, String vendor, String timestamp, String language, Map<String, String> response);
}
