/*
 * Declares content lookups by a string argument, each returning an Observable of JSONObject
 * content.
 */
package app.server;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public interface DrupalContentService {
    Observable<JSONObject> fetchDrupalContent(String str);

    Observable<JSONObject> getDrupalServerContent(String str);

    Observable<JSONObject> getRewardsDrupalServerContent(String str);
}
