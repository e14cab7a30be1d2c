/*
 * Extends the framework's recycler list data item with a card item type, footer text, a
 * highlighted flag and a separate accessory text. The full constructor forwards the shared display
 * values to the superclass and keeps the rest in its own fields. The short constructor passes null
 * as the superclass accessory text and leaves footer and accessory text null and highlighted
 * false.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.card;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class CMCardItemModel extends CitiRecyclerDataItem {

    private CMCardItemModel.CardItemType cardItemType;
    private String footerText;
    private boolean highlighted;
    private String accessoryText;

    /**
     * Two accessory texts arrive here: accessoryText goes to the superclass, while
     * cardItemAccessoryText is kept in this class's own field, which this class's getAccessoryText
     * returns.
     */
    public CMCardItemModel(final int id, final String title, final String subtitle, final String accessoryText,
                           final int icon, final int bgColor, final CMCardItemModel.CardItemType cardItemType,
                           final String cardItemFooterText, final boolean cardItemHighlighted, final String cardItemAccessoryText) {
        super(id, title, subtitle, accessoryText, icon, bgColor);
        this.cardItemType = cardItemType;
        footerText = cardItemFooterText;
        highlighted = cardItemHighlighted;
        this.accessoryText = cardItemAccessoryText;
    }

    public String getAccessoryText() {
        return accessoryText;
    }

    public CardItemType getCardItemType() {
        return cardItemType;
    }

    public String getFooterText() {
        return footerText;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * The type chosen for each card item; the last constant is spelled as it stands and must be
     * referenced that way.
     */
    public enum CardItemType {
        IS_TRANSACTION,
        IS_STATEMENT,
        IS_REWARDS,
        IS_DATA_NOT_AVAILABE
    }

    public CMCardItemModel(final int id, final String title, final String subtitle, final int icon, final int bgColor,
                           final CMCardItemModel.CardItemType cardItemType) {
        super(id, title, subtitle, null, icon, bgColor);
        this.cardItemType = cardItemType;
    }
}
