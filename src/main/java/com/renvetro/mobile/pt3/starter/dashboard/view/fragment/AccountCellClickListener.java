/*
 * Handles a tap on one row of the grouped-account list in CMAccountDetailsTPFragment by opening a
 * detail screen for the sub-account at that position. It looks up the product's template through
 * the fragment's view model, and that template picks the navigator call.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

class AccountCellClickListener implements CitiRecyclerViewClickListener {
    final CMAccountDetailsTPFragment fragment;
    final ObjAccountInfoTab tab;

    AccountCellClickListener(CMAccountDetailsTPFragment fragment, ObjAccountInfoTab tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {
        // The template depends only on the fragment's product code, so every row of one list
        // routes the same way.
        String productCode = Integer.toString(this.fragment.productCode);
        String slabId = CMAccountDetailsTPFragment.getBoundViewModel(this.fragment).getProductTypeConfig(productCode).getAccountDetailsTemplate();
        // The amount passed on is the currency symbol, a space and the row's outgoing amount; if
        // the symbol lookup returns $ and the row holds 500.00, the result is "$ 500.00".
        String currency = CMUtils.getCurrencySymbol(this.tab.getCurrency()) + " ";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(currency);
        stringBuilder.append(item.getAmountOutGoing());
        String amount = stringBuilder.toString();
        // Template AccountDetails_140 opens the multi-detail screen with template
        // AccountDetails_125, AccountDetails_100 opens the details screen with its own template,
        // and any other template ignores the tap. position indexes getGroupAccInfo, the same list
        // the rows were built from, so row and account line up.
        if (TextUtils.equals(slabId, "AccountDetails_140")) {
            this.fragment.navigator.openTpMultiDetail((ObjAccountInfoTab) this.tab.getGroupAccInfo().get(position), amount, "AccountDetails_125");
        } else if (TextUtils.equals(slabId, CMAccountDetailsTPFragment.ACCOUNT_DETAILS_100)) {
            this.fragment.navigator.showAccountDetailsWithLop((ObjAccountInfoTab) this.tab.getGroupAccInfo().get(position), amount, slabId, null, false, null);
        }
    }
}
