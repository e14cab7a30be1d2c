/*
 * Runs a currency picker from one shared singleton. show() inflates a fresh binding and stores the
 * options, the current selection, the translations, the listener and the accessibility toggle;
 * setupView then builds the list, header and dialog. Each row's text is looked up in the
 * translation map under screenKey, with the option's own value passed as the default. Picking a
 * row or tapping the header's cancel text notifies the listener once, and dismissAndRelease then
 * drops the dialog, binding, adapter and listener. Because one instance serves every caller, the
 * translations and option list from an earlier show stay until the next show replaces them.
 */
package app.payment.ui;

import app.payment.qr.PaymentUtils;

import accessibility.AccessibilityManager2;

import constants.PaymentConstants;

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
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom-sheet helper class responsible for displaying and managing a currency selection
 * UI component. It provides a list-based selector inside a dialog/fragment, handles
 * localization (String through translationData), search functionality, and delegates user
 * actions (select or cancel) through the CurrencySelectionListener.
 *<br><br>
 * This class follow Singleton pattern, ensuring only one instance is used
 * throughout the application.
 */
public class CurrencySelectionSheet {

    private LayoutCurrencySelectionBinding binding;
    private CitiDialogFragment dialog;
    private CurrencySelectionListener listener;
    private CitiRecyclerAdaptor adapter;
    /**
     * Reused across shows: buildItems clears and refills this same list rather than making a new
     * one.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();

    private ObservableMap<String, ObservableMap<String, String>> translations;

    private List<PaymentsRuleConfig.DisplayValues> displayValues;
    private String selectedValue;
    private String screenKey = "PayNow_610";
    private String accessibilityLabel;

    private AccessibilityManager2 featureToggle;
    /**
     * Each edit of the search box is passed to the adapter's search with an empty callback.
     * dismissAndRelease removes this watcher before nulling the adapter, so edits after release do
     * not reach a null adapter.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            adapter.applySearch(s.toString(), (input, results) -> {
            });
        }
    };

     public static CurrencySelectionSheet getInstance() {
        /*  Singleton : Static Nested Class Pattern*/

