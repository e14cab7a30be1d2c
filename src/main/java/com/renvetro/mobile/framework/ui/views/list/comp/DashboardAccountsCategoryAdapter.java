/*
 * Shows Category headers with their Accounts rows in an expandable list where only one category
 * stays open at a time: opening a group collapses the one tracked in previousExpandedGroup. Every
 * header holder created is kept in categoryViewHolders, so applyAlpha can set the text alpha of
 * all headers at once from the shared isCollapsed flag. The adapter registers itself as its own
 * expand/collapse listener during the first group bind. From then on each expand or collapse
 * updates the Category's expanded flag and notifies the optional dashboard listener. An expand can
 * also scroll a container given through setAutoScrollOnClick.
 */
package com.renvetro.mobile.framework.ui.views.list.comp;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.DashboardCategoryAccountClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.DashboardGroupExpandCollapseListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Category;
import com.renvetro.mobile.framework.ui.views.list.core.MultiTypeExpandableRecyclerViewAdapter;
import com.renvetro.mobile.framework.ui.views.list.core.listeners.GroupExpandCollapseListener;
import com.renvetro.mobile.framework.ui.views.list.core.models.ExpandableGroup;
import com.renvetro.mobile.framework.ui.views.list.core.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Dashboard accounts category adapter.
 */
public class DashboardAccountsCategoryAdapter extends MultiTypeExpandableRecyclerViewAdapter<CategoryViewHolder, ChildViewHolder> implements GroupExpandCollapseListener {

    private List<? extends ExpandableGroup> groups;
    private DashboardCategoryAccountClickListener dashboardAccountClickListener;
    /**
     * The one group currently open, or null when none is open; it is the group that the next
     * expand closes.
     */
    private ExpandableGroup previousExpandedGroup;
    private LinearLayout categoryParentLL;
    /**
     * Grows by one entry for each header holder created and is never cleared, so it also holds
     * headers that are off screen.
     */
    private ArrayList<CategoryViewHolder> categoryViewHolders;
    /**
     * isCollapsed is true while no group is open and picks alpha 255 or 100 for the headers;
     * isinitial stays true until the first view is detached.
     */
    private boolean isCollapsed = true, isinitial = true;
    private DashboardGroupExpandCollapseListener dashboardGroupExpandCollapseListener;
    /**
     * The header holder bound most recently; the delayed scroll measures this holder.
     */
    private CategoryViewHolder holder;
    private ViewGroup viewGroupToScroll;


    /**
     * Instantiates a new Dashboard accounts category adapter.
     *
     * @param groups                    the groups
     * @param dashboardAccountListenter the dashboard account listenter
     */
    public DashboardAccountsCategoryAdapter(List<? extends ExpandableGroup> groups, DashboardCategoryAccountClickListener dashboardAccountListenter) {
        super(groups);
        this.groups = groups;
        this.dashboardAccountClickListener = dashboardAccountListenter;
        categoryViewHolders = new ArrayList<>();
        isinitial = true;
    }

