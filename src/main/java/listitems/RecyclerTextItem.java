/*
 * Row model that gives CitiRecyclerDataItem a type, three strings and a style, with null for two
 * slots.
 */
package listitems;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class RecyclerTextItem extends CitiRecyclerDataItem {
    public RecyclerTextItem(int type, String s1, String s2, String s3, int style) {
        super(type, s1, s2, s3, null, null, style);
    }
}
