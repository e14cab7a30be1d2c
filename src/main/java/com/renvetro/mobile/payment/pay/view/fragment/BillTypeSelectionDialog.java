/*
 * Shows a full-screen dialog that lists bill types and reports either the tapped entry or a close
 * action to a listener. show stores every input on the one shared instance and inflates a fresh
 * binding. setupViews then configures the header, the optional disclaimer and the list, opens the
 * dialog and applies accessibility settings, in that order. buildItems turns the stored bill type
 * details into rows and marks the one whose code matches selectedKey, while onItemClick and
 * onCloseClick each notify the listener and then dismiss. Because one instance serves every
 * caller, each show call overwrites the previous caller's listener, data and dialog.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import accessibility.AccessibilityManager2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionBinding;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton dialog that lists bill types and reports the chosen one.
 */
public class BillTypeSelectionDialog {

    /**
     * The dialog calls onBillTypeSelected from a row tap or onClose from the header's right
     * action, and dismisses itself right after either one.
     */
    public interface BillTypeSelectionListener {
        /**
         * Called when a bill type is selected
         * @param selectedOption The selected bill type
         */
        void onBillTypeSelected(MerchantDetailResponse.BillTypeDetailsItem selectedOption);

        /**
         * Called when the dialog is closed without selection
         */
        void onClose();
    }

    /**
     * Recreated on every show; onItemClick and onCloseClick dismiss whichever dialog was created
     * last.
     */
    private CitiDialogFragment dialog;
    private LayoutCurrencySelectionBinding binding;
    private BillTypeSelectionListener listener;
    /**
     * Cleared and refilled by buildItems on every show rather than replaced with a new list.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    /**
     * Source list for the rows; onItemClick indexes it by adapter position, so the rows must stay
     * in the same order as this list.
     */
    private List<MerchantDetailResponse.BillTypeDetailsItem> billTypeDetails;
    /**
     * Bill type code of the entry to mark as selected; replaced by the tapped entry's code on
     * selection.
     */
    private String selectedKey;
    /**
     * showDialog and setupAccessibility both call isEnabled on it, so show must receive a non-null
     * manager.
     */
    private AccessibilityManager2 accessibility;
    private String roleDescription;
    private boolean showDisclaimer;
    private String disclaimerText;

    /**
     * Private constructor for singleton pattern
     */
    private BillTypeSelectionDialog() {
    }

    /**
     * Private static nested class holding the singleton instance
     */
    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call; JVM class initialization runs this only once.
         */
        private static BillTypeSelectionDialog instance = new BillTypeSelectionDialog();

