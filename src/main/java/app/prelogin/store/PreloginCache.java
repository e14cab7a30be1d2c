package app.prelogin.store;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopFundResponse;
import com.renvetro.mobile.pt3.starter.preloginarticles.data.response.TopStockResponse;

import java.util.List;

/** What the pre-login screens keep between visits: widget data, cache lifetimes and the profile. */
public interface PreloginCache {

    void setCacheExpiry(String key, long cacheTime);

    /** The lifetime stored under key, as text, or null. */
    String getCacheExpiry(String key);

    void removeCacheEntry(String key);

    void setLastOpenTime(long time);

    /** When the widgets were last refreshed, as text, or null. */
    String getLastOpenTime();

    void setPreloginStocksResponse(List<TopStockResponse.StockQuote> stocks);

    /** The stored stocks as JSON, or null. */
    String getPreloginStocksResponse();

    void setPreloginFundsResponse(List<TopFundResponse.FundProductDetail> funds);

    /** The stored funds as JSON, or null. */
    String getPreloginFundsResponse();

    /** The text stored under key in the session, or null. */
    String getCachedString(String key);

    /** The signed-in customer's profile, or null. */
    LoginResponse getProfileData();
}
