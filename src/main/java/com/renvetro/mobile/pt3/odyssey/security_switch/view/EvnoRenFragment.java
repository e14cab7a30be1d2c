/*
 * Runs the block and unblock flow for digital transactions. When the all-kill-switch flag emits,
 * it reads the identity service's blocked state and opens the unblock sheet, a blocked-customer
 * dialog, or a two-button prompt that leads to the block detail sheet. Results and error codes
 * come back through the live data observers registered in initListener. They lead to card
 * verification, password reset, re-enrollment or error bottom sheets. A status response writes the
 * server indicator to the key-value store, shows a success screen and flips unblockMode, which
 * decides how the next response and the default error texts are treated.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import app.analytics4.AuthResultListener;
import app.identity.IdentityServiceApi;
import navigation.DashboardNavigator;
import evnoren.EvnoRenViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.databinding.FragmentEvnorenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.veldenor.view.TransmitReenrollFragment;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.inject.Inject;
import javax.inject.Named;

public class EvnoRenFragment extends BaseFragment<EvnoRenViewModel> {

    private FragmentEvnorenLayoutBinding binding;

    private EvnoRenViewModel viewModel;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    IdentityServiceApi identityService;

    @Inject
    ErrorDialogUtil errorDialogUtil;

    @Inject
    ErrorHandler errorHandler;

    private UnblockBottomSheet unblockBottomSheet;
    private BlockDetailBottomSheet blockDetailBottomSheet;
    private VerifyCardInfoBottomSheet verifyCardInfoBottomSheet;

    /**
     * True while the identity service reports digital transactions blocked. It is set on each
     * all-kill-switch emission and negated after every status response.
     */
    private boolean unblockMode;

    /**
     * Both maps stay null until the all-kill-switch observer first runs. showKillSwitchDialog
     * reads them for its titles and button text.
     */
    private ObservableMap<String, String> killSwitch900Map;
    private ObservableMap<String, String> killSwitch600Map;
    /**
     * Set in onCreateView from the fragment arguments. When it is true, a blocked customer gets
     * the contact dialog instead of the unblock sheet.
     */
    private boolean isPreloginBlocked = false;

    
    public static EvnoRenFragment newInstance() {
        return new EvnoRenFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEvnorenLayoutBinding.inflate(inflater, container, false);

        // Handlers are attached only when the feature rule is on. Otherwise a
        // DashboardTabbarActivity host is sent to showEvnoRen, and this fragment registers
        // nothing.
        if (RuleUtils.isFeatureRuleEnable("isBlockDigitalTransactionEnabled", mRulesManager)) {
            initListener();
        } else if (getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).showEvnoRen();
        }
        Bundle extras = getArguments();
        // The negation means this is true only when arguments exist and hold the key set to false.
        // With no Bundle it is false. With a Bundle that lacks the key, the default true is
        // negated to false. With the key set to false, it becomes true.
        isPreloginBlocked = extras != null && !extras.getBoolean("isPreloginBlockedCustomer", true);

        return binding.getRoot();
    }

    @Override
    protected EvnoRenViewModel getViewModel() {
        // Each call asks the factory for a view model and replaces the field. UnblockBottomSheet
        // also calls this method when it is hosted here. initListener dereferences the field, so
        // viewModel must already be set by then.
        viewModel = viewModelFactory.create(EvnoRenViewModel.class);
        return viewModel;
    }


    private void initListener() {

        // On each emission the 900 and 600 content maps are cached again, and one of three sheets
        // is chosen. The emitted value itself is not read.
        viewModel.getAllKillSwitchFlag().observe(getViewLifecycleOwner(), value -> {
            killSwitch900Map = viewModel.contentMap.get("KillSwitch_900");
            killSwitch600Map = viewModel.contentMap.get("KillSwitch_600");

            unblockMode = identityService.isDigitalTransactionBlocked();
            // Blocked plus isPreloginBlocked shows the dialog whose button goes to
            // onContactClicked. Blocked alone offers unblocking. Not blocked offers the block
            // prompt.
            if (unblockMode && isPreloginBlocked) {
                showKillSwitchDialog("killSwitchUserBlocked");
            } else if (unblockMode) {
                showUnblockSheet();
            } else {
                showBlockDigitalTxnSheet();
            }

        });

        // UnblockBottomSheet sets this flag to true from its cancel, close and Not now actions.
        viewModel.getStaffKillSwitchFlag().observe(getViewLifecycleOwner(), this::onBlockClearedResult);

        viewModel.getEvnoRenMessageLiveData().observe(getViewLifecycleOwner(), this::handleSwitchError);

        viewModel.getRegexValidation().observe(getViewLifecycleOwner(), this::onCardVerified);

        viewModel.getCardTypeErrorLiveData().observe(getViewLifecycleOwner(), this::onVerifyCardError);

        // Card-auth errors are routed to handleUnblockError, and EvnoRen errors are routed to
        // handleCardAuthError.
        viewModel.getCardAuthErrorLiveData().observe(getViewLifecycleOwner(),this::handleUnblockError);

        viewModel.getEvnoRenErrorLiveData().observe(getViewLifecycleOwner(),this::handleCardAuthError);

        viewModel.getEvnoRenResponseLiveData().observe(getViewLifecycleOwner(),this::onSwitchStatusRetrieved);
    }

    /**
     * Only TRUE acts; null or false leave sheets and navigation unchanged. The null checks cover
     * sheets that were never opened.
     */
    private void onBlockClearedResult(Boolean value) {
        if (Boolean.TRUE.equals(value)) {
            if (unblockBottomSheet != null) unblockBottomSheet.dismiss();
            if (blockDetailBottomSheet != null) blockDetailBottomSheet.dismiss();
            if (getBaseActivity() != null) {
                getBaseActivity().getNavigationController().popBackStack();
            }
        }
    }

    private void handleSwitchError(String event) {
        // A null event throws NullPointerException from the string switch. Any string that is not
        // listed pops the back stack.
        switch (event) {
            case "SCREEN_LOCK_NOT_ENABLED":
                showKillSwitchDialog("SCREEN_LOCK_NOT_ENABLED");
                break;
            case "PAGE_KILL_SWITCH_REENROLL":
                showReenrollFlow();
                break;
            case "PAGE_KILL_SWITCH_LOGOUT":
                // The logout page value shows the same success screen that is used after a block
                // succeeds.
                showSuccessFragment();
                break;
            case "PAGE_KILL_SWITCH_COMMON_ERROR":
                // show error msg sheet
                showKillSwitchDialog("");
                break;
            default:
                if (getBaseActivity() != null) {
                    getBaseActivity().getNavigationController().popBackStack();
                }
        }
    }

    /**
     * Calls onSessionStart, then replaces the card verification sheet with the reset sheet built
     * from the validation response.
     */
    private void onCardVerified(NGARegexValidationResponse response) {
        if (getBaseActivity() != null) {
            getBaseActivity().onSessionStart();
        }
        if (verifyCardInfoBottomSheet != null) {
            verifyCardInfoBottomSheet.dismiss();
        }
        showResetCipherSheet(response);
    }
    /**
     * Same order as onCardVerified, but it ends in an error sheet built from the error code.
     */
    private void onVerifyCardError(NGAErrorCode authError) {
        if (getBaseActivity() != null) {
            getBaseActivity().onSessionStart();
        }
        if (verifyCardInfoBottomSheet != null) {
            verifyCardInfoBottomSheet.dismiss();
        }
        showErrorSheet(authError);
    }

    private void handleUnblockError(NGAErrorCode ngaErrorCode) {
        // This match is case-sensitive, while the later checks ignore case. In this branch the
        // regex rules are fetched, and the verify sheet is left open.
        if (ngaErrorCode != null && ngaErrorCode.getError() != null && ngaErrorCode.getError().equals("passwordResetRequiredForKS")) {
            viewModel.fetchRegexValidations();
        } else if (ngaErrorCode != null && ngaErrorCode.getError() != null && ngaErrorCode.getStatusCode() != null
                && ngaErrorCode.getError().equalsIgnoreCase("invalidRequest") && ngaErrorCode.getStatusCode().equals("ERROR_400")) {
            // For invalidRequest with ERROR_400, the dialog gets no click listener. The card sheet
            // is kept and updated through updateViewAfterAuthError instead of being dismissed.
            showErrorDialog(ngaErrorCode,null);
            if (verifyCardInfoBottomSheet != null) {
                verifyCardInfoBottomSheet.updateViewAfterAuthError();
            }
        } else {
            if (ngaErrorCode != null && ngaErrorCode.getError() != null && ngaErrorCode.getStatusCode() != null
                    && ngaErrorCode.getError().equalsIgnoreCase("maximumAttemptsLimitExceeded") && ngaErrorCode.getStatusCode().equals("ERROR_422")) {
                // For maximumAttemptsLimitExceeded with ERROR_422, the dialog button calls
                // navigateTo instead of popping back.
                showErrorDialog(ngaErrorCode,v-> {
                    if (getBaseActivity() != null) {
                        getBaseActivity().navigateTo("");
                    }
                });
            } else {
                // Every other case goes through showErrorSheet, including a null code. A null code
                // ends in the default kill-switch dialog via showErrorDialog.
                showErrorSheet(ngaErrorCode);
            }
            if (verifyCardInfoBottomSheet != null) {
                verifyCardInfoBottomSheet.dismiss();
            }
        }
    }

    /**
     * Calls onSessionStart and dismisses any block detail sheet before choosing the next screen.
     */
    private void handleCardAuthError(NGAErrorCode ngaErrorCode) {
        if (getBaseActivity() != null) {
            getBaseActivity().onSessionStart();
        }
        if (blockDetailBottomSheet != null) {
            blockDetailBottomSheet.dismiss();
        }
        // Putting the constant first keeps a null error string from throwing. Only
        // cardAuthenticationRequiredForKS opens the card verification sheet.
        if (ngaErrorCode != null && "cardAuthenticationRequiredForKS".equals(ngaErrorCode.getError())) {
            showVerifyCardInfo();
        } else {
            showErrorSheet(ngaErrorCode);
        }
    }

    /**
     * When this runs, unblockMode still holds the state from before the response. For example,
     * true means an unblock succeeded: the indicator is stored as "false", and unblockMode ends up
     * false.
     */
    private void onSwitchStatusRetrieved(RetrieveEvnoRenResponse retrieveEvnoRenResponse) {
        if (getBaseActivity() != null) {
            getBaseActivity().onSessionStart();
        }
        if (unblockMode) {
            if (unblockBottomSheet != null) unblockBottomSheet.dismiss();
            keyValueStore.storeItem("SECURITY_SWITCH_SERVER_INDICATOR", "false");

            // The unblock success screen is added only inside DashboardTabbarActivity. Other hosts
            // only see the unblock sheet dismissed.
            if (getBaseActivity() instanceof DashboardTabbarActivity) {
                getBaseActivity().getNavigationController().addFragmentFrmDashboard(null, KillSwitchSuccessFragment.newInstance(), KillSwitchSuccessFragment.class, KillSwitchSuccessFragment.class.getSimpleName());

            }
        } else {
            keyValueStore.storeItem("SECURITY_SWITCH_SERVER_INDICATOR", "true");

            // If the block detail sheet is showing, its animation is stopped first. The success
            // screen and the dismissal then run in the callback, which returns null.
            if (blockDetailBottomSheet != null && blockDetailBottomSheet.isVisible()) {
                blockDetailBottomSheet.stopAnimation(() -> {
                    showSuccessFragment();
                    blockDetailBottomSheet.dismiss();
                    return null;
                });
            } else {
                showSuccessFragment();
            }
        }
        // the switch has changed state on the server
        unblockMode = !unblockMode;
    }

    private void onBlockDetailClicked(CitiBottomSheet sheet, View view) {
        // Kept in a field so onBlockClearedResult, handleCardAuthError and onSwitchStatusRetrieved
        // can dismiss it. The prompt is dismissed only after the new sheet is shown.
        blockDetailBottomSheet = BlockDetailBottomSheet.newInstance();
        blockDetailBottomSheet.show(getChildFragmentManager(), BlockDetailBottomSheet.class.getSimpleName());
        sheet.dismiss();
    }

    /**
     * Cancelling the prompt makes no block request. It closes the prompt and leaves the screen.
     */
    private void onBlockCancelClicked(CitiBottomSheet sheet, View __) {
        sheet.dismiss();

        if (getBaseActivity() != null) {
            getBaseActivity().getNavigationController().popBackStack();
        }
    }

    /**
     * The close action used by showErrorSheet. It pops the back stack when an activity is
     * attached.
     */
    private void onCloseClicked(View view) {
        if (getBaseActivity() != null) {
            getBaseActivity().getNavigationController().popBackStack();
        }
    }

    /**
     * The default close listener in showKillSwitchDialog. It does the same as onCloseClicked.
     */
    private void onDefaultCloseClicked(View view) {
        if (getBaseActivity() != null) {
            getBaseActivity().getNavigationController().popBackStack();
        }
    }

    /**
     * Used only by the blocked-customer dialog. It does nothing if no activity is attached.
     */
    private void onContactClicked(View view) {
        if (getBaseActivity() != null)
            getBaseActivity().navigateTo("");
    }

    private void showSuccessFragment() {
        if (getBaseActivity() != null) {
            getBaseActivity().getNavigationController().addSecureSwitchSuccessFragment();
        }
    }

    private void showBlockDigitalTxnSheet() {
        // When the KillSwitch_300 content is missing, no prompt appears and no handler leaves the
        // screen.
        final ObservableMap<String, String> contentMap = viewModel.contentMap.get("KillSwitch_300");
        if (contentMap != null) {
            final String title = viewModel.getValueOrDefault(contentMap, "Txt_Post_Login_Block_Digital_Txn_Title");
            final String description = viewModel.getValueOrDefault(contentMap, "Txt_Post_Login_Block_Digital_Txn_Desc");
            final String negativeText = viewModel.getValueOrDefault(contentMap, "Btn_Post_Login_Cancel_Block_Digtial_Txn");
            final String positiveText = viewModel.getValueOrDefault(contentMap, "Btn_Post_Login_Continue_Block_Digtial_Txn");
            final CitiBottomSheet sheet = new CitiBottomSheet(getBaseActivity(), 2132018272);
            sheet.createBottomSheet("TWO_BUTTONS_IN_ROW", title, description, positiveText, negativeText);
            sheet.show();
            // The listeners are set after show(). The primary button opens the block detail sheet,
            // and every negative action cancels.
            sheet.setPrimaryButtonClickListener(v -> onBlockDetailClicked(sheet, v));
            sheet.setAllNegativeActionsListener(v -> onBlockCancelClicked(sheet, v));
        }
    }

    /**
     * Kept in a field so the card and unblock error handlers can update or dismiss it.
     */
    private void showVerifyCardInfo() {
        verifyCardInfoBottomSheet = VerifyCardInfoBottomSheet.newInstance();
        verifyCardInfoBottomSheet.show(getChildFragmentManager(), VerifyCardInfoBottomSheet.class.getSimpleName());
    }

    private void showErrorSheet(NGAErrorCode error) {
        showErrorDialog(error, v -> onCloseClicked(v));
    }

    /**
     * A null code, or one whose title and description resolve to "Error" and "Generic Error",
     * becomes the default kill-switch dialog, which ignores listener. Otherwise the sheet uses the
     * handler's title, description and button text with the given listener, which may be null.
     */
    private void showErrorDialog(NGAErrorCode error, View.OnClickListener listener) {

        if (error != null) {
            final String title = errorHandler.getTitle(error);
            final String errDesc = errorHandler.getDescription(error);
            if (TextUtils.equals(title, "Error") && TextUtils.equals(errDesc, "Generic Error")) {
                showKillSwitchDialog("");
            } else {
                final String closeButtonText = errorHandler.getPositiveAction(error);
                errorDialogUtil.displayOdyErrorBottomSheet(getBaseActivity(), "SINGLE_NEGATIVE_BUTTON", title, errDesc, closeButtonText, 2131231529, false, listener);
            }
        } else {
            showKillSwitchDialog("");
        }
    }

    /**
     * The button text and the close listener default to the 600 map and onDefaultCloseClicked.
     * Only killSwitchUserBlocked replaces both. Any state not listed takes the default branch.
     */
    private void showKillSwitchDialog(String state) {
        String title;
        String description;
        String buttonText = viewModel.getValueOrDefault(killSwitch600Map, "Btn_Unblock_Digital_Txn_Error_Close");
        View.OnClickListener listener = v -> onDefaultCloseClicked(v);
        switch (state) {
            case "SCREEN_LOCK_NOT_ENABLED":
                title = viewModel.getValueOrDefault(killSwitch600Map, "Hdr_Error_Generic");
                description = errorHandler.getTransmitErrorMessage("SCREEN_LOCK_NOT_ENABLED");
                break;
            case "reenrollFailed":
                title = viewModel.getValueOrDefault(killSwitch600Map, "Hdr_Error_Reenrollment");
                description = viewModel.getValueOrDefault(killSwitch600Map, "Txt_Error_Reenrollment");
                break;
            case "killSwitchUserBlocked":
                title = viewModel.getValueOrDefault(killSwitch900Map, "Txt_Block_Digital_Txn_Disable_InEclipse_Error_Title");
                description = viewModel.getValueOrDefault(killSwitch900Map, "Txt_Block_Digital_Txn_Disable_InEclipse_Error_Desc");
                buttonText = viewModel.getValueOrDefault(killSwitch900Map, "Txt_Block_Digital_Txn_Disable_InEclipse_Error_Close");
                listener = view -> {
                    onContactClicked(view);
                };
                break;
            default:
                // In unblock mode the 600 map's unblock error text is shown with the default
                // button text. Otherwise every text, the button included, comes from
                // errorHandler's defaults.
                if (unblockMode) {
                    title = viewModel.getValueOrDefault(killSwitch600Map, "Txt_Unblock_Digital_Txn_Error_Title");
                    description = viewModel.getValueOrDefault(killSwitch600Map, "Txt_Unblock_Digital_Txn_Error_Desc");
                } else {
                    title = errorHandler.getErrorContent("Title_Default");
                    description = errorHandler.getErrorContent("Msg_Default");
                    buttonText = errorHandler.getErrorContent("Txt_Close");
                }
                break;
        }
        errorDialogUtil.displayOdyErrorBottomSheet(getBaseActivity(), "SINGLE_NEGATIVE_BUTTON", title, description, buttonText, 2131231529, false, listener);
    }

    /**
     * Opened for PAGE_KILL_SWITCH_REENROLL. On success the callback asks the view model to
     * deactivateCustomer.
     */
    private void showReenrollFlow() {
        TransmitReenrollFragment bottomSheet = TransmitReenrollFragment.newInstance("KILL_SWITCH_BLOCK");
        bottomSheet.setCallback(new AuthResultListener() {
            @Override
            public void onSuccess() {
                viewModel.deactivateCustomer();
            }

            @Override
            public void onError(String errorContent) {
                if (getBaseActivity() != null) {
                    getBaseActivity().onSessionStart();
                }
                // Calls onSessionStart on every error. An accessBlocked error shows no dialog; any
                // other error shows the reenrollFailed texts.
                if (!"accessBlocked".equals(errorContent))
                    showKillSwitchDialog("reenrollFailed");
            }


        });

        bottomSheet.show(getChildFragmentManager(), TransmitReenrollFragment.class.getSimpleName());

    }

    private void showResetCipherSheet(NGARegexValidationResponse regexValidationResponse) {
        // The validation response is passed into the reset sheet when it is created.
        BottomSheetDialogFragment bottomSheet = ResetCipherBottomSheet.newInstance(regexValidationResponse);
        bottomSheet.show(getChildFragmentManager(), ResetCipherBottomSheet.class.getSimpleName());
    }

    private void showUnblockSheet() {
        // Kept in a field so onBlockClearedResult and onSwitchStatusRetrieved can dismiss it.
        unblockBottomSheet = UnblockBottomSheet.newInstance();
        unblockBottomSheet.show(getChildFragmentManager(), UnblockBottomSheet.class.getSimpleName());
    }
}
