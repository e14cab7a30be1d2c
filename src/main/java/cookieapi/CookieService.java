package cookieapi;

/**
 * The cookies of the CPC velocity web flow: a filtered copy of the web view's cookies is taken
 * (captureCookies) and later handed once to the clear-cookie service (clearCookies).
 */
public interface CookieService {

    void captureCookies();

    void clearCookies();
}
