package app.remote;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.ralvirio.mobile.domain_common.apprating.model.ProxyAppRatingResponse;

import java.util.Map;

import org.json.JSONObject;

import app.model.IndexedLabel;
import yo.n_2;

/**
 * Remote session and data calls. Each fetch method hands back its payload wrapped in n_2 rather
 * than directly, so callers always go through n_2 to reach the result.
 */
public interface RemoteDataSource {
    void invalidate();

    boolean isEnabled();

    boolean isLoggedIn();

    boolean isRatingRequired();

    void clearSession();

    void addListener(IndexedLabel listener);

    void setAuthToken(String token);

    n_2<JSONObject> fetchUserInfo();

    n_2<JSONObject> fetchConfig();

    n_2<JSONObject> fetchStatus();

    n_2<String> fetchRatingText(String feature, String user, String rating, String ratingVersion, String method, Map<String, String> response);

    n_2<ApiResponseWrapperAlt<ProxyAppRatingResponse>> fetchAppRating(String feature, String user, String vendor, String timestamp, String language, Map<String, String> response);
}
