package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;

/** Told when an account row of the dashboard list is tapped. */
public interface DashboardAccountClickListener {

    void onAccountsViewClicked(View view, int position, Accounts account);
}
