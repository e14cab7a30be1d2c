package com.renvetro.mobile.framework.ui.views.list.comp.model;

import com.renvetro.mobile.framework.ui.views.list.core.models.ExpandableGroup;

import java.util.List;

/**
 * The type Category.
 */
public class Category extends ExpandableGroup<Accounts> {
    private String categoryName;
    private String categoryAmount;
    private List<Accounts> allAccounts;
    /**
     * Defaults to an empty text because the adapter calls getGwText().toString() on attach. The
     * four-argument constructor and the setter can still store null.
     */
    private CharSequence gwText="";
    /**
     * The adapter sets this on expand and collapse and reads it when a header is attached.
     */
    private boolean isexpanded = false;

    /**
     * Instantiates a new Category.
     *
     * @param categoryName   the category name
     * @param categoryAmount the category amount
     * @param allAccounts    the all accounts
     */
    public Category(String categoryName, String categoryAmount, List<Accounts> allAccounts) {
        // The name becomes the group title, and the same list instance becomes both the group's
        // items and allAccounts.
        super(categoryName, allAccounts);
        this.categoryName = categoryName;
        this.categoryAmount = categoryAmount;
        this.allAccounts = allAccounts;

    }
    
    public Category(String categoryName, String categoryAmount, List<Accounts> allAccounts, CharSequence gwText) {
        super(categoryName, allAccounts);
        this.categoryName = categoryName;
        this.categoryAmount = categoryAmount;
        this.allAccounts = allAccounts;
        this.gwText = gwText;

    }

    /**
     * Gets category name.
     *
     * @return the category name
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Sets category name.
     *
     * @param categoryName the category name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Gets category amount.
     *
     * @return the category amount
     */
    public String getCategoryAmount() {
        return categoryAmount;
    }

    /**
     * Sets category amount.
     *
     * @param categoryAmount the category amount
     */
    public void setCategoryAmount(String categoryAmount) {
        this.categoryAmount = categoryAmount;
    }

    /**
     * Is isexpanded.
     *
     * @return the isexpanded
     */
    public boolean isIsexpanded() {
        return isexpanded;
    }

    /**
     * Sets isexpanded.
     *
     * @param isexpanded the isexpanded
     */
    public void setIsexpanded(boolean isexpanded) {
        this.isexpanded = isexpanded;
    }

    /**
     * Gets gw text.
     *
     * @return the gw text
     */
    public CharSequence getGwText() {
        return gwText;
    }

    /**
     * Sets gw text.
     *
     * @param gwText the gw text
     */
    public void setGwText(CharSequence gwText) {
        this.gwText = gwText;
    }
}
