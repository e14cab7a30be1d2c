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

    /** The item's menu id ("person_info_cards", "investment_level_one", ...); the screens pick the row's action by it. */
    public String getImageUrl() {
        return item.getValue();
    }

    /** The id of the section the item sits in. */
    public String getLabel() {
        return item.getTag();
    }

    /** The content keys of the item's sub-menu section and title (the next menu level's arguments). */
    public String getBadge() {
        return item.getDescription();
    }

    public String getFooter() {
        return item.getLink();
    }

    public boolean isHidden() {
        return !item.isVisible();
    }

}