        static BillTypeSelectionDialog getInstance() {
            return instance;
        }
    }

    /**
     * Get singleton instance of BillTypeSelectionDialog
     * @return BillTypeSelectionDialog instance
     */
    public static BillTypeSelectionDialog getInstance() {
        return InstanceHolder.getInstance();
    }

    private CitiRecyclerAdaptor createAdapter(Context context) {
        // Rows come from the current billTypeDetails and selectedKey, and each row tap is routed
        // to onItemClick with its holder, view, position and item.
        CitiRecyclerAdaptor adapter = new CitiRecyclerAdaptor(context, buildItems(), (holder, view, position, item) -> {
            onItemClick(holder, view, position, item);
        });
        return adapter;
    }

    /**
     * Produces one row per bill type, in list order; when billTypeDetails is null the returned
     * list is empty.
     */
    private List<CitiRecyclerItem> buildItems() {
        items.clear();
        CitiRecyclerDataItem item;
        if (billTypeDetails != null) {
            for (MerchantDetailResponse.BillTypeDetailsItem itemDetails : billTypeDetails) {
                String key = itemDetails.getBillTypeCode();
                // Row text uses the local-language description, then the English one. The
                // selection flag is true only where the code equals selectedKey, and
                // TextUtils.equals also counts two nulls as equal. Example: codes A, B, C with
                // selectedKey B give flags false, true, false.
                item = new CitiRecyclerDataItem(6,
                        itemDetails.getLocalLanguageBillDescription(),
                        itemDetails.getEnglishBillDescription(),
                        " ", " " , " ", -1, -1, TextUtils.equals(key, selectedKey), false);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns without showing anything when the activity is not a FragmentActivity, because the
     * dialog needs its support fragment manager. The page name is set only when accessibility is
     * enabled.
     */
    private void showDialog(@NonNull Activity activity, String title) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        dialog = new CitiDialogFragment();
        if (accessibility.isEnabled()) {
            dialog.setPageName(title);
        }
        dialog.setContentView(((FragmentActivity) activity).getSupportFragmentManager(), binding.getRoot());
        dialog.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
        dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // Not cancelable, so back presses and outside taps don't close it; onItemClick and
        // onCloseClick dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Hides the header's left icon and the search view, then fills the title and right-action
     * text. The disclaimer is made visible only when showDisclaimer is set; otherwise its
     * visibility stays as in the freshly inflated layout.
     */
    private void setupViews(@NonNull Activity activity, @Nullable String title, @Nullable String rightActionText) {
        binding.currencySelectionHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        binding.currencySelectionSearchView.setVisibility(View.GONE); // Hide search
        binding.currencySelectionHeader.setHeaderTitleText(title);
        binding.currencySelectionHeader.setHeaderRightActionText(rightActionText);
        
        // Show disclaimer if requested
        if (showDisclaimer) {
            binding.tvBillTypeDisclaimer.setVisibility(View.VISIBLE);
            binding.tvBillTypeDisclaimer.setText(disclaimerText);
        }

        RecyclerView.ItemAnimator animator = binding.currencySelectionRecyclerView.getItemAnimator();
        // Turns off change animations, so updating a row doesn't cross-fade between its old and
        // new contents.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        CitiRecyclerAdaptor adaptor = createAdapter(activity);
        binding.currencySelectionRecyclerView.setHasFixedSize(true);
        binding.currencySelectionRecyclerView.setLayoutManager(linearLayoutManager);
        binding.currencySelectionRecyclerView.setAdapter(adaptor);
        binding.currencySelectionHeader.setRightTextOnClickListener(this::onCloseClick);
        // Accessibility setup follows showDialog; if showDialog returned early, setupAccessibility
        // still runs on the unattached binding.
        showDialog(activity, title);
        setupAccessibility();
    }

    /**
     * Reads the tapped entry from billTypeDetails by position and remembers its code as
     * selectedKey. It shows the tick on the tapped holder, notifies the listener if one is set,
     * then dismisses the dialog.
     */
    private void onItemClick(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem itemData) {
        this.selectedKey = billTypeDetails.get(position).getBillTypeCode();
        holder.showTickeIcon();
        if (listener != null) {
            listener.onBillTypeSelected(billTypeDetails.get(position));
        }
        dialog.dismiss();
    }

    /**
     * Header right action: reports onClose when a listener is set, then dismisses without changing
     * selectedKey.
     */
    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
        dialog.dismiss();
    }

    /**
     * Only when accessibility is enabled: makes the parent layout focusable and hides the header
     * title from accessibility services. It adds the role description to the right action view
     * when that text is non-empty, and makes the disclaimer focusable.
     */
    private void setupAccessibility() {
        if (accessibility.isEnabled()) {
            binding.parentLayout.setFocusable(true);
            binding.currencySelectionHeader.getHeaderTitleTextView()
                    .setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            if (!TextUtils.isEmpty(roleDescription)) {
                AccessibilityManager
                        .addAccessInfoRoleDesc(binding.currencySelectionHeader.getHeaderRightActionTextView(), roleDescription);
            }
            binding.tvBillTypeDisclaimer.setFocusable(true);
        }
    }

    /**
     * Show the bill type selection dialog
     * @param activity The activity context
     * @param billTypeDetails The bill type details list
     * @param selectedKey The initially selected value
     * @param title Dialog title
     * @param rightActionText Text for right action button (usually close)
     * @param listener Bill type selection listener
     * @param roleDescription Accessibility role description
     * @param accessibility Accessibility manager
     * @param showDisclaimer Whether to show disclaimer text
     * @param disclaimerText The disclaimer text to show
     */
    public void show(@NonNull Activity activity,
                     @NonNull List<MerchantDetailResponse.BillTypeDetailsItem> billTypeDetails,
                     String selectedKey,
                     @Nullable String title,
                     @Nullable String rightActionText,
                     @NonNull BillTypeSelectionListener listener,
                     @Nullable String roleDescription,
                     AccessibilityManager2 accessibility,
                     boolean showDisclaimer,
                     @Nullable String disclaimerText) {

        // A new binding is inflated on every call, so views from an earlier show are not reused.
        // All fields are assigned before setupViews because it reads them.
        binding = LayoutCurrencySelectionBinding.inflate(activity.getLayoutInflater(), null);
        this.listener = listener;
        this.billTypeDetails = billTypeDetails;
        this.selectedKey = selectedKey;
        this.accessibility = accessibility;
        this.roleDescription = roleDescription;
        this.showDisclaimer = showDisclaimer;
        this.disclaimerText = disclaimerText;

        setupViews(activity, title, rightActionText);
    }
}
