/*
 * Shows a payments-and-payees settings menu as a list built from JSON content that the view model
 * publishes, and routes taps on its rows to navigation. Each content update goes to renderMenu,
 * which sets the header chosen by the MANAGE_FLOWS argument and has addMenuItems turn each
 * section's rowItems into a heading plus rows, filtered by view model and feature checks. While
 * building rows it fills targetByTitle, keyed by row title, and CellClickListener reads that map
 * on a tap to pick a case by the stored route string. Some routes first run a sendCode step on
 * MfaPresenter, with the shared loading flag shown as a full-screen loader; most end in
 * dispatchEvent, which may wait for an availability check before calling the navigator's
 * updateStatus. viewModel is assigned only in getViewModel, so that call has to happen before
 * onActivityCreated uses it.
 */
package com.renvetro.mobile.payment.settings.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.mfa.MfaPresenter;

import features.FeatureFlags;
import identity.IdentityService;

import dagger.Lazy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.logging2.Logger2;
import app.paymentmanagement.PaymentManagementViewModel;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;
import model.items.JsonRecyclerItem;
import rules.RulesManager;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPaymentsPayeesBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters: onCreate reads the instant-payment flag, onCreateView inflates the
 * binding and reads the arguments, and onActivityCreated wires the list, the headers and the
 * content observer. renderMenu therefore relies on binding, manageFlow and isStandInPayEnabled
 * already being set.
 */
public class PaymentsSettingsFragment extends CommonBaseBindingFragment<PaymentManagementViewModel, FragmentPaymentsPayeesBinding> {

    /**
     * Assigned only in getViewModel; every other method reads it without a null check.
     */
    private PaymentManagementViewModel viewModel;
    /**
     * Created in observeLoading only when a context exists; showLoading skips the dialog while it
     * is null.
     */
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * Read from the instantPayment feature in onCreate and stays false unless that value is a
     * Boolean; it picks the heading colour and the row arrow drawable.
     */
    private boolean isInstantPayment;

    @Inject
    MfaPresenter paymentsRepository;

    @Inject
    FeatureFlags odysseyChecker;

    @Inject
    RulesManager featureConfig;

    @Inject
    Lazy<IdentityService> odysseyProvider;

    /**
     * Accessibility labels from the content payload, loaded only while accessibility is enabled;
     * the button label is joined to each row title and set as the role text on the header icons.
     */
    private String a11yButtonLabel;
    private String a11yCloseLabel;
    private String a11yBackLabel;

    /**
     * Rows for the adapter, replaced by a new list on every renderMenu and filled by addMenuItems.
     */
    private List<CitiRecyclerItem> items;

    private String type;
    private CitiHeaderView paymentsPayeesHeader;
    private CitiHeaderView managePaymentsHeader;
    /**
     * From the MANAGE_FLOWS argument with default 2; value 2 shows the manage header with a close
     * icon, any other value the payees header with a back icon.
     */
    private int manageFlow;
    /**
     * Payment mode code of the latest openVerification; handleAuthResult reads it when a result
     * arrives, so it always reflects the most recent request.
     */
    private String pendingEventKey;
    /**
     * From the isStandInPayEnabled argument, false when absent; passed to the view model when
     * resolving the menu key and filtering rows, and to the pending-transfer analytics.
     */
    private boolean isStandInPayEnabled;

    @Inject
    CommonErrorHandler errorHandler;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator;

    @Inject
    AnalyticsTracker analytics;

    private FragmentPaymentsPayeesBinding binding;
    /**
     * Maps a row title to its route: normally eventTarget and event joined by a colon, e.g.
     * eventTarget angular with event qrEnable gives angular:qrEnable; an empty string when either
     * part is empty; or a fixed override for the Odyssey payee and schedule rows. Nothing here
     * clears it, so entries persist across renders and a later row with the same title replaces
     * the earlier value.
     */
    private HashMap<String, String> targetByTitle = new HashMap<>();

    /**
     * No-argument constructor that Android uses to recreate the fragment; newInstance is the way
     * to pass arguments.
     */
    public PaymentsSettingsFragment() {
    }

