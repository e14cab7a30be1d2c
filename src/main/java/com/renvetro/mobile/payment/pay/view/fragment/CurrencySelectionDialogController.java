/*
 * Shows a single-choice list of DisplayValues entries in a dialog and reports the user's pick
 * through a listener. One shared instance serves every caller. open stores the inputs in fields,
 * inflates a fresh binding and calls setupViews, which builds the rows, fills the header from the
 * labels map, shows the dialog when the activity is a FragmentActivity, and applies accessibility
 * settings. A row tap or the header's right action notifies the listener and then calls
 * dismissAndRelease, which drops the binding, dialog, adapter and listener. The labels, values,
 * toggles and selection stay in their fields until the next open overwrites them.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import accessibility.AccessibilityManager2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionBinding;

import app.payment.qr.PaymentUtils;

import constants.PaymentConstants;

import java.util.ArrayList;
import java.util.List;

public class CurrencySelectionDialogController {

    /**
     * Holds the caller's value on open, and a row tap overwrites it with the tapped entry's key.
     * buildItems compares it with each row's displayed label to decide which row starts checked.
     */
    private String selectedValue;
    private LayoutCurrencySelectionBinding binding;
    private CurrencySelectionListener listener;
    private CitiDialogFragment dialog;
    /**
     * Reused row list: buildItems clears and refills this same instance on every open and hands it
     * to the adapter.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    private List<PaymentsRuleConfig.DisplayValues> displayValues;
    private CitiRecyclerAdaptor adapter;
    private ObservableMap<String, ObservableMap<String, String>> labels;
    /**
     * Section of the labels map used for the page name, row labels and accessibility button label;
     * the header texts read the same section by a literal key.
     */
    private String pageKey = "PnT_PoT_310";
    /**
     * Its isAccessibilityEnabled result gates showDialog, setupViews, buildItems and
     * applyAccessibility.
     */
    private AccessibilityManager2 featureToggles;
    /**
     * Assigned only when accessibility is enabled, so it may keep a value from an earlier open.
     * Every reader checks the same flag first.
     */
    private String accessibilityButtonLabel;

    private CurrencySelectionDialogController() {
    }

    /**
     * Holder idiom: the JVM creates the instance when this nested class is first initialised, on
     * the first getInstance call, and class initialisation is thread-safe.
     */
    private static class SingletonHolder {
        private static CurrencySelectionDialogController instance = new CurrencySelectionDialogController();

        static CurrencySelectionDialogController getInstance() {
            return instance;
        }
    }

    public static CurrencySelectionDialogController getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * labels must contain the PnT_PoT_310 section, because setupViews reads it without a null
     * check. A non-FragmentActivity gets the views built but no dialog shown.
     */
    public void open(Activity activity,
                     List<PaymentsRuleConfig.DisplayValues> values,
                     String selectedValue,
                     ObservableMap<String, ObservableMap<String, String>> labels,
                     CurrencySelectionListener listener,
                     AccessibilityManager2 accessibilityManager) {
        binding = LayoutCurrencySelectionBinding.inflate(activity.getLayoutInflater(), null);
        // Provisional title, which setupViews replaces with the Lbl_Pnt_PurposeofTransfer label.
        binding.currencySelectionHeader
                .setHeaderTitleText(activity.getString(R.string.purpose_of_transfer));
        // The search box starts hidden, although setupViews still attaches the text watcher to it.
        binding.currencySelectionSearchView
                .setVisibility(View.GONE);
        this.labels = labels;
        this.listener = listener;
        this.displayValues = values;
        this.selectedValue = selectedValue;
        this.featureToggles = accessibilityManager;
        setupViews(activity);
    }

    /**
     * Only a FragmentActivity can host the dialog. For any other activity this does nothing and
     * dialog stays null, so dismissAndRelease skips the dismiss call.
     */
    private void showDialog(Activity activity) {
        if (activity instanceof FragmentActivity) {
            dialog = new CitiDialogFragment();
            if (featureToggles.isAccessibilityEnabled()) {
                dialog.setPageName(labels.get(pageKey).get("Lbl_Pnt_PurposeofTransfer"));
            }
            dialog.setContentView(((FragmentActivity) activity).getSupportFragmentManager(), binding.getRoot());
            dialog.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
            dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
            // Marks the dialog not cancelable, which leaves the header right action and a row tap
            // as this code's paths to dismissAndRelease.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void setupViews(Activity activity) {
        // Must run before createAdapter, because buildItems joins this label into each row's
        // accessibility text.
        if (featureToggles.isAccessibilityEnabled()) {
            accessibilityButtonLabel = PaymentUtils.getMapValueOrDefault(pageKey,
                    "Ally_Pnt_POT_Button",
                    labels,
                    PaymentConstants.DefaultStrings.DEFAULT_LABEL);
        }
        binding.currencySelectionHeader
                .getHeaderLeftActionIcon().setVisibility(View.GONE);
        RecyclerView.ItemAnimator itemAnimator = binding.currencySelectionRecyclerView.getItemAnimator();
        if (itemAnimator instanceof g_2)
            ((g_2) itemAnimator).S(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        this.adapter = createAdapter(activity);
        binding.currencySelectionRecyclerView
                .setHasFixedSize(true);
        binding.currencySelectionRecyclerView
                .setLayoutManager(layoutManager);

        binding.currencySelectionRecyclerView
                .setAdapter(adapter);
        binding.currencySelectionSearchView
                .getSearchBoxEditText()
                .addTextChangedListener(textWatcher);
        // The header right action is the cancel path; its text comes from Pnt_POT_Cancel just
        // below.
        binding.currencySelectionHeader
                .setRightTextOnClickListener(v -> onCancelClick(v));
        binding.currencySelectionHeader
                .setHeaderTitleText(
                        labels.get("PnT_PoT_310").get("Lbl_Pnt_PurposeofTransfer"));
        binding.currencySelectionHeader
                .setHeaderRightActionText(
                        labels.get("PnT_PoT_310").get("Pnt_POT_Cancel"));
        // The dialog is shown only after the binding is fully configured. applyAccessibility then
        // adjusts views of that same binding.
        showDialog(activity);
        applyAccessibility();
    }

    private CitiRecyclerAdaptor createAdapter(Context context) {
        return new CitiRecyclerAdaptor(
                context,
                buildItems(context),
                (holder, view, position, item) -> onItemClick(holder, view, position, item));
    }

    /**
     * Adds one row per displayValues entry, in order, which is what lets onItemClick use a row
     * position as an index into displayValues. An empty displayValues gives an empty list. For
     * example, with accessibility on and a label "A", the first argument is joinTwoStrings of "A"
     * and the button label; with accessibility off it is "".
     */
    private List<CitiRecyclerItem> buildItems(Context context) {
        items.clear();
        for (PaymentsRuleConfig.DisplayValues item : displayValues) {

            // Looks up the row text in the pageKey section by the entry's key, passing the entry's
            // own value as the fallback.
            String label = PaymentUtils.getMapValueOrDefault(pageKey,
                    item.getKey(),
                    labels,
                    item.getValue());
            // A row starts checked when its label equals selectedValue. TextUtils.equals treats
            // two nulls as equal and null against text as unequal.
            items.add(new CitiRecyclerDataItem(
                    featureToggles.isAccessibilityEnabled() ?
                            PaymentUtils.joinTwoStrings(context, label,
                                    accessibilityButtonLabel) : "",
                    5,
                    label,
                    " ",
                    " ",
                    " ",
                    " ",
                    -1,
                    -1,
                    TextUtils.equals(label, selectedValue),
                    false));
        }
        return items;
    }

    /**
     * position indexes displayValues directly. The tick is shown, then the listener gets the
     * entry, then the dialog closes.
     */
    private void onItemClick(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {
        selectedValue = displayValues.get(position).getKey();
        holder.showTickeIcon();
        if (listener != null) {
            listener.onSelect(displayValues.get(position));
        }
        dismissAndRelease();
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        dismissAndRelease();
    }

    /**
     * Order matters here. The watcher is removed while binding is still set, and only then are the
     * references cleared. With listener null afterwards, any further tap notifies nobody.
     */
    private void dismissAndRelease() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (binding != null) {
            binding.currencySelectionSearchView.getSearchBoxEditText().removeTextChangedListener(textWatcher);
        }
        binding = null;
        dialog = null;
        adapter = null;
        listener = null;
    }

    // Filters the list as the user types in the search box.
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // adapter is set in setupViews and cleared in dismissAndRelease, which removes this
            // watcher before clearing it.
            adapter.applySearch(s.toString(), (query, results) -> onSearchResults(query, results));
        }
    };

    private void onSearchResults(CharSequence query, CitiRecyclerAdaptor.CitiFilteredResults results) {
    }

    /**
     * Runs after showDialog. The title text view is hidden from accessibility services, while
     * showDialog passes the same label as the dialog's page name under the same flag.
     */
    private void applyAccessibility() {
        if (featureToggles.isAccessibilityEnabled()) {
            binding.parentLayout.setFocusable(true);
            binding.currencySelectionHeader
                    .getHeaderTitleTextView()
                    .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // A null or empty label adds no role description to the header right action text.
            if (!TextUtils.isEmpty(accessibilityButtonLabel)) {
                AccessibilityManager.addAccessInfoRoleDesc(
                        binding.currencySelectionHeader
                                .getHeaderRightActionTextView(),
                        accessibilityButtonLabel);
            }
        }
    }

    /**
     * Each open fires at most one of these callbacks, because dismissAndRelease nulls the listener
     * after the first one.
     */
    public interface CurrencySelectionListener {
        void onCancel();
        void onSelect(PaymentsRuleConfig.DisplayValues item);
    }
}
