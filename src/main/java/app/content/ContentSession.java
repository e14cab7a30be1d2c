/*
 * Declares keyed session access: isLocked, isReady and matchesToken return booleans, fetchValue,
 * fetchText and getToken return strings, clearKey takes a key and returns nothing, and five store
 * methods each take one JSONObject result. The store methods and the two fetch reads may throw
 * CitiContentException; getToken, clearKey and the boolean checks declare no checked exception.
 */
package app.content;

import org.json.JSONObject;

public interface ContentSession {
    boolean isLocked(String contentKey);
    void clearKey(String contentKey);
    boolean isReady();
    void storeProfile(JSONObject result) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    void storeSettings(JSONObject result) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    void storeCards(JSONObject result) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    void storeAccounts(JSONObject result) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    void storeBeneficiaries(JSONObject result) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    String fetchValue(String contentKey) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    String fetchText(String url, String contentKey) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    String getToken(String contentKey);
    boolean matchesToken(String contentKey, String contentKey2);
}
