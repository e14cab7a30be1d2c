/*
 * A list data item that carries one arbitrary object beside the fields passed to
 * CitiRecyclerDataItem, so code receiving a clicked item can read that object back through
 * getObject.
 */
package app.list;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class ObjectDataItem extends CitiRecyclerDataItem {

    private Object object;

    public ObjectDataItem(int listType, String title, String str1, String str2, String str3, String str4, int rightIcon, int imageId, boolean isSelected, boolean isLoading, Object object) {
        super(listType, title, str1, str2, str3, str4, rightIcon, imageId, isSelected, isLoading);
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
