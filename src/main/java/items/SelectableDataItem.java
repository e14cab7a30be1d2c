/*
 * Extends the framework list row with one extra string that the row returns when picked; every
 * other constructor argument passes unchanged to the parent.
 */
package items;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

/** A list row that carries the value reported when the row is picked. */
public class SelectableDataItem extends CitiRecyclerDataItem {
    /**
     * Fixed at construction; it may be null, since nothing here checks it.
     */
    private final String value;

    public SelectableDataItem(int id, String title, String subtitle, String imageUrl, String imageContentDescription, String iconTintContentDescription,
                              int providerImageID, int nextImageID, boolean hasMoreSubChoices, boolean isSelected, String value) {
        super(id, title, subtitle, imageUrl, imageContentDescription, iconTintContentDescription, providerImageID, nextImageID, hasMoreSubChoices, isSelected);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
