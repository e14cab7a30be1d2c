package listeners;

import org.json.JSONObject;

/**
 * What the fragments of an activity tell it: that they are ready, that they are loading, and the
 * extras of the web layer.
 */
public interface ActivityListener {

    void onActivityReady();

    void setLoading(boolean status);

    void setJsonExtras(JSONObject jsonExtras);
}
