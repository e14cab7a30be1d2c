/*
 * Gathers remote JSON into keyed bundles with RxJava zips and reads single items back out of them.
 * createContentSource joins three RemoteDataSource streams under the keys dynamic, application and
 * default. loadDrupalAndBauContent zips that bundle with a ContentApi fetch under drupalContent
 * and mobileServerContent. extractJsonContent returns application's first data entry as raw JSON,
 * and parseDynamicContent decodes the first dynamic or default entry into a ContentItem with Gson.
 * No state is kept between calls.
 */
package app.apprating2;

import app.content.ContentApi;
import app.logging2.Logger2;
import app.model.ContentItem;
import app.remote.RemoteDataSource;
import io.reactivex.rxjava3.core.Observable;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrupalContentLoader extends CommonBaseViewModel {
    /**
     * Builds a dynamic content bundle JSONObject.
     */
    private static JSONObject buildDynamicContentBundle(JSONObject dynamicObj, JSONObject remoteObj, JSONObject customizedDefaultContentObj) throws Throwable {
        // putOpt leaves a key out when its value is null, so a missing part becomes an absent key
        // rather than JSON null. RxJava 3 zip functions may throw, which is why throws Throwable
        // compiles inside the lambda; a failure here reaches subscribers as onError.
        JSONObject returnObj = new JSONObject();
        returnObj.putOpt("dynamic", dynamicObj);
        returnObj.putOpt("application", remoteObj);
        returnObj.putOpt("default", customizedDefaultContentObj);
        return returnObj;
    }

    /**
     * Builds a merged content bundle JSONObject.
     */
    private static JSONObject buildMergedContentBundle(JSONObject drupalObj, JSONObject mobileServerConfigJson) throws Throwable {
        JSONObject returnObj = new JSONObject();
        returnObj.putOpt("drupalContent", drupalObj);
        returnObj.putOpt("mobileServerContent", mobileServerConfigJson);
        return returnObj;
    }

    public JSONObject extractJsonContent(JSONObject content) {
        // Each opt lookup yields null for a missing key or for a value of another type. Each
        // requireNonNull repeats a lookup that an earlier condition has already found non-null.
        // Only data[0] counts: {"application":{"data":[{"attributes":{"json_content":{"k":1}}}]}}
        // gives {"k":1}, and any later entries are ignored.
        if (    content != null &&
                content.optJSONObject("application") != null &&
                Objects.requireNonNull(content.optJSONObject("application")).optJSONArray("data") != null &&
                Objects.requireNonNull(content.optJSONObject("application").optJSONArray("data")).length() > 0 &&
                Objects.requireNonNull(content.optJSONObject("application").optJSONArray("data")).optJSONObject(0) != null &&
                Objects.requireNonNull(Objects.requireNonNull(content.optJSONObject("application").optJSONArray("data")).optJSONObject(0)).optJSONObject("attributes") != null &&
                Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(content.optJSONObject("application").optJSONArray("data")).optJSONObject(0)).optJSONObject("attributes")).optJSONObject("json_content") != null){
            return Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(content.optJSONObject("application").optJSONArray("data")).optJSONObject(0)).optJSONObject("attributes")).optJSONObject("json_content");
        }

        // A null input, an empty data array or any missing step gives a new empty object rather
        // than null.
        return new JSONObject();
    }

    public Observable<JSONObject> createContentSource(RemoteDataSource remoteDataSource) {
        // Zip pairs the nth emission of all three sources, so a bundle appears only after each
        // source has emitted. Argument order decides the keys: fetchStatus goes under dynamic,
        // fetchConfig under application and fetchUserInfo under default.
        if (remoteDataSource.isRatingRequired()) {
            return Observable.zip(
                    remoteDataSource.fetchStatus(),
                    remoteDataSource.fetchConfig(),
                    remoteDataSource.fetchUserInfo(),
                    (dynamicObj, remoteObj, customizedDefaultContentObj) -> buildDynamicContentBundle(dynamicObj, remoteObj, customizedDefaultContentObj)
            );
        }
        // Callers get null, not an empty Observable, when rating is not required;
        // loadDrupalAndBauContent tests for exactly this.
        return null;
    }

    public ContentItem parseDynamicContent(JSONObject jsonContent, Gson gson) {
        ContentItem conItem = null;
        if (jsonContent != null) {
            try {
                // dynamic wins whenever its data array is non-empty, and default is read only
                // otherwise. In both cases only the first entry becomes a ContentItem, parsed from
                // its JSON text.
                if (jsonContent.optJSONObject("dynamic") != null &&
                        Objects.requireNonNull(jsonContent.optJSONObject("dynamic")).optJSONArray("data") != null &&
                        Objects.requireNonNull(jsonContent.optJSONObject("dynamic").optJSONArray("data")).length() > 0) {
                    conItem = gson.fromJson(Objects.requireNonNull(Objects.requireNonNull(jsonContent.optJSONObject("dynamic").optJSONArray("data")).optJSONObject(0)).toString(), ContentItem.class);
                } else if (jsonContent.optJSONObject("default") != null &&
                        Objects.requireNonNull(jsonContent.optJSONObject("default")).optJSONArray("data") != null &&
                        Objects.requireNonNull(jsonContent.optJSONObject("default").optJSONArray("data")).length() > 0) {
                    conItem = gson.fromJson(Objects.requireNonNull(Objects.requireNonNull(jsonContent.optJSONObject("default").optJSONArray("data")).optJSONObject(0)).toString(), ContentItem.class);
                }
            } catch (JsonSyntaxException e) {
                // Only Gson syntax errors are caught here. conItem then stays null, the same
                // result as for null input or when neither part has data.
                Logger2.error("TestDrupal--drupal server response data structure have issue");
            }
        }
        return conItem;
    }

    public Observable<JSONObject> loadDrupalAndBauContent(RemoteDataSource remoteDataSource, ContentApi contentApi, String drupalEndPoint, String configEndPoint){
        // TextUtils.isEmpty treats null and zero-length text alike. This first createContentSource
        // call only serves as a null test; the zip below makes a second call, so isRatingRequired
        // is read twice.
        if(createContentSource(remoteDataSource) != null && !TextUtils.isEmpty(drupalEndPoint)) {
            try {
                // fetchPair is used only when a configEndPoint is given, and its emissions are
                // zipped the same way.
                Observable<JSONObject> drupalAndBauObs = TextUtils.isEmpty(configEndPoint) ? contentApi.fetchJson(drupalEndPoint) :
                                              contentApi.fetchPair(drupalEndPoint, configEndPoint);
                // The content-source bundle lands under drupalContent and each endpoint emission
                // under mobileServerContent, paired by order.
                return Observable.zip(
                    createContentSource(remoteDataSource),
                    drupalAndBauObs,
                    (drupalObj, BAUConfigObj) -> buildMergedContentBundle(drupalObj, BAUConfigObj)
                );
            }catch (JSONException | CitiContentException e) {
                // Either exception raised while building the endpoint Observable falls through to
                // the null return below.
                Logger2.debug("TestDrupal--get error for drupal and BAU content");
            }
        }

        return null;
    }
}
