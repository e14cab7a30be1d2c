package com.renvetro.mobile.framework.ui.views.list.comp;

/** Told when the "more" button under a group of rows is tapped, with the group's own adaptor. */
public interface CitiMoreButtonClickListener {

    void onMoreClicked(int groupPosition, CitiRecyclerAdaptor adaptor);
}
