package payment.ui;

import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentViewModel2;

import accessibility.AccessibilityManager2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentFeesPaidByBinding;

import constants.PaymentConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * FeesPaidByController is responsible for managing the display and interaction of the fees-paid-by options dialog.
 * It handles the initialization of the dialog, setting up the RecyclerView with fee options, and managing user interactions.
 *
 * This class follows the Singleton pattern to ensure that only one instance exists throughout the application lifecycle.
 * It provides methods to show the dialog and handle user selections.
 *
 * The controller uses a CitiDialogFragment to display the options and notifies the caller when an option is selected or the done action is used.
 */
public class FeesPaidByController {

    /**
     * There is one shared instance. Each show call replaces the binding, dialog, listener, rules
     * and texts, and closing the dialog releases the binding, dialog and listener.
     */
    private static final FeesPaidByController INSTANCE = new FeesPaidByController();
    PaymentViewModel2 feeFormatter;
    private List<CitiRecyclerItem> items = new ArrayList<>();
    private CitiDialogFragment dialog;
    private FragmentFeesPaidByBinding binding;
    private FeesPaidByListener listener;
    private List<PaymentsRuleConfig.ChargeBearerType> feeRules;
    private String pageName;
    private String rightActionText;
    private AccessibilityManager2 featureFlags;
    private String accessibilityRoleDesc;
    /**
     * This is only the starting value; show always overwrites it with the caller's fee type.
     */
    private String selectedFeeType = "SHARED";

    private FeesPaidByController() {
    }

    public static FeesPaidByController getInstance() {
        return INSTANCE;
    }

    /**
     * Creates and populates a RecyclerView adapter with fee options from rules config.
     * @param context Activity context
     * @return Configured CitiRecyclerAdaptor instance
     */
    private CitiRecyclerAdaptor createAdapter(Context context) {
        // The click position indexes feeRules directly. This holds only while buildItems adds
        // exactly one item per rule, in the same order.
        return new CitiRecyclerAdaptor(context, buildItems(context, feeRules), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder viewHolder, View view, int position, CitiRecyclerDataItem item) {
                if (dialog == null) return;
                viewHolder.showTickeIcon();
                listener.onFeeOptionSelected(feeRules.get(position));
                // The chosen option is reported before the dialog closes.
                dialog.dismiss();
                releaseDialogState();
            }
        });
    }

    private void releaseDialogState() {
        dialog = null;
        binding = null;
        listener = null;
        feeFormatter = null;
        featureFlags = null;
    }

    /**
     * Builds a list of CitiRecyclerItem based on the fee rules configuration.
     * @param context Activity context
     * @param feeRules List of fee rules from config
     * @return List of CitiRecyclerItem representing the fee options
     */
    private List<CitiRecyclerItem> buildItems(Context context, List<PaymentsRuleConfig.ChargeBearerType> feeRules) {
        // The same list instance is cleared and returned on every build, so a rebuild also changes
        // the list an earlier adapter holds.
        items.clear();
        for (int i = 0; i < feeRules.size(); i++) {
            String optionText = feeFormatter.getCrbFeeText(feeRules.get(i).getLabel(), feeRules.get(i).getValue());
            // The content description is filled only when the accessibility manager is enabled,
            // and is empty otherwise. An option starts ticked when its code equals
            // selectedFeeType, and TextUtils.equals counts two nulls as equal.
            items.add(new CitiRecyclerDataItem(featureFlags.isEnabled() ? PaymentUtils.joinTwoStrings(context, optionText, accessibilityRoleDesc) : "", 5, optionText, " ", " ", " ", " ", -1, -1, TextUtils.equals(feeRules.get(i).getKey(), selectedFeeType), false));
        }
        return items;
    }

    /**
     * Displays the dialog containing the fee options.
     * @param activity The activity hosting the dialog
     */
    private void showDialog(Activity activity) {
        // Other activities get no dialog, although the binding and adapter have already been
        // built.
        if (!(activity instanceof FragmentActivity)) return;

        dialog = new CitiDialogFragment();
        if (featureFlags.isEnabled()) {
            dialog.setPageName(pageName);
        }
        dialog.setContentView(((FragmentActivity)activity).getSupportFragmentManager(), binding.getRoot());
        dialog.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
        dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // The dialog is not cancelable, so it closes only through an option click or the done
        // action.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sets up the header and the RecyclerView with the adapter and layout manager.
     * @param context Activity context
     */
    private void setupRecyclerView(Context context) {
        // This must run before createAdapter below, because buildItems reads accessibilityRoleDesc
        // for each item's description.
        if (featureFlags.isEnabled()) {
            accessibilityRoleDesc = feeFormatter.getCrbFeeText(PaymentConstants.DefaultStrings.TEXT_GROUP, "Ally_CRB_Fees610_Button");
        }
        binding.feesPaidByHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        binding.feesPaidByRecyclerView.setHasFixedSize(true);
        binding.feesPaidByRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = binding.feesPaidByRecyclerView.getItemAnimator();
        if (itemAnimator instanceof g_2) {
            ((g_2) itemAnimator).S(false);
        }
        binding.feesPaidByHeader.setRightTextOnClickListener(this::onRightTextClicked);
        binding.feesPaidByHeader.setHeaderTitleText(pageName);
        binding.feesPaidByHeader.setHeaderRightActionText(rightActionText);
        binding.feesPaidByRecyclerView.setAdapter(createAdapter(context));
        setupAccessibility();
    }

    /**
     * Handles the click action for the right text in the header, notifying the listener of the done action.
     * @param view The view that was clicked
     */
    private void onRightTextClicked(View view) {
        if (dialog == null) return;
        // Done notifies the listener first and then closes the dialog that was shown last.
        listener.onDoneClicked();
        dialog.dismiss();
        releaseDialogState();
    }

    private void setupAccessibility() {
        if(!featureFlags.isEnabled()) return;
        binding.parentLayout.setFocusable(true);
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the header
        // title.
        binding.feesPaidByHeader.getHeaderTitleTextView().setImportantForAccessibility(2);
        if (!TextUtils.isEmpty(accessibilityRoleDesc)) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.feesPaidByHeader.getHeaderRightActionTextView(), accessibilityRoleDesc);
        }
    }

    /**
     * Shows the fees-paid-by dialog with the specified parameters.
     * @param activity The activity hosting the dialog
     * @param feeType Currently selected fee type
     * @param listener Listener for fee selection events
     * @param rules Fee rules configuration
     * @param currencyFormatter Provider of the option texts
     * @param headerText Header text for the dialog
     * @param doneText Text for the done action
     * @param accessibilityManager Decides whether the accessibility setup is applied
     */
    public void show(Activity activity, String feeType, FeesPaidByListener listener, List<PaymentsRuleConfig.ChargeBearerType> rules, PaymentViewModel2 currencyFormatter, String headerText, String doneText, AccessibilityManager2 accessibilityManager) {
        // A fresh binding is inflated on every call. All fields are assigned before
        // setupRecyclerView reads them, and setup runs before showDialog attaches
        // binding.getRoot().
        binding = FragmentFeesPaidByBinding.inflate(activity.getLayoutInflater(), null);
        this.listener = listener;
        this.selectedFeeType = feeType;
        this.feeRules = rules;
        this.feeFormatter = currencyFormatter;
        this.pageName = headerText;
        this.rightActionText = doneText;
        this.featureFlags = accessibilityManager;
        setupRecyclerView(activity);
        showDialog(activity);
    }

    public interface FeesPaidByListener {
        void onDoneClicked();

        void onFeeOptionSelected(PaymentsRuleConfig.ChargeBearerType chargeBearerType);
    }
}
