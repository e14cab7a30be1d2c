package paymentsummary;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

/**
 * Grid cell of the payment menu sheet: icon, title and subtitle, carrying the menu row it shows.
 */
public class DashboardRecyclerItem extends CitiRecyclerDataItem {

    private final Object object;

    public DashboardRecyclerItem(int listType, int icon, String title, String subtitle, Object object) {
        super(listType, icon, title, subtitle, null);
        this.object = object;
    }

    public DashboardRecyclerItem(int listType, String title, String subtitle, Object object) {
        super(listType, title, subtitle);
        this.object = object;
    }

    /** Chip cell: title and left icon; a rightIcon of -1 shows no arrow. The base item has no text padding. */
    public DashboardRecyclerItem(int listType, String title, int icon, int rightIcon, int textPadding, Object object) {
        super(listType, title, null, icon, rightIcon != -1);
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
