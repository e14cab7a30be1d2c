package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

/** A list row whose loading, tick and selection state the list's click listeners drive. */
public interface CitiViewHolder {

    boolean isLoading();

    boolean isSelected();

    void showProgress();

    void hideProgress();

    void showTickeIcon();

    void hideTickIcon();

    void showUnselectedIcon();

    void setListContentDesc(String contentDesc);
}