    /**
     * When no group is open, every header gets full alpha 255; when one is open, every header,
     * including the open one, drops to 100 (about 39% opacity). Any exception is swallowed.
     */
    public void applyAlpha(){
        try {
            if (categoryViewHolders != null && categoryViewHolders.size() > 0) {
                for (int i = 0; i < categoryViewHolders.size(); i++) {
                    if (isCollapsed){
                        applyAlphaForText(categoryViewHolders.get(i).itemView, 255);
                    }else {
                        applyAlphaForText(categoryViewHolders.get(i).itemView, 100);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    public void applyAlphaForText(View view,int alpha){
        try {
            TextView categoryNameText=view.findViewById(AppResources.ViewIds.categoryNameText);
            TextView categoryAmountField=view.findViewById(AppResources.ViewIds.categoryAmountField);
            // withAlpha keeps the colours of the state list and replaces only their alpha. A
            // missing view id makes findViewById return null, and the exception that follows is
            // caught below.
            categoryNameText.setTextColor(categoryNameText.getTextColors().withAlpha(alpha));
            categoryAmountField.setTextColor(categoryAmountField.getTextColors().withAlpha(alpha));
        }catch (Exception ex){}
    }

    @Override
    public int getChildViewType(int groupPosition, ExpandableGroup group, int childPosition) {
        // Each child's view type is the listType stored in its Accounts item, so the item must be
        // an Accounts.
        return ((Accounts) group.getItems().get(childPosition)).getListType();
    }

    @Override
    public boolean isChild(int viewType) {
        // Type 1 and the Accounts types 3 to 9 count as child rows; any other value returns false.
        if (viewType == 1 ||
                viewType == Accounts.ACCOUNT_LIST_TYPE ||
                viewType == Accounts.LISTTYPE_ACCOUNTS_GW ||
                viewType == Accounts.LISTTYPE_ACCOUNTS_GW_CURRENCY ||
                viewType == Accounts.LISTTYPE_ACCOUNTS_GW_ON ||
                viewType == Accounts.LISTTYPE_ACCOUNTS_GW_CURRENCY_ADD ||
                viewType == Accounts.LISTTYPE_ACCOUNTS_DOUBLE_LINE ||
                viewType == Accounts.LISTTYPE_ACCOUNTS_DUAL_CURRENCY) {

            return true;
        }

        return false;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int categoryPosition, final ExpandableGroup category, final int accountPosition) {
        holder.attachAccount((Parcelable) ((Category) category).getItems().get(accountPosition));
        // Rows of type 7 (GW_CURRENCY_ADD) and type 4 (GW_ON) get no row click handler here; every
        // other type reports clicks with its category and row index.
        if (((Accounts) category.getItems().get(accountPosition)).getListType() != Accounts.LISTTYPE_ACCOUNTS_GW_CURRENCY_ADD
                && ((Accounts) category.getItems().get(accountPosition)).getListType() != Accounts.LISTTYPE_ACCOUNTS_GW_ON)
            holder.itemView.setOnClickListener(v -> {
                if (dashboardAccountClickListener != null)
                    dashboardAccountClickListener.onAccountsViewClicked(holder.itemView, categoryPosition, accountPosition, (Accounts) ((Category) category).getItems().get(accountPosition));
            });
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Type 3 (ACCOUNT_LIST_TYPE), type 1 and any type not listed keep this default layout.
        int viewId = AppResources.layout.dashboard_account_view;
        switch (viewType) {
            case Accounts.LISTTYPE_ACCOUNTS_GW_ON:

                viewId = AppResources.layout.dashboard_account_view_gw_on;
                break;
            case Accounts.LISTTYPE_ACCOUNTS_GW:
                viewId = AppResources.layout.dashboard_account_view_gw;
                break;
            case Accounts.LISTTYPE_ACCOUNTS_GW_CURRENCY:
                viewId = AppResources.layout.dashboard_account_gw_currency;
                break;
            case Accounts.LISTTYPE_ACCOUNTS_GW_CURRENCY_ADD:
                viewId = AppResources.layout.dashboard_account_gw_currency_add;
                break;
            case Accounts.LISTTYPE_ACCOUNTS_DOUBLE_LINE:
                viewId = AppResources.layout.dashboard_layout;
                break;
            case Accounts.LISTTYPE_ACCOUNTS_DUAL_CURRENCY:
                viewId = AppResources.layout.dashboard_account_hk;
                break;
            case Accounts.ACCOUNT_LIST_TYPE:
                break;

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);

        // The holder also gets the viewType, so it can bind fields that match the chosen layout.
        return new AccountViewHolder(view, viewType, parent.getContext());
    }


    /**
     * On bind category view holder.
     *
     * @param holder        the holder
     * @param categoryIndex the category index
     * @param category      the category
     */
    @Override
    public void onBindGroupViewHolder(CategoryViewHolder holder, final int categoryIndex, final ExpandableGroup category) {
        holder.attachCategory((Category) category);
        this.holder = holder;
        // Expand and collapse callbacks reach this adapter only after at least one group has been
        // bound; binding again just registers it again.
        this.setOnGroupExpandCollapseListener(this);
    }

    /**
     * On create category view holder category view holder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the category view holder
     */
    @Override
    public CategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.dashboard_account_categoryview_sg, parent, false);

        // Overwritten by each new header, so it points to the layout of the newest header only.
        categoryParentLL = view.findViewById(AppResources.ViewIds.categoryParentLL);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view, categoryParentLL);
        categoryViewHolders.add(categoryViewHolder);

        return categoryViewHolder;
    }


    @Override
    public void onGroupExpanded(ExpandableGroup group) {
        isCollapsed = false;
        ((Category) group).setIsexpanded(true);
        // Runs after 300 ms and reads positions at that time. It scrolls only if the header's
        // bottom is below a third of the container height. For example, with a container 900 high
        // and a header 120 high whose bottom is at 400: 400 > 300, so it scrolls to 400 + 120 + 30
        // = 550, smoothly for a ScrollView and at once for any other ViewGroup.
        holder.itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    if (viewGroupToScroll != null && holder.itemView.getBottom() > viewGroupToScroll.getHeight() / 3) {
                        int scrollPosition = holder.itemView.getBottom() + holder.itemView.getHeight() + holder.itemView.getHeight() / 4;
                        if (viewGroupToScroll instanceof ScrollView)
                            ((ScrollView) viewGroupToScroll).smoothScrollTo(0, scrollPosition);
                        else if (viewGroupToScroll != null)
                            viewGroupToScroll.scrollTo(0, scrollPosition);
                    }
                } catch (Exception ex) {

                }
            }

        }, 300);
        // The old group is saved before the field is overwritten. If toggleGroup reports the
        // collapse through onGroupCollapsed, that call then finds the new group tracked, so the
        // dashboard listener gets no all-collapsed event.
        ExpandableGroup previousExpandableGroup = previousExpandedGroup;
        previousExpandedGroup = group;
        if (previousExpandableGroup != null) {
            toggleGroup(previousExpandableGroup);
        }

        if (dashboardGroupExpandCollapseListener != null)
            dashboardGroupExpandCollapseListener.onGroupExpanded();
        // Applied after isCollapsed is set to false, so every header dims to 100.
        applyAlpha();
    }

    @Override
    public void onGroupCollapsed(ExpandableGroup group) {
        ((Category) group).setIsexpanded(false);
        // Only closing the tracked group means no group is open; a group closed by an accordion
        // switch fails this test.
        if (previousExpandedGroup == group) {
            previousExpandedGroup = null;
            if (dashboardGroupExpandCollapseListener != null) {
                // isCollapsed is reset and the alpha pass runs only inside this listener check.
                isCollapsed = true;
                dashboardGroupExpandCollapseListener.onAllGroupCollapsed();
                applyAlpha();
            }
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if(holder instanceof CategoryViewHolder){
            Category category = ((CategoryViewHolder) holder).getCategory();
            // After the first detach, a header coming back into view gets alpha 255 if its
            // category is open, or 100 if not. applyAlpha then applies the shared isCollapsed
            // value to all headers.
            if (!isinitial){
                if (category.isIsexpanded()) {
                    applyAlphaForText(holder.itemView, 255);
                } else {
                    applyAlphaForText(holder.itemView, 100);
                }
                applyAlpha();
            }
            StringUtils.isNullOrEmpty(category.getGwText().toString());
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The first detach of any view clears isinitial, and nothing sets it back to true.
        isinitial=false;
    }

    public DashboardGroupExpandCollapseListener getDashboardGroupExpandCollapseListener() {
        return dashboardGroupExpandCollapseListener;
    }

    public void setDashboardGroupExpandCollapseListener(DashboardGroupExpandCollapseListener dashboardGroupExpandCollapseListener) {
        this.dashboardGroupExpandCollapseListener = dashboardGroupExpandCollapseListener;
    }


    /**
     * Passing null turns off scrolling on expand.
     */
    public void setAutoScrollOnClick(ViewGroup viewGroup) {
        this.viewGroupToScroll = viewGroup;
    }

    public ViewGroup getViewGroupToScroll() {
        return viewGroupToScroll;
    }
}
