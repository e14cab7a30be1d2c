/*
 * List row model that attaches an arbitrary payload object to the base recycler data item. The
 * three constructors forward different argument sets to matching superclass overloads and then
 * store the payload.
 */
package app.list.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class ObjectDataItem extends CitiRecyclerDataItem {

    private Object object;

    public ObjectDataItem(int viewType, String primaryText, String secondaryText, String rightText, String extraText, String icon,
                          int dataIndex, int chartProgress, boolean isLocked, boolean isFavourite, Object object) {
        super(viewType, primaryText, secondaryText, rightText, extraText, icon, dataIndex, chartProgress, isLocked, isFavourite);
        this.object = object;
    }

    /**
     * Returns the payload untyped, so callers must cast it to the type they stored.
     */
    public Object getObject() {
        return object;
    }

    public ObjectDataItem(int viewType, int dataIndex, String primaryText, String secondaryText, String rightText, Object object) {
        super(viewType, dataIndex, primaryText, secondaryText, rightText);
        this.object = object;
    }

    /**
     * Differs from the first constructor by the leading string identifier. Its ninth argument is
     * named count where the first constructor's is named chartProgress, and each goes to a
     * different superclass overload.
     */
    public ObjectDataItem(String stringIdentifier, int viewType, String primaryText, String secondaryText, String rightText, String extraText, String icon,
                          int dataIndex, int count, boolean isLocked, boolean isFavourite, Object object) {
        super(stringIdentifier, viewType, primaryText, secondaryText, rightText, extraText, icon,
                dataIndex, count, isLocked, isFavourite);
        this.object = object;
    }
}
