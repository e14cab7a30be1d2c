package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;

/** Told when an account row inside a dashboard category is tapped. */
public interface DashboardCategoryAccountClickListener {

    void onAccountsViewClicked(View view, int groupPosition, int childPosition, Accounts account);
}
