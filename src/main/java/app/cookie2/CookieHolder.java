/*
 * Holds one cookie string in memory and logs a debug line whenever it is replaced; cookieName is a
 * reassignable static.
 */
package app.cookie2;

import app.logging2.Logger2;

public class CookieHolder {

    public static String cookieName = "Cookie";
    private String akamaiCookie;

    public String getAkamaiCookie() {
        return akamaiCookie;
    }

    public void setAkamaiCookie(String akamaiCookie) {
        Logger2.debug("CookieCheck::: setAkamaiCookie triggered");
        this.akamaiCookie = akamaiCookie;
    }


}
