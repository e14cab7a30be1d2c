/*
 * Captures selected cookies from the WebView cookie store for one looked-up URL, then sends them
 * to a remote service to be cleared. captureCookies must run before clearCookies, because
 * clearCookies sends only what the cachedCookie field holds and empties that field after queuing
 * the request. Both methods do nothing while the looked-up feature flag is off.
 */
package app.cookies;

import rules.RulesManager;

import android.text.TextUtils;
import android.webkit.CookieManager;

import app.logging2.Logger2;

import com.renvetro.mobile.pt3.starter.cpcvelocity.data.service.CpcVelocityService;

import cookieapi.CookieService;

import kdkj.strings.StringIndexer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CpcCookieManager implements CookieService {

    private CpcVelocityService service;
    private RulesManager config;
    private String cookieUrl = StringIndexer._getString("5487");
    /**
     * Filtered cookie text from the last capture that matched anything; null until then, and null
     * again after each clearCookies call.
     */
    private String cachedCookie;

    public CpcCookieManager(CpcVelocityService service, RulesManager config) {
        this.service = service;
        this.config = config;
    }

    private boolean isEnabled() {
        return config.isFeatureEnabled(StringIndexer._getString("5488"));
    }

    @Override
    public void captureCookies() {
        try {
            if (!isEnabled()) return;
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager == null || TextUtils.isEmpty(cookieUrl)) return;
            String cookie = cookieManager.getCookie(cookieUrl);
            if (TextUtils.isEmpty(cookie)) return;
            // Splits the cookie on a looked-up separator and keeps only pieces starting with
            // either of two looked-up prefixes, appending a looked-up suffix after each kept
            // piece.
            String[] data = cookie.split(StringIndexer._getString("5489"));
            if (data == null || data.length == 0) return;
            StringBuilder cookieBuilder = new StringBuilder();
            for (String value : data) {
                if (value.startsWith(StringIndexer._getString("5490"))
                        || value.startsWith(StringIndexer._getString("5491"))) {
                    cookieBuilder.append(value);
                    cookieBuilder.append(StringIndexer._getString("5492"));
                }
            }
            String updatedCookie = cookieBuilder.toString();
            // When nothing matched, the previous cache is kept, so an empty capture never
            // overwrites it.
            if (!TextUtils.isEmpty(updatedCookie)) {
                cachedCookie = updatedCookie;
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, and the cache stays as it was.
            Logger2.error(StringIndexer._getString("5493") + e.getMessage());
        }
    }

    @Override
    public void clearCookies() {
        if (!isEnabled()) return;
        if (CookieManager.getInstance() == null) return;
        if (TextUtils.isEmpty(cookieUrl)) return;
        String currentCookie = cachedCookie;
        if (TextUtils.isEmpty(currentCookie)) return;
        String host = cookieUrl + StringIndexer._getString("5494");
        // The request is asynchronous, and its callbacks only log the error or the HTTP status
        // code, so the outcome never changes the cache.
        service.cpcClearCookieGetService(host, currentCookie).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                if (throwable != null) {
                    Logger2.error(StringIndexer._getString("4668") + throwable.getMessage());
                }
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> apiResponse) {
                if (apiResponse != null) {
                    Logger2.debug(StringIndexer._getString("4669") + apiResponse.code());
                }
            }
        });
        // Cleared right after queuing rather than on success, so a later clearCookies call returns
        // early until another capture fills the cache.
        cachedCookie = null;
    }
}