        return SingletonHolder.get();
    }


    /**
     * Private constructor to prevent instantiation.
     */
    private CurrencySelectionSheet() {
    }

    /**
     * Inner static class responsible for holding the singleton instance.
     * <p>
     * This ensures the singleton instance is created only when the getInstance() method is first called.
     * <p>
     * This form of lazy initialization allows the JVM to manage thread safety and instance creation
     * through class loading semantics.
     */
    private static class SingletonHolder {
        /**
         * Singleton instance of CurrencySelectionSheet
         */
        private static CurrencySelectionSheet instance = new CurrencySelectionSheet();

        /**
         * Returns the singleton instance of CurrencySelectionSheet.
         * <p>
         * This method is thread-safe and ensures that only one instance of CurrencySelectionSheet is returned.
         *
         * @return The singleton instance of CurrencySelectionSheet.
         */
        static CurrencySelectionSheet get() {
            return instance;
        }
    }


    private CitiRecyclerAdaptor createAdapter(Context context) {
        return new CitiRecyclerAdaptor(context, buildItems(context), (holder, v, pos, data) -> {
            onItemClick(holder, v, pos, data);
        });
    }

    private void onItemClick(CitiViewHolder holder, View view, int i, CitiRecyclerDataItem data) {
        // The row position indexes displayValues directly, matching the one-row-per-value order
        // that buildItems produces.
        selectedValue = displayValues.get(i).getKey();
        // The tick is set before the listener hears of the choice and the sheet is released.
        holder.showTickeIcon();
        if (listener != null) {
            listener.onSelect(displayValues.get(i));
        }
        dismissAndRelease();
    }

    private List<CitiRecyclerItem> buildItems(Context context) {
        items.clear();

        for (PaymentsRuleConfig.DisplayValues item : displayValues) {
            // The label comes from getMapValueOrDefault with screenKey, the option key, the
            // translation map and the option's own value as the default.
            String label = PaymentUtils.getMapValueOrDefault(screenKey, item.getKey(), translations, item.getValue());

            items.add(
                    new CitiRecyclerDataItem(featureToggle.isEnabled() ? PaymentUtils.joinTwoStrings(context, label, accessibilityLabel) : "", 5, label, " ",
                            " ", " ", " ", -1, -1,
                            TextUtils.equals(label, selectedValue), false
                    ));

        }

        return items;
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismissAndRelease();
    }

    /**
     * Dismisses first, then removes the search watcher while binding is still reachable, and only
     * then clears the references, so the singleton keeps no view or listener after closing.
     * translations, displayValues and featureToggle are kept.
     */
    private void dismissAndRelease() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (binding != null) {
            binding.currencySelectionSearchView.getSearchBoxEditText().removeTextChangedListener(searchWatcher);
        }
        binding = null;
        dialog = null;
        adapter = null;
        listener = null;
    }

    private void showDialog(Activity context) {
        // Hosts that are not a FragmentActivity get no dialog, because it is attached through a
        // support fragment manager; the rest of setupView still runs.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        dialog = new CitiDialogFragment();

        if (featureToggle.isEnabled()) {
            // With the accessibility toggle on, the translated header text is also given to the
            // dialog as its page name.
            dialog.setPageName(PaymentUtils.getMapValueOrDefault(screenKey,
                    "Hdr_PayNow610_Message", translations,
                    PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        }

        dialog.setContentView(((FragmentActivity) context).getSupportFragmentManager(), binding.getRoot());
        dialog.setWindowStyleAnimation(AppResources.style.AnimationShowUPCloseDOWN);
        dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // Not cancelable, so back presses and outside taps do not close it; within this class, the
        // header cancel text and row taps are the exits.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void setupView(Activity context) {
        // accessibilityLabel is refreshed only when the toggle is on. It must be set before
        // createAdapter below, because buildItems reads it.
        if (featureToggle.isEnabled()) {
            accessibilityLabel = PaymentUtils.getMapValueOrDefault(screenKey,
                    "Ally_Pnt_Button", translations,
                    PaymentConstants.DefaultStrings.DEFAULT_TEXT);
        }

        binding.currencySelectionHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        RecyclerView.ItemAnimator animator = binding.currencySelectionRecyclerView.getItemAnimator();
        // Change animations are turned off so that rebinding a row, for example to show its tick,
        // does not cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = createAdapter(context);

        binding.currencySelectionRecyclerView.setHasFixedSize(true);
        binding.currencySelectionRecyclerView.setLayoutManager(layoutManager);
        binding.currencySelectionRecyclerView.setAdapter(adapter);
        binding.currencySelectionSearchView.getSearchBoxEditText().addTextChangedListener(searchWatcher);
        binding.currencySelectionHeader.setRightTextOnClickListener(this::onCancelClick);


        // Replaces the resource title that show() set with the translated header.
        binding.currencySelectionHeader.setHeaderTitleText(PaymentUtils.getMapValueOrDefault(screenKey, "Hdr_PayNow610_Message", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        binding.currencySelectionHeader.setHeaderRightActionText(PaymentUtils.getMapValueOrDefault(screenKey, "Btn_PayNow610_Cancel", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        // applyAccessibility runs after the dialog is shown and reads binding, which is still set
        // even when showDialog returns early.
        showDialog(context);
        applyAccessibility();


    }

    private void applyAccessibility() {
        if (featureToggle.isEnabled()) {

            binding.parentLayout.setFocusable(true);
            binding.currencySelectionHeader.getHeaderTitleTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            if (!TextUtils.isEmpty(accessibilityLabel)) {
                AccessibilityManager.addAccessInfoRoleDesc(
                        binding.currencySelectionHeader.getHeaderRightActionTextView(),
                        accessibilityLabel);
            }
        }
    }


    public void show(Activity context,
                     List<PaymentsRuleConfig.DisplayValues> displayValues,
                     String selectedValue,
                     ObservableMap<String, ObservableMap<String, String>> translations,
                     CurrencySelectionListener listener,
                     AccessibilityManager2 featureToggle) {

        // A fresh binding is made on each call. The search view is hidden here, though setupView
        // still attaches the search watcher to its edit box.
        binding = LayoutCurrencySelectionBinding.inflate(context.getLayoutInflater(), null);
        binding.currencySelectionHeader.setHeaderTitleText(context.getString(AppResources.string.purpose_of_transfer));
        binding.currencySelectionSearchView.setVisibility(View.GONE);
        this.translations = translations;
        this.listener = listener;
        this.displayValues = displayValues;
        this.selectedValue = selectedValue;
        // All fields are stored before setupView, because setupView, buildItems, showDialog and
        // applyAccessibility read them, featureToggle included.
        this.featureToggle =featureToggle;
        setupView(context);

    }



    /**
     * onSelect receives the chosen DisplayValues entry. Each of the two callbacks is followed by
     * dismissAndRelease, which drops the listener.
     */
    public interface CurrencySelectionListener {
        void onSelect(PaymentsRuleConfig.DisplayValues item);

        void onCancel();
    }
}
