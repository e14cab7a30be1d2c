/*
 * Carries a cookie value and an enabled flag as mutable state, plus static names for the cookie
 * headers and a locale key; those statics are not final, so a reassignment is seen by every
 * reader.
 */
package app.cookie2;

public  class CookieSettings {
   public static String setCookieHeaderName="Set-Cookie";
   public static String cookieHeaderName ="Cookie";
   public static String defaultLocaleKey="defaultLocale";
   /**
    * Stays false until setEnabled is called.
    */
   private  boolean enabled;
   private String cookieValue;

    public String getCookieValue() {
        return cookieValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCookieValue(String cookieValue) {this.cookieValue = cookieValue;}

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
