package com.ralvirio.mobile.domain_common.common.utils;

/**
 * Told which row of a WTMenuCTABottomSheet list was tapped: its text and its position.
 */
public interface WTListItemCickListener {
    void onItemClicked(String item, int position);
}
