/*
 * Maps each cache operation onto one key of the storage session's key-value store. Fixed keys hold
 * the last-open time, the stock and fund lists and the profile, while cache lifetimes and cached
 * strings use keys the caller passes. Getters turn whatever is stored into text with
 * String.valueOf, and lists go in as Gson JSON.
 */
package app.prelogin.store;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse;
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse;

import java.util.List;

/** Keeps the pre-login cache in the storage session's key-value store; lists are kept as JSON. */
public class SessionPreloginCache implements PreloginCache {

    private static final String KEY_LAST_OPEN_TIME = "PRELOGIN_LAST_OPEN_TIME";
    private static final String KEY_STOCKS = "PRELOGIN_STOCKS_RESPONSE";
    private static final String KEY_FUNDS = "PRELOGIN_FUNDS_RESPONSE";
    private static final String KEY_PROFILE = "ProfileData";

    private final StorageSession storageSession;
    private final Gson gson = new Gson();

    public SessionPreloginCache(StorageSession storageSession) {
        this.storageSession = storageSession;
    }

    /**
     * The store is fetched on each call, so every operation uses whichever store the session holds
     * at that moment.
     */
    private KeyValueStore2 store() {
        return storageSession.getStore();
    }

    /**
     * An absent key gives null; a stored Long such as 300000 reads back as "300000".
     */
    private String text(String key) {
        Object value = store().getValue(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public void setCacheExpiry(String key, long cacheTime) {
        store().putValue(key, cacheTime);
    }

    @Override
    public String getCacheExpiry(String key) {
        return text(key);
    }

    @Override
    public void removeCacheEntry(String key) {
        store().removeKey(key);
    }

    @Override
    public void setLastOpenTime(long time) {
        store().putValue(KEY_LAST_OPEN_TIME, time);
    }

    @Override
    public String getLastOpenTime() {
        return text(KEY_LAST_OPEN_TIME);
    }

    @Override
    public void setPreloginStocksResponse(List<TopStockResponse.StockQuote> stocks) {
        // Gson writes a null list as the text "null", so the getter then returns "null" rather
        // than null.
        store().putValue(KEY_STOCKS, gson.toJson(stocks));
    }

    @Override
    public String getPreloginStocksResponse() {
        return text(KEY_STOCKS);
    }

    @Override
    public void setPreloginFundsResponse(List<TopFundResponse.FundProductDetail> funds) {
        store().putValue(KEY_FUNDS, gson.toJson(funds));
    }

    @Override
    public String getPreloginFundsResponse() {
        return text(KEY_FUNDS);
    }

    /**
     * Caller keys share the store with the fixed keys above, so passing "ProfileData" here reads
     * the profile entry as text.
     */
    @Override
    public String getCachedString(String key) {
        return text(key);
    }

    @Override
    public LoginResponse getProfileData() {
        Object profile = store().getValue(KEY_PROFILE);
        // A missing entry, or one of any other type, gives null.
        return profile instanceof LoginResponse ? (LoginResponse) profile : null;
    }
}
