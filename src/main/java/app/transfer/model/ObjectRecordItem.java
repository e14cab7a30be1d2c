/*
 * List item that adds an arbitrary payload object to its superclass's display fields. Each of the
 * four constructors forwards its display arguments unchanged to the matching superclass
 * constructor and keeps its last argument as the payload.
 */
package app.transfer.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class ObjectRecordItem extends CitiRecyclerDataItem {
    private Object payload;

    public ObjectRecordItem(int type, String title, String subtitle1, String subtitle2, String subtitle3, String subtitle4, int textalign, int titleAlpha, Object record) {
        super(type, title, subtitle1, subtitle2, subtitle3, subtitle4, textalign, titleAlpha);
        payload = record;
    }

    /**
     * Returns the payload untyped, so callers cast it to whatever type they stored. It is null if
     * the constructor received null.
     */
    public Object getObject() {
        return payload;
    }

    /**
     * Unlike the other constructors, this one passes subtitle before title to the superclass and
     * takes neither an id nor a text alignment.
     */
    public ObjectRecordItem(int type, int paddding, String subtitle, String title, String actionLabel, Object record) {
        super(type, paddding, subtitle, title, actionLabel);
        payload = record;
    }

    public ObjectRecordItem(
            String id,
            int type,
            String title,
            String subtitle1,
            String subtitle2,
            String subtitle3,
            String subtitle4,
            int textalign,
            Object record) {
        super(id, type, title, subtitle1, subtitle2, subtitle3, subtitle4, textalign);
        payload = record;
    }

    public ObjectRecordItem(
            String id,
            int type,
            String title,
            String subtitle1,
            String subtitle2,
            String subtitle3,
            String subtitle4,
            int textalign,
            int titleAlpha,
            Object record) {
        super(id, type, title, subtitle1, subtitle2, subtitle3, subtitle4, textalign, titleAlpha);
        payload = record;
    }

}
