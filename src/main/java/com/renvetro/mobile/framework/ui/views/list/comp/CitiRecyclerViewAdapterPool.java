/*
 * Static factory methods that build list adapters only for a non-empty item list and return null
 * otherwise, so a caller can skip attaching an adapter. The private constructor prevents
 * instances. The two recycler adaptor overloads differ only in whether an add-new click listener
 * is passed on.
 */
package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;

import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerAddNewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.DashboardAccountClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.DashboardCategoryAccountClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Category;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;

import java.util.List;

public class CitiRecyclerViewAdapterPool {

    private CitiRecyclerViewAdapterPool(){

    }

    /**
     * A null or empty list returns null.
     */
    public static CitiRecyclerAdaptor getCitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> allItems, CitiRecyclerViewClickListener citiRecyclerViewClickListener, CitiRecyclerAddNewClickListener citiRecyclerAddNewClickListener){
        if(allItems != null && allItems.size() > 0) {
            return new CitiRecyclerAdaptor(context, allItems, citiRecyclerViewClickListener, citiRecyclerAddNewClickListener);
        }
        return null;
    }

    public static DashboardAccountsAdapter getDashboardAccountsAdapter(List<Accounts> allAccounts, DashboardAccountClickListener dashboardAccountClickListener){
        if(allAccounts != null && allAccounts.size() > 0) {
            return new DashboardAccountsAdapter(allAccounts, dashboardAccountClickListener);
        }
        return null;
    }

    /**
     * Unlike the other factories, this one needs a non-null list; an empty one returns null.
     */
    public static DashboardAccountsCategoryAdapter getDashboardAccountsCategoryAdapter(List<Category> allCategories, DashboardCategoryAccountClickListener dashboardCategoryAccountClickListener){
        allCategories.toString();
        if(allCategories.size() > 0) {
            return new DashboardAccountsCategoryAdapter(allCategories, dashboardCategoryAccountClickListener);
        }
        return null;
    }
    /**
     * Same as the first overload but without an add-new listener.
     */
    public static CitiRecyclerAdaptor getCitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> allItems, CitiRecyclerViewClickListener citiRecyclerViewClickListener){
        if(allItems != null && allItems.size() > 0) {
            return new CitiRecyclerAdaptor(context, allItems, citiRecyclerViewClickListener);
        }
        return null;
    }

}
