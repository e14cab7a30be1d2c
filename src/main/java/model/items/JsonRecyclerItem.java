/*
 * Adds a JSONObject payload to CitiRecyclerDataItem: both constructors store the given reference
 * as is, and getData returns it. The two constructors differ only in which superclass constructor
 * they call.
 */
package model.items;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

import org.json.JSONObject;

public class JsonRecyclerItem extends CitiRecyclerDataItem {

    private JSONObject data;

    public JsonRecyclerItem(int leftIconRes, String label, int rightIconRes, JSONObject data) {
        super(leftIconRes, label, rightIconRes);
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public JsonRecyclerItem(String label, int leftIconRes, String iconDescription, int rightIconRes, JSONObject data) {
        super(label, leftIconRes, iconDescription, rightIconRes);
        this.data = data;
    }
}