    /**
     * Builds the extra payload for the QR enable web view; with false it yields an object holding
     * isIDQRMANAGEMENU set to false. A JSONException is only printed, leaving an empty object.
     */
    private JSONObject buildManageJson(boolean isIdQrManage) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("isIDQRMANAGEMENU", isIdQrManage);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return payload;
    }

    /**
     * Final generic step for a tapped row, deciding whether and with which event code
     * dispatchEvent is called, always with shouldCache true. The enrollment flag comes from the
     * row's own JSON, the rowItem stored in the JsonRecyclerItem.
     */
    private void handleItemEvent(JsonRecyclerItem item, String event) {
        JSONObject data = item.getData();
        // Only non-Odyssey users are checked for ObneZa enrollment. When enrollment is needed,
        // the event still goes ahead if the view model reports its flags; otherwise the
        // ObneZaNotEnrolled error is shown and nothing is dispatched.
        if (data != null && data.optBoolean("isObneZaEnrollementNeeded") && !isOdysseyUser()) {
            if (viewModel.hasNyyyFlags()) {
                dispatchEvent(event, true);
            } else {
                ModuleException moduleException = createModuleException("ObneZaNotEnrolled");
                errorHandler.handleError(getContext(), moduleException, false);
            }

        } else {

            // For Odyssey users gm:addRWDpayee is swapped for gm:addTransmitRWDpayee; every other
            // event, and every event for other users, passes unchanged.
            if (isOdysseyUser()) {
                if (TextUtils.equals("gm:addRWDpayee", event)) {
                    dispatchEvent("gm:addTransmitRWDpayee", true);
                } else {
                    dispatchEvent(event, true);
                }
            } else {
                dispatchEvent(event, true);
            }
        }
    }

    /**
     * Observing with the fragment as lifecycle owner means the loader only follows the flag while
     * the fragment is active, and the observer is dropped when the fragment is destroyed.
     */
    private void observeLoading() {
        if (getContext() != null) {
            loaderDialog = new CitiFullScreenLoaderDialog(getContext());
            viewModel.getIsLoading().observe(this, this::showLoading);
        }
    }

    /**
     * Shows the loader, calls sendCode for action and runs onSuccess only on success; error and
     * cancel just clear the loader. Without a presenter it returns before touching the loader, so
     * nothing happens at all.
     */
    private void runWithLoader(String action, Runnable onSuccess) {
        if (paymentsRepository == null) return;

        viewModel.setIsLoading(true);

        paymentsRepository.sendCode(action, () -> onRunSuccess(onSuccess), error -> onRunError(error), () -> onRunCancelled());
    }

    /**
     * On success the row's route is looked up again by title and sent through dispatchEvent; for
     * example a row mapped to angular:rejectedPayment dispatches that string. Error and cancel
     * only hide the loader.
     */
    private void openPaymentFlowWithLoader(String action, String title) {
        viewModel.setIsLoading(true);

        paymentsRepository.sendCode(action, () -> onRedirectSuccess(title), error -> onRedirectError(error), () -> onRedirectCancelled());
    }

    /**
     * Same loader and sendCode pattern, but on success the title's route goes to
     * navigator.setPreference with false instead of dispatchEvent.
     */
    private void openQrFlowWithLoader(String actionCode, String title) {
        viewModel.setIsLoading(true);

        paymentsRepository.sendCode(actionCode, () -> onRouteSuccess(title), error -> onRouteError(error), () -> onRouteCancelled());
    }

    /**
     * False when the provider or the service it returns is null; get is called up to twice, the
     * second time only for the identity check.
     */
    private boolean isOdysseyUser() {
        return odysseyProvider != null
                && odysseyProvider.get() != null
                && odysseyProvider.get().isOdysseyIdentity();
    }

    /**
     * A null value counts as false and hides the loader.
     */
    private void showLoading(Boolean isLoading) {
        if (loaderDialog != null) {
            if (isLoading != null && isLoading) {
                loaderDialog.showLoading();
            } else {
                loaderDialog.hideLoading();
            }
        }
    }

    /**
     * Runs the action before clearing the loading flag, so the loader stays up while the
     * navigation call is made.
     */
    private void onRunSuccess(Runnable onSuccess) throws Throwable {
        onSuccess.run();
        viewModel.setIsLoading(false);
    }

    /**
     * The error is dropped after the loader is hidden; no message is shown to the user.
     */
    private void onRunError(Throwable throwable) throws Throwable {
        viewModel.setIsLoading(false);
    }

    private void onRunCancelled() throws Throwable {
        viewModel.setIsLoading(false);
    }

    private void onRedirectCancelled() throws Throwable {
        viewModel.setIsLoading(false);
    }

    /**
     * Does nothing beyond hiding the loader when the title has no route or an empty one.
     */
    private void onRedirectSuccess(String title) throws Throwable {
        viewModel.setIsLoading(false);
        String event = targetByTitle.get(title);
        if (!TextUtils.isEmpty(event)) {
            dispatchEvent(event, true);
        }
    }

    private void onRedirectError(Throwable throwable) throws Throwable {
        viewModel.setIsLoading(false);
    }

    /**
     * The argument is the row title passed by openQrFlowWithLoader; its route is looked up and
     * handed to setPreference, and an empty title skips the call.
     */
    private void onRouteSuccess(String eventCode) throws Throwable {
        viewModel.setIsLoading(false);
        if (!TextUtils.isEmpty(eventCode)) {
            navigator.setPreference(targetByTitle.get(eventCode), false);
        }
    }

    private void onRouteError(Throwable throwable) throws Throwable {
        viewModel.setIsLoading(false);
    }

    private void onRouteCancelled() throws Throwable {
        viewModel.setIsLoading(false);
    }

    private static boolean isStandInPayEnabled(PaymentsSettingsFragment param) {
        return param.isStandInPayEnabled;
    }

    private static PaymentManagementViewModel viewModelOf(PaymentsSettingsFragment param) {
        return param.viewModel;
    }

    private static HashMap targetsOf(PaymentsSettingsFragment param) {
        return param.targetByTitle;
    }

    private static JSONObject buildManageJson(PaymentsSettingsFragment param, boolean isIdQrManage) {
        return param.buildManageJson(isIdQrManage);
    }

    private static void handleItemEvent(PaymentsSettingsFragment param, JsonRecyclerItem item, String event) {
        param.handleItemEvent(item, event);
    }

    private static void runWithLoader(PaymentsSettingsFragment param, String action, Runnable onSuccess) {
        param.runWithLoader(action, onSuccess);
    }

    private static void openPaymentFlow(PaymentsSettingsFragment param, String action, String title) {
        param.openPaymentFlowWithLoader(action, title);
    }

    private static void openQrFlow(PaymentsSettingsFragment param, String actionCode, String title) {
        param.openQrFlowWithLoader(actionCode, title);
    }

    private static void dispatchEventAction(PaymentsSettingsFragment param, String eventCode, boolean shouldCache) {
        param.dispatchEvent(eventCode, shouldCache);
    }

    /**
     * Arguments are read later: type in onActivityCreated, MANAGE_FLOWS and isStandInPayEnabled in
     * onCreateView.
     */
    public static PaymentsSettingsFragment newInstance(Bundle bundle) {
        PaymentsSettingsFragment fragment = new PaymentsSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resolves the payment mode code for eventCode; if it is empty nothing further happens, with
     * neither navigation nor an error. Otherwise the new observer stays attached until the next
     * openVerification, so each later value it publishes repeats the navigation or the error for
     * this event.
     */
    private void openVerification(String eventCode, boolean shouldCache) {
        pendingEventKey = viewModel.getPaymentModeCode(eventCode);
        if (!TextUtils.isEmpty(pendingEventKey)) {
            // Old observers go before the check: a cached availability is published at once.
            viewModel.getAvailable().removeObservers(this);
            viewModel.checkAvailability(pendingEventKey);
            viewModel.getAvailable().observe(this,
                    result -> handleAuthResult(eventCode, shouldCache, result));
        }
    }

    /**
     * True navigates with the original event code; false or null shows an error keyed by
     * buildPaymentModeKey of the pending code.
     */
    private void handleAuthResult(String eventCode, boolean shouldCache, Boolean result) {
        if (result != null && result) {
            navigator.updateStatus(eventCode, shouldCache);
        } else {
            errorHandler.handleError(getContext(), new ModuleException(viewModel.buildPaymentModeKey(pendingEventKey)), false);
        }
    }

    /**
     * Only supported payment modes under an enabled availability rule wait for the availability
     * check; every other event goes straight to updateStatus.
     */
    private void dispatchEvent(String eventCode, boolean shouldCache) {
        if (viewModel.isAvailabilityRuleEnabled() && viewModel.isSupportedPaymentMode(eventCode)) {
            openVerification(eventCode, shouldCache);
        } else {
            navigator.updateStatus(eventCode, shouldCache);
        }
    }

    /**
     * Rebuilds the list on each content update. A missing accessibility label or header title
     * throws, and the catch swallows it: the rest of the try, including the menu rows, is skipped
     * and the adapter is still set, with an empty list. A null payload shows the generic error and
     * also leaves an empty list.
     */
    private void renderMenu(JSONObject payload) {
        items = new ArrayList<>();
        if (payload != null) {
            try {
                if (mAccessibilityManager.isAccessibilityEnabled()) {
                    a11yButtonLabel = payload.getString("A11y_Lbl_Button");
                    a11yBackLabel = payload.getString("A11y_Lbl_Back");
                    a11yCloseLabel = payload.getString("A11y_Lbl_Close");
                }
                // Both headers use the same Hdr_PaymentsAndPayees text; only the header view and
                // the icon label differ.
                if (manageFlow == 2) {
                    String header = payload.getString("Hdr_PaymentsAndPayees");
                    binding.managePaymentsHeader.setHeaderTitleText(header);
                    binding.managePaymentsHeader.setVisibility(View.VISIBLE);
                    applyManageHeaderA11y(a11yCloseLabel);
                } else {
                    String header = payload.getString("Hdr_PaymentsAndPayees");
                    binding.paymentsPayeesHeader.setHeaderTitleText(header);
                    binding.paymentsPayeesHeader.setVisibility(View.VISIBLE);
                    applyPayeesHeaderA11y(a11yBackLabel);

                }

                JSONArray menuArray = payload.optJSONArray(viewModel.resolveJsonArrayKey(payload, "PaymentMenu", isStandInPayEnabled));
                if (menuArray != null) {
                    addMenuItems(menuArray);
                }

            } catch (JSONException ignored) {
            }
        } else {
            PaymentUtils.showErrorFromContent(getContext(), "Generic_Error_Msg", errorHandler.getErrorContent());
        }
        // A new adapter and click listener are installed on every render, even when no rows were
        // added.
        binding.paymentsPayeesRecyclerView.setAdapter(new CitiRecyclerAdaptor(getContext(), items, new CellClickListener()));
        binding.paymentsPayeesRecyclerView.invalidate();
    }

    // Helper Methods

    private void applyManageHeaderA11y(String closeLabel) {
        // The labels stay null when accessibility was off at render time, so the empty checks also
        // cover that case; both the close label and the button role go on the right icon.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (!TextUtils.isEmpty(closeLabel)) {
                binding.managePaymentsHeader.setHeaderRightActionIconDesc(closeLabel);
            }
            if (!TextUtils.isEmpty(a11yButtonLabel)) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.managePaymentsHeader.getHeaderRightActionIcon(), a11yButtonLabel);
            }
        }
    }

    /**
     * Mirrors the manage header method for the payees header: the back label and the button role
     * go on the left icon.
     */
    private void applyPayeesHeaderA11y(String backLabel) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (!TextUtils.isEmpty(backLabel)) {
                binding.paymentsPayeesHeader.setHeaderLeftActionIconDesc(backLabel);
            }
            if (!TextUtils.isEmpty(a11yButtonLabel)) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.paymentsPayeesHeader.getHeaderLeftActionIcon(), a11yButtonLabel);
            }
        }
    }

    /**
     * Adds one heading per section and then its rows, in payload order. A row is considered only
     * if isContentAllowed passes, and the first matching branch decides whether it is shown,
     * hidden, or hidden with a route override. The sole-row checks use rowItems.length, which also
     * counts rows that isContentAllowed rejected. A JSONException stops only the current section:
     * rows already added and its heading stay, even when no row was shown, and the next section is
     * read.
     */
    public void addMenuItems(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject item = array.getJSONObject(i);
                // Heading colour depends only on isInstantPayment; background and text style are
                // fixed.
                CitiRecyclerItem headingItem = new CitiRecyclerSectionItem(item.getString("sectionTitle"));
                if (isInstantPayment) {
                    headingItem.setTextColor(R.color.colorPrimaryDark);
                } else {
                    headingItem.setTextColor(R.color.citi_grey_text);
                }
                headingItem.setBgColor(android.R.color.transparent);
                headingItem.setHeadlineStyle(R.style.subheaderTextAppearence);
                items.add(headingItem);
                JSONArray rowItems = item.getJSONArray("rowItems");
                // Becomes true only when a row is added to items; if it stays false the heading is
                // removed after the loop.
                boolean hasInvisibleItems = false;
                for (int j = 0; j < rowItems.length(); j++) {
                    JSONObject rowItem = rowItems.getJSONObject(j);
                    String eventCode = rowItem.getString("event");
                    // The map entry is written before the branches, so a hidden row keeps its
                    // route unless a branch overrides it.
                    if (viewModel.isContentAllowed(eventCode, isStandInPayEnabled)) {
                        String target = rowItem.getString("eventTarget");
                        if (!StringUtils.isNullOrEmpty(eventCode) && !StringUtils.isNullOrEmpty(target)) {
                            // stored as "eventTarget:event"
                            targetByTitle.put(rowItem.getString("title"), target + ":" + eventCode);
                        } else {
                            targetByTitle.put(rowItem.getString("title"), "");
                        }

                        // lorvilin rows are shown only when the view model reports eligibility.
                        if (eventCode.equals("lorvilin")) {
                            if (viewModel.isLorviLinEligible()) {
                                items.add(new JsonRecyclerItem(mAccessibilityManager.isAccessibilityEnabled() ? PaymentUtils.joinTwoStrings(getContext(),
                                        rowItem.getString("title"),
                                        a11yButtonLabel) : "",
                                        5, rowItem.getString("title"), R.drawable.list_right_arrow_grey_medium, rowItem));
                                hasInvisibleItems = true;
                            } else {
                                // When LorviLin is not eligible, the heading goes only if this
                                // was the section's sole row; otherwise the check after the loop
                                // decides.
                                if (rowItems.length() == 1) {
                                    items.remove(headingItem);
                                }
                            }
                        } else if (eventCode.equals("SCANANDPAYSETTINGS")) {
                            // The row is shown, but as a sole row its heading is dropped, so a
                            // one-row section gives the row without a heading.
                            items.add(new JsonRecyclerItem(mAccessibilityManager.isAccessibilityEnabled() ? PaymentUtils.joinTwoStrings(getContext(),
                                    rowItem.getString("title"),
                                    a11yButtonLabel) : "",
                                    5, rowItem.getString("title"), R.drawable.list_right_arrow_grey_medium, rowItem));
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }
                            hasInvisibleItems = true;

                        } else if (viewModel.isAccountFeatureEnabled() &&
                                !odysseyChecker.isOdysseyFlagOn() &&
                                "moneyPullerManage".equals(eventCode)) {

                            // moneyPullerManage is hidden when the account feature is on and the
                            // Odyssey flag is off; the heading goes with it only if it was the
                            // sole row.
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }
                        } else if (eventCode.equals("snpmanageqris") && !viewModel.isIdQrManageEnabled()) {
                            // These three rows are hidden when their feature is off, and the
                            // heading is removed whatever the number of rows in the section.
                            items.remove(headingItem);
                        } else if (eventCode.equals("ODYSSEY_PAYMENTS_EDDA") && !viewModel.isEddaViewManageGiroEnabled()) {
                            items.remove(headingItem);
                        } else if (eventCode.equals("ODYSEEY_LIMIT_MANAGE") && !viewModel.isManageCustomerLimitSupported()) {
                            items.remove(headingItem);

                        } else if (eventCode.equals("EDDAMANAGE")
                                && (featureConfig.isRuleEnabled("isSupplementaryOnlyAccSuppressEDDA"))
                                && viewModel.getProfileData() != null
                                && viewModel.getProfileData().isSupplementaryAccountsOnlyFlag()
                                && !viewModel.hasPrivateAccountInAnyCluster()) {
                            // First EDDAMANAGE case: hidden when the suppression rule is on, the
                            // profile exists and is supplementary-only, and no cluster has a
                            // private account; if any of these fails, the next branch is tried.
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }

                        } else if (eventCode.equals("EDDAMANAGE")
                                && (featureConfig.isRuleEnabled("isSupplementaryOnlyAccSuppressEDDA"))
                                && !viewModel.hasCluster4()) {
                            // Reached only when the previous EDDAMANAGE branch did not match; with
                            // the rule on and hasCluster4 false the row is hidden. With the rule
                            // off neither branch matches and the row is shown by the branches
                            // below.
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }

                        } else if (eventCode.equals("addRWDpayee") && viewModel.isOdysseyAddPayeeEnabled()) {
                            // Odyssey payee and schedule pairs: when the Odyssey version is on,
                            // the classic row is hidden and its title maps to the Odyssey route;
                            // when it is off, the Odyssey row is hidden and its title maps to the
                            // classic gm route. The hidden row adds nothing, so the override only
                            // reaches a shown row with the same title processed earlier; a later
                            // row with that title writes its own route over it.
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }
                            targetByTitle.put(rowItem.getString("title"), "angular:ODYSSEY_ADDPAYEE");
                        } else if (eventCode.equals("ODYSSEY_ADDPAYEE") && !viewModel.isOdysseyAddPayeeEnabled()) {
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }
                            targetByTitle.put(rowItem.getString("title"), "gm:addRWDpayee");
                        } else if (eventCode.equals("manageRWDpayee") && viewModel.isOdysseyManagePayeeEnabled()) {
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }
                            targetByTitle.put(rowItem.getString("title"), "angular:ODYSSEY_MANAGE_PAYEES");
                        } else if (eventCode.equals("ODYSSEY_MANAGE_PAYEES") && !viewModel.isOdysseyManagePayeeEnabled()) {
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }
                            targetByTitle.put(rowItem.getString("title"), "gm:manageRWDpayee");
                        } else if (eventCode.equals("widget_stw") && viewModel.isOdysseySchedulePaymentsEnabled()) {
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }
                            targetByTitle.put(rowItem.getString("title"), "angular:ODYSSEY_SCHEDULED_PAYMENTS");
                        } else if (eventCode.equals("ODYSSEY_SCHEDULED_PAYMENTS") && !viewModel.isOdysseySchedulePaymentsEnabled()) {
                            if (rowItems.length() == 1) {
                                items.remove(headingItem);
                            }
                            targetByTitle.put(rowItem.getString("title"), "gm:widget_stw");
                        } else if (isInstantPayment) {
                            // Any other allowed row is shown; instant payment mode uses a
                            // different arrow drawable.
                            items.add(new JsonRecyclerItem(mAccessibilityManager.isAccessibilityEnabled() ? PaymentUtils.joinTwoStrings(getContext(),
                                    rowItem.getString("title"),
                                    a11yButtonLabel) : "",
                                    5, rowItem.getString("title"), R.drawable.rewards_nav_right_enable, rowItem));
                            hasInvisibleItems = true;
                        } else {
                            items.add(new JsonRecyclerItem(mAccessibilityManager.isAccessibilityEnabled() ? PaymentUtils.joinTwoStrings(getContext(),
                                    rowItem.getString("title"),
                                    a11yButtonLabel) : "",
                                    5, rowItem.getString("title"), R.drawable.list_right_arrow_grey_medium, rowItem));
                            hasInvisibleItems = true;

                        }

                    }
                }
                if (!hasInvisibleItems) {
                    items.remove(headingItem);
                }
            } catch (JSONException e) {
                // Logs the message and moves on to the next section.
                Logger2.error("addDataModelItems", e.getMessage());
            }
        }
    }

    /**
     * Protected, so a subclass can supply its own exception; used for the ObneZaNotEnrolled error.
     */
    protected ModuleException createModuleException(String error) {
        return new ModuleException(error);
    }


    @Override
    protected PaymentManagementViewModel getViewModel() {

        // ViewModelProviders returns the same instance for this fragment on each call, so repeated
        // calls keep the field on one view model.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentManagementViewModel.class);

        return viewModel;
    }

    /**
     * Handles row taps; the route stored for the row's headline selects a case, and headlines with
     * no route or an empty route are ignored.
     */
    class CellClickListener implements CitiRecyclerViewClickListener {

        private void navigateBack() {
            // Run after the EDDA sendCode step succeeds.
            navigator.resetNavigation();
        }

        /**
         * Deferred form of handleItemEvent, passed as the success action to runWithLoader.
         */
        private void dispatchItem(CitiRecyclerDataItem item, String target) {
            if (item instanceof JsonRecyclerItem) {
                handleItemEvent((JsonRecyclerItem) item, target);
            }
        }


        @Override
        public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {

            if (item instanceof JsonRecyclerItem) {
                JsonRecyclerItem rowItem = (JsonRecyclerItem) item;
                // Lookup is by headline, so rows with the same title share whichever route was
                // stored last.
                String target = (String) targetByTitle.get(rowItem.getHeadline());
                if (!StringUtils.isNullOrEmpty(target)) {
                    switch (target) {
                        case "angular:rejectedPayment":
                            openPaymentFlow(PaymentsSettingsFragment.this,
                                    "rejectedPayments",
                                    rowItem.getHeadline());
                            break;

                        // Opens a web view with the stored route and the manage payload with
                        // isIDQRMANAGEMENU false.
                        case "angular:qrEnable":
                            navigator.openWebView(targetByTitle.get(rowItem.getHeadline()),
                                    false,
                                    buildManageJson(false));
                            break;

                        case "gm:cnTransLimit":
                            openPaymentFlow(PaymentsSettingsFragment.this,
                                    "ManageTransLimit",
                                    rowItem.getHeadline());
                            break;

                        case "gm:fpsregistration":
                            if (item instanceof JsonRecyclerItem) {
                                // Replaces the stored route with angular:FPS_REGISTER before the
                                // generic checks.
                                handleItemEvent(rowItem, "angular:FPS_REGISTER");
                            }
                            break;
                        case "gm:nadReg":
                            // Goes straight to dispatchEvent, skipping the enrollment and Odyssey
                            // checks in handleItemEvent.
                            dispatchEvent("angular:NAD", true);
                            break;

                        case "gm:CASRegistration":
                            // With the redesign on, navigates directly, bypassing the availability
                            // check in dispatchEvent.
                            if (viewModel.isManageProxyOdyRedesignEnabled()) {
                                navigator.updateStatus("angular:ODYSSEY_MANAGE_PROXY", true);
                            } else if (item instanceof JsonRecyclerItem) {
                                handleItemEvent(rowItem, target);
                            }
                            break;

                        case "angular:MANAGEME2ME":
                            // No break: the me2me case also runs the instant-manage handling
                            // below, adding the instant screen when FLAVOR_ID equals RU ignoring
                            // case, then the DomesticTransfer step.
                            analytics.trackScreen("me2me_payment_manager");
                        case "angular:INSTANTMANAGE":
                            if (BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().equalsIgnoreCase("RU")) {
                                analytics.trackScreen("instant_payment_manager");
                            }
                            // After sendCode succeeds the row goes through handleItemEvent with
                            // its stored route.
                            runWithLoader(PaymentsSettingsFragment.this,
                                    "DomesticTransfer",
                                    () -> dispatchItem(item, target));
                            break;

                        case "angular:payIdRegister":
                            openPaymentFlow(PaymentsSettingsFragment.this,
                                    "payID",
                                    rowItem.getHeadline());
                            break;

                        case "gm:PNT_Payee":
                            analytics.trackScreen("manage_payees_action");
                            // With the Odyssey manage payee switch on, navigates directly;
                            // otherwise runs the AddPayee step and then dispatches the row's
                            // route.
                            if (viewModel.isManagePayeeOdysseyEnabled()) {
                                navigator.updateStatus("angular:ODYSSEY_MANAGE_PAYEE", true);
                            } else {
                                openPaymentFlow(PaymentsSettingsFragment.this,
                                        "AddPayee",
                                        rowItem.getHeadline());
                            }
                            break;

                        case "angular:snpmanageqr":
                            // Both QR targets route through setPreference after the sendCode step,
                            // not through dispatchEvent.
                            openQrFlow(PaymentsSettingsFragment.this,
                                    "duitNowQR",
                                    rowItem.getHeadline());
                            break;
                        case "angular:snpmanageqris":
                            analytics.trackScreen("qr_is_manage_payment");
                            openQrFlow(PaymentsSettingsFragment.this,
                                    "QRIS",
                                    rowItem.getHeadline());
                            break;

                        case "gm:widget_stw":
                            // With Odyssey scheduled payments on, both classic schedule targets go
                            // to the Odyssey screen directly; otherwise they use the generic
                            // handling.
                            if (viewModel.isOdysseySchedulePaymentsEnabled()) {
                                navigator.updateStatus("angular:ODYSSEY_SCHEDULED_PAYMENTS", true);
                            } else {
                                if (item instanceof JsonRecyclerItem) {
                                    handleItemEvent(rowItem, target);
                                }
                            }
                            break;

                        case "angular:ODYSSEY_MANAGE_NPSS_PROXY":
                            // Targets with fixed Odyssey routes call updateStatus directly,
                            // without the availability check.
                            navigator.updateStatus("angular:ODYSSEY_MANAGE_NPSS_PROXY", true);
                            break;

                        case "angular:ODYSSEY_SCHEDULED_PAYMENTS":
                            navigator.updateStatus("angular:ODYSSEY_SCHEDULED_PAYMENTS", true);
                            break;
                        case "gm:PNT_VIEWSCHEDULEDTRAN":
                            if (viewModel.isOdysseySchedulePaymentsEnabled()) {
                                navigator.updateStatus("angular:ODYSSEY_SCHEDULED_PAYMENTS", true);
                            } else {
                                if (item instanceof JsonRecyclerItem) {
                                    handleItemEvent(rowItem, target);
                                }
                            }
                            break;

                        case "angular:ODYSSEY_MANAGE_PAYEES":
                            navigator.updateStatus("angular:ODYSSEY_MANAGE_PAYEES", true);
                            break;

                        case "angular:ODYSEEY_LIMIT_MANAGE":
                            navigator.trackScreen("2");
                            break;

                        case "angular:ODYSSEY_PAYMENTS_EDDA":
                            // Runs the EDDA step and then resets navigation instead of dispatching
                            // an event.
                            runWithLoader(PaymentsSettingsFragment.this,
                                    "odysseyPaymentsEDDA",
                                    () -> navigateBack());
                            break;

                        case "angular:ODYSSEY_ADDPAYEE":
                        case "gm:addRWDpayee":
                            // Both payee targets run the DomesticTransfer step first;
                            // handleItemEvent may then swap gm:addRWDpayee for Odyssey users.
                            runWithLoader(PaymentsSettingsFragment.this,
                                    "DomesticTransfer",
                                    () -> dispatchItem(item, target));
                            break;

                        case "angular:ODYSSEY_TRANSFER_PENDING_EXECUTION":
                            analytics.trackStateWithData("transfer_awaiting_execution_click",
                                    PaymentAnalytics.getSharedInstance()
                                            .transfersAwaitingEvents(isStandInPayEnabled(PaymentsSettingsFragment.this)));
                            navigator.updateStatus("angular:ODYSSEY_TRANSFER_PENDING_EXECUTION", true);
                            break;

                        // Targets with no case of their own go through the generic handling, which
                        // includes the ObneZa and Odyssey checks.
                        default:
                            if (item instanceof JsonRecyclerItem) {
                                handleItemEvent(rowItem, target);
                            }
                            break;
                    }
                }

            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
        }
        analytics.trackLinkWithData("manage_payments_payees_state", null);
        // Needs both binding, set in onCreateView, and viewModel, set in getViewModel.
        binding.setViewModel(viewModel);
        observeLoading();
        LinearLayoutManager paymentsPayeesLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView.ItemAnimator itemAnimator = binding.paymentsPayeesRecyclerView.getItemAnimator();
        // Change animations are turned off, so rebinding a row updates it without the item
        // animator's change animation.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.paymentsPayeesRecyclerView.setLayoutManager(paymentsPayeesLayoutManager);
        // Each published content value rebuilds the menu through renderMenu, with the observer
        // tied to the fragment's lifecycle.
        viewModel.contentLiveData.observe(this, this::renderMenu);
        managePaymentsHeader = binding.managePaymentsHeader;
        managePaymentsHeader.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation is disabled before leaving; with Odyssey enabled the close icon opens
                // the paymentManagement deep link, otherwise it pops the back stack.
                navigator.disableNavigation();
                if (odysseyChecker.isOdysseyEnabled()) {
                    navigator.openDeepLink("paymentManagement");
                } else {
                    navigator.popBackStack();
                }
            }
        });

        paymentsPayeesHeader = binding.paymentsPayeesHeader;
        paymentsPayeesHeader.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon opens the paymentManagement deep link whatever the Odyssey
                // setting.
                navigator.disableNavigation();
                navigator.openDeepLink("paymentManagement");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the feature value twice; only a Boolean is assigned, so any other type leaves the
        // flag false.
        if (featureConfig.getFeatureValue("instantPayment", "isInstantPayment") instanceof Boolean) {
            isInstantPayment = (Boolean) featureConfig.getFeatureValue("instantPayment", "isInstantPayment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPaymentsPayeesBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // The default 2 applies only when arguments exist but lack the key; with null
            // arguments manageFlow stays 0 and the payees header is used.
            manageFlow = args.getInt("MANAGE_FLOWS", 2);
            isStandInPayEnabled = args.getBoolean("isStandInPayEnabled");
        }
        return binding.getRoot();
    }


    @Override
    protected void setStatusBarColorWhenEnter() {
        // Skipped while detached; the Odyssey branch differs only in the call used to set the
        // white light status bar.
        if (getActivity() != null && isAdded()) {
            super.setStatusBarColorWhenEnter();
            if (odysseyChecker.isOdysseyEnabled()) {
                setLightStatusBarForOdyssey(getResources().getColor(R.color.citiWhite));
            } else {
                setLightStatusBar(getResources().getColor(R.color.citiWhite));
            }
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        // On exit the colour comes from a theme attribute resolved against the current context's
        // theme, so a context must be available here.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), true);
    }
}
