package app.catalog.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class MenuRow extends CitiRecyclerDataItem {

    private MenuItem2 item;

    /**
     * The superclass gets null and -1 instead of the left image, which is applied afterwards
     * through setLeftImg along with the background.
     */
    public MenuRow(int viewheight, String mainText, String subText,
                   int bg, int leftimg, int rightimg, MenuItem2 item
    ) {
        super(viewheight, mainText, subText, null,-1, rightimg);
        this.item = item;
        setBgdrawable(bg);
        setLeftImg(leftimg);
    }

    /**
     * These getters all read through item, so a null item throws NullPointerException on first
     * access.
     */
    public MenuAction getAction() {
        return item.getAction();
    }

    public String getItemTitle() {
        return item.getTitle();
    }

    public String getItemSubtitle() {
        return item.getSubtitle();
    }

    public String getItemTarget() {
        return item.getTarget();
    }

    public String getItemLink() {
        return item.getLink();
    }

    public boolean isItemVisible(){
        return item.isVisible();
    }

    /** The item's menu icon name (what the settings menu builds as its image URL); the screens pick the row's action by it. */
    public String getImageUrl() {
        return item.getIcon();
    }

    public boolean isHidden() {
        return !item.isVisible();
    }

}
