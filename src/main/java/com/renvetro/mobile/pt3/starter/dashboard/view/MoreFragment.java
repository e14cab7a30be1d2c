/*
 * Builds a fixed, sectioned menu of 35 rows and shows it in a RecyclerView with dividers, sending
 * each tap to a DashboardNavigator call chosen by the row's title. buildMenuItems produces header
 * and item rows in section order; MenuAdapter binds them through SectionItemMoreBinding and
 * reports clicks back through ItemClickListener to handleMenuAction. The list is built once in
 * onCreateView and not changed afterwards, and navigator must be injected before any row is
 * tapped.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import navigation.DashboardNavigator;

import app.dashboard.PushAlertSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.databinding.FragmentMoreBinding;
import com.renvetro.mobile.pt3.databinding.SectionItemMoreBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends BaseBindingFragment<PushAlertSettings, FragmentMoreBinding>
{
    //Inject
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    //Local
    PushAlertSettings viewModel;
    FragmentMoreBinding binding;
    @Inject
    DashboardNavigator navigator;

    /**
     * The regex anchors the whole string, so only a title made solely of spaces, tabs or line
     * breaks, the empty string included, becomes "_"; e.g. " " gives "_" while "Trade Now" is
     * returned unchanged. A null title throws.
     */
    private String sanitizeName(String title) {
        // Replace a blank title with an underscore
        return title.replaceAll("^[ \\t\\r\\n]*$", "_");
    }

    /**
     * Rows come out as each section's header followed by its items, in the sections array order,
     * so Payment & Transfers rows precede Settings rows; 4 headers plus 9, 3, 7 and 12 items make
     * 35 rows in all.
     */
    private List<MenuItem2> buildMenuItems() {
        List<MenuItem2> items = new ArrayList<>();

        // Section titles
        String[] sections = {"EBrokerage", "Payment & Transfers", "Settings", "Others"};

        // Items in each section
        String[] ebrokerageItems = new String[]{  "My PortFolio Holdings", "Trade Now", "View Trade Status","Account Information", "Watch List", "Quick Quote", "Market News","Corporate Actions", "Stock Analysis"};
        // Settings appears both here and as a section title, so its header row and item row share
        // the same title.
        String[] settingsItems = {"Account Reactivation", "Settings", "Activation,Overseas Usage", "Reset Pin", "PN new user", "PN existing user", "PN Reg"};
        String[] paymentAndTransfersItems = {"Manage Payee", "View Schedule Transaction", "Credit Card Recurring Payment"};
        // The last entry is a single space; its sanitized name is "_" and no case in
        // handleMenuAction matches it, so tapping it does nothing.
        String[] othersItems = {"Manage Obneza-enrolled", "Manage Obneza-not enrolled", "Foreign Exchange","Time Deposit","TWA", "View Investment Docs", "Debit Card Linkage", "FX Rates", "Offers For You", "ATM/Branch Locations","Logout", " "};

        // Loop through the sections and add them dynamically
        for (int i = 0; i < sections.length; i++) {
            // Each entry is named by its sanitized title
            items.add(new MenuItem2(true, sections[i], sanitizeName(sections[i]))); // Section Header

            // Add items dynamically based on section title
            if (sections[i].equals("EBrokerage")) {
                for (int j = 0; j < ebrokerageItems.length; j++) {
                    items.add(new MenuItem2(false, ebrokerageItems[j], sanitizeName(ebrokerageItems[j])));
                }
            } else if (sections[i].equals("Payment & Transfers")) {
                for (int j = 0; j < paymentAndTransfersItems.length; j++) {
                    items.add(new MenuItem2(false, paymentAndTransfersItems[j], sanitizeName(paymentAndTransfersItems[j])));
                }
            } else if (sections[i].equals("Settings")) {
                for (int j = 0; j < settingsItems.length; j++) {
                    items.add(new MenuItem2(false, settingsItems[j], sanitizeName(settingsItems[j])));
                }
            } else {
                // Any section not matched above, here only Others, takes the othersItems list.
                for (int j = 0; j < othersItems.length; j++) {
                    items.add(new MenuItem2(false, othersItems[j], sanitizeName(othersItems[j])));
                }
            }
        }

        return items;
    }

    /**
     * Click entry point handed to MenuAdapter as its ItemClickListener.
     */
    private void onMenuItemClick(MenuItem2 item) {
        handleMenuAction(item);
    }

    private void handleMenuAction(MenuItem2 item) {
        // Matches on the exact title string and does not look at isHeader, so header rows are
        // dispatched too: the Settings header opens the settings home like the item, while the
        // other headers match no case. A null title would throw.
        switch (item.title) {
            case "FX Rates":
                navigator.openFxRates();
                break;
            case "My PortFolio Holdings":
                navigator.openPortfolioHoldings();
                break;
            case "Trade Now":
                navigator.navigateToTradeNow();
                break;
            case "PN new user":
                // The three flags go into one JSON object passed to openManageAlerts with false;
                // if a put throws, the exception is printed and navigation is skipped because the
                // call sits in the same try.
                JSONObject renotifyData = new JSONObject();
                try {
                    renotifyData.put("isNewUserForPSN", true);
                    renotifyData.put("isAllowInboxMessageDisplay", true);
                    renotifyData.put("isDeviceAvailableForPSN", false);
                    navigator.openManageAlerts(renotifyData, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "Manage Payee":
                navigator.navigateToManagePayee();
                break;
            case "View Trade Status":
                navigator.navigateToTradeStatus();
                break;
            case "Watch List":
                navigator.navigateToWatchlist();
                break;
            case "Account Information":
                navigator.openAccountInformation();
                break;

            case "Manage Obneza-enrolled":
                JSONObject obneza = new JSONObject();
                try {
                    // callObnezaSetup is the string "true", not a boolean; the not-enrolled case
                    // sends "false" to the same navigator method.
                    obneza.put("callObnezaSetup", "true");
                    navigator.navigateToManageMobileToken(obneza);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Quick Quote":
                navigator.openQuickQuote();
                break;
            case "Market News":
                navigator.openMarketNews();
                break;
            case "Account Reactivation":
                navigator.navigateToAccountReactivation();
                break;
            case "Settings":
                navigator.openSettingsHome();
                break;
            case "View Investment Docs":
                navigator.openViewDocuments();
                break;
            case "Debit Card Linkage":
                navigator.navigateToCardLinkage();
                break;
            case "Stock Analysis":
                navigator.openWidgetTransfer();
                break;
            case "Logout":
                navigator.clearTabbarTitle();
                break;

            case "PN Reg":
                JSONObject pnRegData = new JSONObject();
                try {
                    pnRegData.put("isNewUserForPSN", false);
                    pnRegData.put("isAllowInboxMessageDisplay", true);
                    pnRegData.put("isDeviceAvailableForPSN", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Reset Pin":
                navigator.openResetAtmPin();
                break;

            case "Time Deposit":
                navigator.openOtd();
                break;

            case "Daily Currency Update":
                navigator.openDailyCurrencyUpdate();
                break;
            case "Manage Obneza-not enrolled":
                JSONObject obnezaNotEnrolledData = new JSONObject();
                try {
                    obnezaNotEnrolledData.put("callObnezaSetup", "false");
                    navigator.navigateToManageMobileToken(obnezaNotEnrolledData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Credit Card Recurring Payment":
                navigator.openDirectDebitWidget();
                break;
            case "Corporate Actions":
                navigator.openCorporateActions();
                break;
            case "View Schedule Transaction":
                navigator.enableNavigation();
                break;
            case "TWA":
                navigator.openTwa();
                break;
            case "PN existing user":
                JSONObject pnExistingUserData = new JSONObject();
                try {
                    pnExistingUserData.put("isNewUserForPSN", false);
                    pnExistingUserData.put("isAllowInboxMessageDisplay", true);
                    pnExistingUserData.put("isDeviceAvailableForPSN", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "ATM/Branch Locations":
                navigator.openLocationUtilities();
                break;

            case "Activation,Overseas Usage":
                navigator.navigateToCrda(false);
                break;
            case "Foreign Exchange":
                navigator.showWidgetEfx();
                break;
            case "Offers For You":
                navigator.openInAppOffers();
                break;

        }
    }

    // Model class with sanitized name
    public static class MenuItem2 {
        /**
         * True for the section header rows created by buildMenuItems.
         */
        public boolean isHeader;
        /**
         * Display text and also the key handleMenuAction switches on, so renaming a title without
         * updating its case disconnects its action.
         */
        public String title;
        /**
         * Title after sanitizeName; equals the title unless the title is all whitespace.
         */
        public String sanitizedName;

        public MenuItem2(boolean isHeader, String title, String sanitizedName) {
            this.isHeader = isHeader;
            this.title = title;
            this.sanitizedName = sanitizedName;
        }
    }

    // Click callback for menu rows
    private interface ItemClickListener {
        void onItemClick(MenuItem2 item);
    }

    /**
     * Holds the list given at construction and a listener that may be null, in which case clicks
     * are ignored.
     */
    private class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        List<MenuItem2> items;
        ItemClickListener clickListener;

        public MenuAdapter(ItemClickListener clickListener, List<MenuItem2> items) {
            this.clickListener = clickListener;
            this.items = items;
        }

        private void onItemClick(SectionItemMoreBinding binding, View view) {
            if (clickListener != null) {
                // Reads the item from the binding at click time, so a recycled row reports the
                // item it currently shows rather than the one it was created for.
                clickListener.onItemClick(binding.getItem());
            }
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final SectionItemMoreBinding binding = SectionItemMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The click listener is attached once per created holder, not per bind, and relies on
            // onItemClick reading the binding's current item.
            binding.getRoot().setOnClickListener(view -> onItemClick(binding, view));
            return new MenuViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    // ViewHolder for the adapter
    private class MenuViewHolder extends RecyclerView.ViewHolder {
        private final SectionItemMoreBinding binding;

        public MenuViewHolder(SectionItemMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(MenuItem2 item) {
            binding.setItem(item);
            // Applies the new item immediately so the row's views and binding.getItem agree before
            // the next layout or click.
            binding.executePendingBindings();
        }
    }

    @Override
    protected PushAlertSettings getViewModel() {
        // Calls the factory directly instead of going through a ViewModelProvider, so the result
        // is not kept in this fragment's ViewModelStore and each call asks the factory anew.
        viewModel = viewModelFactory.create(PushAlertSettings.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreBinding.inflate(inflater, container, false);
        binding.tableviewMore.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and its 35 rows are built on each view creation; setHasFixedSize fits
        // because the list never changes size here.
        binding.tableviewMore.setAdapter(new MenuAdapter(this::onMenuItemClick, buildMenuItems()));
        binding.tableviewMore.setHasFixedSize(true);

        // Add dividers between items
        DividerItemDecoration insetDivider = new DividerItemDecoration(binding.tableviewMore.getContext(), LinearLayoutManager.VERTICAL);
        // A vertical DividerItemDecoration draws a line between rows using the RecyclerView's
        // context.
        binding.tableviewMore.addItemDecoration(insetDivider);
    return binding.getRoot();
    }
}
