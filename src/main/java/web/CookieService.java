package web;

import android.webkit.CookieManager;

import javax.inject.Inject;

/**
 * The cookies the web views hold: the session's are dropped when a screen is left, all of them
 * at logout.
 */
public class CookieService {

    @Inject
    public CookieService() {
    }

    public void reset() {
        CookieManager.getInstance().removeSessionCookies(null);
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
