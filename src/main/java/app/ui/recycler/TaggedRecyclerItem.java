/*
 * Recycler data item that carries one extra untyped object besides its parent's data. The
 * constructor passes every argument unchanged to the parent, and the object is only stored and
 * returned, with no type check.
 */
package app.ui.recycler;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class TaggedRecyclerItem extends CitiRecyclerDataItem {

    private Object object;

    public TaggedRecyclerItem(int recyclerCode, String miniLine1, String miniLine2, String shortLine1, String shortLine2, int leadingResId, int tailResId) {
        super(recyclerCode, miniLine1, miniLine2, shortLine1, shortLine2, leadingResId, tailResId);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
