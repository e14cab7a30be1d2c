/*
 * Keeps a mutable JSON tree up to three levels deep (field, parent, object) with read, existence,
 * write and removal methods. A concurrent set of pinned field names sits alongside it: writeObject
 * fills the set, and remove and reset drain it. hasKey reports a field only when it is both
 * present and pinned, and writeObject uses that test to decide whether to overwrite. Every write
 * method requires the injected JSON to be non-null. When the field name contains a marker string,
 * each write posts a bus event and logs the field.
 */
package app.content2;

import app.content.ContentStore;

import events.EventBus;
import events.BusEvent;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.content.exception.CitiContentException;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import kdkj.strings.StringIndexer;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class JsonContentCache implements ContentStore {

    private JSONObject content;
    private final Set<String> pinnedKeys = ConcurrentHashMap.newKeySet();

    @Inject
    public JsonContentCache(@Named("NAMED_JSON_HOLDER") JSONObject content) {
        this.content = content;
    }


    /**
     * Read operations
     */
    @Override
    public Object readObject(String field, String parent, String object) throws JSONException, CitiContentException {
        // Returns null when content is null or any argument is empty; a missing level or
        // non-object value instead throws JSONException to the caller.
        return content != null &&
                !CommonUtils.isNullOrEmpty(field) &&
                !CommonUtils.isNullOrEmpty(parent) &&
                !CommonUtils.isNullOrEmpty(object) ?
                content
                        .getJSONObject(field).getJSONObject(parent).getString(object) :
                null;
    }

    @Override
    public boolean hasKey(String field) {
        // Fields written only through writeJson, writeNested or writeEntry are present but never
        // pinned, so they report false here.
        return !CommonUtils.isNullOrEmpty(field) &&
                content != null &&
                content.length() != 0 &&
                !content.isNull(field) &&
                pinnedKeys.contains(field);
    }

    @Override
    public Object readValue(String field) throws CitiContentException {
        if (content != null && !CommonUtils.isNullOrEmpty(field)) {
            try {
                // A missing or non-object field is printed and answered with null, unlike
                // readEntry, which lets the JSONException escape.
                return content
                        .getJSONObject(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean hasEntryFor(String field, String parent) {
        if (!CommonUtils.isNullOrEmpty(field) &&
                !CommonUtils.isNullOrEmpty(field) &&
                content != null &&
                content.length() != 0) {
            try {
                // A missing or non-object field throws JSONException and so gives false; the
                // result is true only when parent maps to a non-null value.
                return !content
                        .getJSONObject(field)
                        .isNull(parent);
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public Object readEntry(String field, String parent) throws JSONException, CitiContentException {
        return content != null &&
                !CommonUtils.isNullOrEmpty(field) &&
                !CommonUtils.isNullOrEmpty(parent) ?
                content.getJSONObject(field).getJSONObject(parent) :
                null;
    }


    /**
     * Write operations
     */
    @Override
    public void writeJson(String field, JSONObject value) throws JSONException, CitiContentException {
        if (!CommonUtils.isNotNull(content)) {
            throw new CitiContentException(StringIndexer._getString("755"));
        }
        // Overwrites any existing value under field without touching the pinned set; org.json
        // removes the key when value is null.
        content.put(field, value);
        if (field.contains(StringIndexer._getString("752"))) {
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("753"), 797979));
            Logger2.debug(StringIndexer._getString("754") + field );
        }
    }

    @Override
    public void writeNested(String field, String parent, JSONObject object) throws JSONException, CitiContentException {
        if (!CommonUtils.isNotNull(content)) {
            throw new CitiContentException(StringIndexer._getString("759"));
        }
        // Inserts only when no non-null entry exists, so an existing parent value is kept; the
        // field object is created first when absent, and an existing non-object field makes
        // getJSONObject throw.
        if (!hasEntryFor(field, parent)) {
            if (content.has(field))
                content.getJSONObject(field).put(parent, object);
            else content.put(field, new JSONObject().put(parent, object));
        }
        // The event and log happen even when nothing was inserted.
        if (field.contains(StringIndexer._getString("756"))) {
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("757"), 797979));
            Logger2.debug(StringIndexer._getString("758") + field );
        }

    }

    @Override
    public void writeEntry(String field, String parent, JSONObject object) throws JSONException, CitiContentException {
        if (!CommonUtils.isNotNull(content)) {
            throw new CitiContentException(StringIndexer._getString("763"));
        }
        // Unlike writeNested, this always overwrites parent within the field.
        if (content.has(field))
            content.getJSONObject(field).put(parent, object);
        else content.put(field, new JSONObject().put(parent, object));
        if (field.contains(StringIndexer._getString("760"))) {
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("761"), 797979));
            Logger2.debug(StringIndexer._getString("762") + field );
        }
    }

    @Override
    public void writeObject(String field, JSONObject object) throws JSONException, CitiContentException {
        if (!CommonUtils.isNotNull(content)) {
            throw new CitiContentException(StringIndexer._getString("767"));
        }
        // Once a field is pinned the first write wins: writeObject("a", x) then writeObject("a",
        // y) leaves x. A field that is present but unpinned, e.g. from writeJson, is overwritten
        // and then pinned.
        if (!hasKey(field)) content.put(field, object);
        pinnedKeys.add(field);

        if (field.contains(StringIndexer._getString("764"))) {
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("765"), 797979));
            Logger2.debug(StringIndexer._getString("766") + field );
        }

    }


    /**
     * Remove, lookup and reset operations
     */
    @Override
    public void remove(String field) {
        // isNull is also true for JSON null values, so such an entry is neither removed nor
        // unpinned.
        if (field != null && content != null && !content.isNull(field)) {
            content.remove(field);
            pinnedKeys.remove(field);
        }
    }

    @Override
    public boolean matches(String field, String parent, String object) {
        if (!CommonUtils.isNullOrEmpty(field) &&
                !CommonUtils.isNullOrEmpty(parent) &&
                !CommonUtils.isNullOrEmpty(object) &&
                content != null &&
                content.length() != 0) {
            try {
                // Gives false when any level is missing or is not an object.
                return !content
                        .getJSONObject(field)
                        .getJSONObject(parent)
                        .isNull(object);
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        // A new iterator is taken for each removal, so the loop never removes keys while
        // iterating; the same JSON instance is emptied rather than replaced.
        while (content.length() > 0) {
            content.remove(content.keys().next());
        }
        pinnedKeys.clear();
    }

}
