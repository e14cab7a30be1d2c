/*
 * RecyclerView adapter that shows a list of Accounts, using each item's list type as its view
 * type. onCreateViewHolder maps that type to a layout and passes it to AccountViewHolder, which
 * looks up the views for that layout, and onBindViewHolder hands the item to the holder and routes
 * row clicks to the dashboard listener. The list is stored as given, not copied.
 */
package com.renvetro.mobile.framework.ui.views.list.comp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.DashboardAccountClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;

import java.util.List;

public class DashboardAccountsAdapter extends RecyclerView.Adapter<AccountViewHolder> {

    private List<Accounts> allAccounts;

    private DashboardAccountClickListener dashboardAccountClickListener;

    public DashboardAccountsAdapter(List<Accounts> allAccounts, DashboardAccountClickListener dashboardAccountClickListener) {
        this.allAccounts = allAccounts;
        this.dashboardAccountClickListener = dashboardAccountClickListener;
    }

    @Override
    public int getItemCount() {
        return allAccounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same integer selects the inflated layout and the holder's binding branch.
        return allAccounts.get(position).getListType();
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountViewHolder holder, final int position) {

        final Accounts accountData = allAccounts.get(position);

        holder.attachAccount(accountData);

        // the "add currency" row handles its own clicks
        if(accountData.getListType() != 7){

            ((View) holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, row clicks do nothing.
                    if(dashboardAccountClickListener != null) {
                        // Uses the position captured at bind time and reads the item from the list
                        // when the click happens.
                        dashboardAccountClickListener.onAccountsViewClicked(holder.itemView, position, allAccounts.get(position));
                    }
                }
            });
        }
    }

    @NonNull
    @Override

    public AccountViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewGroup) {

        // Types with no case here, such as 3, use this default layout.
        int layoutID = AppResources.layout.dashboard_account_view;

        switch (viewGroup){
            case 4:
                layoutID = AppResources.layout.dashboard_account_view_gw_on;
                break;
            case 5:
                layoutID = AppResources.layout.dashboard_account_view_gw;
                break;
            case 6:
                layoutID = AppResources.layout.dashboard_account_gw_currency;
                break;
            case 7:
                layoutID = AppResources.layout.dashboard_account_gw_currency_add;
                break;
            case 8:
                layoutID = AppResources.layout.dashboard_layout;
                break;
            case 9:
                layoutID = AppResources.layout.dashboard_account_hk;
                break;

        }

        final View accountView = LayoutInflater.from(parent.getContext()).inflate(layoutID,
                parent, false);

        // The holder gets the same view type, so it looks up the views of the layout just
        // inflated.
        return  new AccountViewHolder(accountView, viewGroup, parent.getContext());
    }
}
