package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import feature.FlashManager;

import app.callbacks2.ContinueCancelListener;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersSnapHelper;
import com.renvetro.mobile.pt3.databinding.DefaultLoginBodyBinding;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.LockableScrollView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.cfca.view.OdysseyLoginCFCABottomSheet;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import validation.ExpiryValidator;

import app.login3.LoginNavigationControllerImpl;

import app.analytics2.AnalyticsTracker;
import config.RemoteConfigManager;
import content.ContentUtils;
import copr.CoprFlowManager;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import app.logging2.Logger2;
import monitoring.LoginMonitor;
import app.ocr.OcrEngineDataManager;
import app.bridge.StorageSession;
import support.LoginSupportService;
import tracking.TrackingHandler;
import tracking.TrackingInfo;
import validation.DobValidator;
import app.callbacks2.SecureActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This login screen binds the layout's views, observes the view model's LiveData streams, and
 * shows the Odyssey login bottom sheet.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding>
        implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {
    private LoginFragmentViewModel viewModel;
    @Inject
    FlashManager flashManager;
    private LoginscreenLayoutBinding binding;
    private Bundle extras;
    private CitiEditTextLogin userIdField;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private CitiEditTextLogin passwordField;
    private CitiButton loginButton;
    private LinearLayout footerLayout;
    private ViewSwitcher bodySwitcher;
    private NoScreenLockBottomSheet noScreenLockSheet;
    private CitiHeaderView headerView;
    private TextView troubleLoginLink;
    private TextView disclaimerText;
    @Inject
    CoprFlowManager coprFlowManager;
    private OffersSnapHelper offersSnapHelper;
    private LockableScrollView lockableScroll;
    private GridView footerButtonsGrid;
    private GridView odysseyFooterButtonsGrid;
    private TextView languageLink;
    @Inject
    com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private ResourcesUtils resourcesUtils;
    private TextView firstExtraText;
    private TextView secondExtraText;
    @Inject
    IKeyValueStore keyValueStore;
    private String flowType;
    private String pendingLink;
    private LinearLayout buttonContainerOdyssey;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;
    private TextView noticeText;
    private boolean loginStateFlag;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    StorageSession dataStore;
    @Inject
    RemoteConfigManager remoteConfig;
    @Inject
    EventBus eventBus;
    private String labelQRPayment;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    LoginSupportService loginSupportService;
    private String labelATMCashWithdrawal;
    private String fxFavoriteKey;
    private String labelSelectAService;
    private String fxFavoriteValue;
    @Inject
    ErrorDialogUtil errorDialogUtil;
    private CitiFullScreenLoader fullScreenLoader;
    @Inject
    LoginMonitor loginMonitor;
    private LinearLayout extraLinksLayout;
    String selectedOption;
    @Inject
    TrackingInfo trackingInfo;
    @Inject
    OcrEngineDataManager ocrEngineDataManager;
    public String pairedUserId = "";
    public String deviceInfo = "";
    private String pendingMessage = "";
    /**
     * Decides whether the password field's end button is visible or INVISIBLE.
     */
    private boolean showPasswordToggle = true;
    zo.a_2 disposables = new zo.a_2();
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean hasInitialized = false;
    private boolean hasRedirected = false;
    private boolean hasShownError = false;
    private boolean hasShownSheet = false;
    /**
     * Applied as the password field's length filter in initViews.
     */
    private int passwordMaxLength = 14;
    private boolean isLoginInProgress = false;
    /**
     * Read at the end of showOdysseyLoginSheet to decide whether to hide the loader.
     */
    private boolean hideLoaderAfterSheet;
    private TextView.OnEditorActionListener editorActionListener;
    private TrackingHandler trackingHandler;

    /**
     * This must run while the fragment's view exists, because getViewLifecycleOwner throws outside
     * that window. Observers tied to the view lifecycle are removed when the view is destroyed, so
     * a recreated view does not stack duplicate observers.
     */
    private void initViews() {
        Logger2.debug("LOGIN FRAGMENT : initViews start " + ExecutionTimeUtil.getExecTimeFromStartup());
        LoginscreenLayoutBinding layoutBinding = binding;
        DefaultLoginBodyBinding defaultLoginBody = layoutBinding.defaultLoginBody;
        userIdField = defaultLoginBody.inUserid;
        passwordField = defaultLoginBody.inPassword;
        loginButton = layoutBinding.authloginButton;
        footerLayout = layoutBinding.footerLayout;
        headerView = layoutBinding.headerView;
        bodySwitcher = layoutBinding.bodyViewswitcher;
        troubleLoginLink = defaultLoginBody.troubleLoginLink;
        lockableScroll = layoutBinding.scrollViewOuter;
        footerButtonsGrid = layoutBinding.footerButtonsGrid;
        odysseyFooterButtonsGrid = layoutBinding.odysseyConstraintLayout.odyFooterButtonsGrid;
        languageLink = layoutBinding.txtLanguageLink;
        disclaimerText = layoutBinding.txtDisclaim;
        layoutBinding.biometricLoginBody.activatecardButton.setVisibility(View.VISIBLE);
        // Show the notice text and make room for it above the bottom of the screen
        viewModel.getFooterNotice().observe(getViewLifecycleOwner(), new Observer<LoginFragmentViewModel.FooterNotice>() {
            @Override
            public void onChanged(LoginFragmentViewModel.FooterNotice notice) {
                String message = notice.message;
                float density = LoginFragment.this.getResources().getDisplayMetrics().density;
                // This cast requires the view's parent to be a RelativeLayout; any other parent
                // throws ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) LoginFragment.getLayoutBinding(LoginFragment.this)
                        .getRoot().findViewById(2131365839).getLayoutParams();
                // TextUtils.isEmpty treats null and "" alike, so a missing message keeps the
                // smaller 90dp bottom margin (180px at density 2.0).
                if (!TextUtils.isEmpty(message)) {
                    LoginFragment.getNoticeTextView(LoginFragment.this).setText(message);
                    LoginFragment.getNoticeTextView(LoginFragment.this).setVisibility(View.VISIBLE);
                    // This converts dp to whole pixels, rounded to the nearest pixel. At density
                    // 2.0, 130dp gives 260.5, which becomes 260. At density 2.625 it gives 341.75,
                    // which becomes 341.
                    layoutParams.setMargins(0, 0, 0, (int) (density * 130.0F + 0.5F));
                } else {
                    layoutParams.setMargins(0, 0, 0, (int) (density * 90.0F + 0.5F));
                }
                // Setting the params again applies the changed margin and requests a new layout.
                LoginFragment.getLayoutBinding(LoginFragment.this).getRoot().findViewById(2131365839).setLayoutParams(layoutParams);
            }
        });
        // Rebuild the Odyssey button row in the order given by remote config
        if (flashManager.isEnabled() && remoteConfig.getValue("prelogin", "odysseyLoginButton") != null) {
            try {
                JSONArray array = (JSONArray) remoteConfig.getValue("prelogin", "odysseyLoginButton");
                if (array != null) {
                    // The three default Odyssey buttons are removed before the configured ones are
                    // added, so the row holds only the buttons listed in remote config, in array
                    // order. An empty array leaves the row with none of them.
                    buttonContainerOdyssey = (LinearLayout) binding.getRoot().findViewById(2131365007);
                    buttonContainerOdyssey.removeView(binding.odysseyConstraintLayout.activatecardButton);
                    buttonContainerOdyssey.removeView(binding.odysseyConstraintLayout.registerLink);
                    buttonContainerOdyssey.removeView(binding.odysseyConstraintLayout.loginButton);
                    List<String> buttonNames = new ArrayList<>();
                    // All names are collected before any button is added. An entry that is not an
                    // object, or has no "buttonName", throws JSONException here, so no button is
                    // added, but the three defaults are already removed.
                    for (int i = 0; i < array.length(); i++) {
                        buttonNames.add(array.getJSONObject(i).getString("buttonName"));
                    }
                    for (int i = 0; i < buttonNames.size(); i++) {
                        // Only the final entry is flagged as last. For three names, indexes 0 and
                        // 1 pass false and index 2 passes true.
                        addOdysseyButton(buttonNames.get(i), i == buttonNames.size() - 1);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The selection is read once here. Every later language list is paired with this snapshot,
        // not with a fresh value.
        LanguageSelection selection = viewModel.getLanguageSelection();
        viewModel.getSupportedLanguages().observe(getViewLifecycleOwner(), languages -> onSupportedLanguagesChanged(selection, languages));
        viewModel.getLanguageUpdated().observe(getViewLifecycleOwner(), updated -> onLanguageUpdated(updated));
        loadScreenContent("Signon_220");
        headerView.bringToFront();
        lockableScroll.setScrollingEnabled(false);
        // setFilters replaces any filters already on the field. The user ID limit comes from the
        // view model, while the password limit is fixed at passwordMaxLength (14).
        userIdField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getUserIdMaxLength())});
        passwordField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordMaxLength)});
        // If the rule lookup throws, the field's copy-paste setting is left as it was.
        try {
            if (RuleUtils.isFeatureRuleEnable("enablePasteInPwdField", remoteConfig)) {
                passwordField.setIsCopyPasteAllowed(true);
            } else {
                passwordField.setIsCopyPasteAllowed(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // INVISIBLE rather than GONE keeps the toggle's space, so the field width does not change
        // when it is hidden.
        passwordField.getEndTextButton().setVisibility(showPasswordToggle ? View.VISIBLE : View.INVISIBLE);
        // Both animations must be set before the switcher changes its shown child, or the switch
        // happens without animation.
        bodySwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), 2130771986));
        bodySwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), 2130771988));
        viewModel.getLoginState().observe(getViewLifecycleOwner(), state -> onLoginState(state));
        viewModel.getDialogEvent().observe(getViewLifecycleOwner(), event -> onDialogEvent(event));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> onErrorMessage(message));
        setupHeader();
        setupFooter();
        setupLoginButton();
        setupLanguageLink();
        setupUserIdField();
        setupPasswordField();
        viewModel.getLoginResponse().observe(getViewLifecycleOwner(), response -> onLoginResponse(response));
        viewModel.getLoginFailure().observe(getViewLifecycleOwner(), message -> onLoginFailure(message));
        viewModel.getPairedLoginResponse().observe(getViewLifecycleOwner(), response -> onPairedLoginResponse(response));
        viewModel.getShowLoader().observe(getViewLifecycleOwner(), show -> onShowLoader(show));
        viewModel.getSessionTimeout().observe(getViewLifecycleOwner(), timedOut -> onSessionTimeout(timedOut));
        deviceInfo = viewModel.getDeviceInfo(getContext());
        viewModel.getUserIdUpdate().observe(getViewLifecycleOwner(), userId -> onUserIdUpdate(userId));
        viewModel.getDeepLink().observe(getViewLifecycleOwner(), link -> onDeepLink(link));
        viewModel.getRedirectTarget().observe(getViewLifecycleOwner(), target -> onRedirectTarget(target));
        viewModel.getNetworkState().observe(getViewLifecycleOwner(), available -> onNetworkState(available));
        viewModel.getBiometricState().observe(getViewLifecycleOwner(), enabled -> onBiometricState(enabled));
        viewModel.getContentUpdate().observe(getViewLifecycleOwner(), map -> onContentUpdate(map));
        // Only one of the two open-account links is bound, chosen by the same flag that enables
        // the Odyssey layout.
        if (flashManager.isEnabled()) {
            bindOpenAccountLink(binding.odysseyConstraintLayout.openABankAccountLink);
        } else {
            bindOpenAccountLink(binding.biometricLoginBody.openABankAccountLoginlink);
        }
        // A null or empty engineData is ignored. When engine data is missing, nothing starts until
        // the user confirms in the bottom sheet.
        viewModel.fcoEngineEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String engineData) {
                if (!TextUtils.isEmpty(engineData)) {
                    if (!LoginFragment.this.ocrEngineDataManager.isEngineDataAvailable()) {
                        Logger2.debug("TelleTro Engine Data Downloader : Engine data will be downloaded");
                        CitiBottomSheet bottomSheet = new CitiBottomSheet(LoginFragment.this.getActivity());
                        bottomSheet.createBottomSheet("QUESTION", LoginFragment.getDownloadPrompt(LoginFragment.this).title, "", -1,
                                LoginFragment.getDownloadPrompt(LoginFragment.this).buttonText, "");
                        bottomSheet.show();
                        bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // In this branch the flow starts before the store is marked as
                                // downloading. In the branch below, the store is marked as
                                // successful and onFcoEngineReady runs before the flow starts.
                                LoginFragment.startFcoFlow(LoginFragment.this, engineData);
                                LoginFragment.this.dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING");
                                LoginFragment.showFcoDownloadProgress(LoginFragment.this);
                                bottomSheet.dismiss();
                            }
                        });
                    } else {
                        Logger2.debug("TelleTro Engine Data Downloader : Engine data already available");
                        LoginFragment.this.dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
                        LoginFragment.onFcoEngineReady(LoginFragment.this);
                        LoginFragment.startFcoFlow(LoginFragment.this, engineData);
                    }
                }
            }
        });
        viewModel.getDeleteQrScanData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean delete) {
                // A null value throws NullPointerException on unboxing; only true deletes the QR
                // scan database.
                if (delete) {
                    QRScanLoginDBHelper.getDBHelper(LoginFragment.this.getContext()).deleteQRScanDataBase();
                }
            }
        });
        viewModel.getCloseScreen().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean close) {
                // Unboxing means a null value here throws NullPointerException. The screen closes
                // only on true and only while no QR-scan authentication is in progress.
                if (close && !QRScanAuthenticateFragment.isAuthenticating) {
                    LoginFragment.this.getBaseActivity().finishScreen();
                }
            }
        });
        // The loaded value is not read; every emission resets both links. "Open a Bank Account" is
        // used when the content has no entry.
        viewModel.getContentLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loaded) {
                LoginFragment.getLayoutBinding(LoginFragment.this).biometricLoginBody.openABankAccountLink
                        .setText(ContentUtils.getText("Signon_200", "Link_Signon_200_OpenBankAccount",
                        LoginFragment.getFragmentViewModel(LoginFragment.this).content, "Open a Bank Account"));
                LoginFragment.getLayoutBinding(LoginFragment.this).biometricLoginBody.openABankAccountLoginlink
                        .setText(ContentUtils.getText("Signon_200", "Link_Signon_200_OpenBankAccount",
                        LoginFragment.getFragmentViewModel(LoginFragment.this).content, "Open a Bank Account"));
                // With TalkBack enabled, the link text and the button label are combined through
                // the format string into the spoken description.
                if (LoginFragment.this.mAccessibilityManager.isTalkBackEnabled()) {
                    LoginFragment.getLayoutBinding(LoginFragment.this).biometricLoginBody.openABankAccountLink
                            .setContentDescription(String.format(LoginFragment.this.getString(2131951764),
                            LoginFragment.getFragmentViewModel(LoginFragment.this).lookupContent("Signon_200", "Link_Signon_200_OpenBankAccount"),
                            LoginFragment.getFragmentViewModel(LoginFragment.this).lookupContent("Signon_200", "Txt_Button")));
                    LoginFragment.getLayoutBinding(LoginFragment.this).biometricLoginBody.openABankAccountLoginlink
                            .setContentDescription(String.format(LoginFragment.this.getString(2131951764),
                            LoginFragment.getFragmentViewModel(LoginFragment.this).lookupContent("Signon_200", "Link_Signon_200_OpenBankAccount"),
                            LoginFragment.getFragmentViewModel(LoginFragment.this).lookupContent("Signon_200", "Txt_Button")));
                }
            }
        });
        Logger2.debug("LOGIN FRAGMENT : initViews end " + ExecutionTimeUtil.getExecTimeFromStartup());
        viewModel.urlEvent.observe(getViewLifecycleOwner(), url -> onUrlEvent(url));
        viewModel.fcoBottomSheetEvent.observe(getViewLifecycleOwner(), model -> onFcoBottomSheet(model));
        viewModel.getInfoMessage().observe(getViewLifecycleOwner(), message -> onInfoMessage(message));
        viewModel.getPasswordFieldState().observe(getViewLifecycleOwner(), state -> onPasswordFieldState(state));
        viewModel.getUserIdFieldState().observe(getViewLifecycleOwner(), state -> onUserIdFieldState(state));
        viewModel.cvvBottomSheetEvent.observe(getViewLifecycleOwner(), model -> onCvvBottomSheet(model));
        viewModel.getKeepSignedInState().observe(getViewLifecycleOwner(), checked -> onKeepSignedInState(checked));
    }

    static CitiHeaderView getHeaderView(LoginFragment fragment) {
        return fragment.headerView;
    }

    static CitiEditTextLogin getUserIdField(LoginFragment fragment) {
        return fragment.userIdField;
    }

    static void invokeCheckBiometricLogin(LoginFragment fragment, boolean isFingerprintEnabled, boolean isActiveUser,
                                          boolean isKeepSignedInChecked) {
        fragment.checkBiometricLogin(isFingerprintEnabled, isActiveUser, isKeepSignedInChecked);
    }

    /**
     * Because the sheet is not cancelable, back and outside taps do not close it. Only the
     * secondary "close" button does, and it routes through handleErrorSecondary with errorType.
     */
    private void showErrorSheet(final String message, final String errorType) {
        final String TAG_ERROR = "ERROR";
        final String centerIconDrawable = "";
        final String SECONDARY_NEUTRAL = "close";

        final CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getActivity());
        citiBottomSheet.createBottomSheet(TAG_ERROR, centerIconDrawable, message, 2131231983, null, SECONDARY_NEUTRAL);
        citiBottomSheet.setSecondaryButtonClickListener(secondaryActionText -> handleErrorSecondary(errorType, citiBottomSheet, secondaryActionText));
        citiBottomSheet.setCancelable(false);
        citiBottomSheet.show();
    }

    private void notifyLoginDismissed() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onLoginDismissed();
        }
    }

    /**
     * The reference is cleared so later checks see no sheet open, and the loader shown behind the
     * sheet is removed.
     */
    private void onNoScreenLockSheetClosed() {
        noScreenLockSheet = null;
        fullScreenLoader.hideLoading();
    }

    private static boolean isFcoProgressEvent(BusEvent event) throws Throwable {
        return event.getCode() == 909;
    }

    private void setFlowType(String flowTypeValue) {
        this.flowType = flowTypeValue;
    }

    private void onOpenAccountClicked(View v) {
        navigator.openBankAccount(extras);
    }

    /**
     * Only bus events matched by isFcoProgressEvent (code 909) reach publishFcoProgress.
     */
    private void subScribeUserRxBus() {
        disposables.b(EventBus.getInstance().listen(BusEvent.class)
                .x(event -> isFcoProgressEvent(event))
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .k0(event -> publishFcoProgress(event)));
    }

    private void showOdysseyLoginSheet(String errorMessage) {
        // A non-empty stored CustomerSegmentOdysseySplash value resets the login flow before the
        // sheet is built.
        if (!((String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").d()).isEmpty()) {
            navigator.resetLoginFlow();
        }
        // When extras is null, none of these values are stored and the sheet receives null
        // arguments.
        if (extras != null) {
            extras.putBoolean("isDvp", isDvpUser());
            extras.putBoolean("isHNW", isHnwUser());
            // With this flag on, a non-empty UserIdPaired already in extras is kept. Otherwise
            // pairedUserId always overwrites it.
            if (remoteConfig.isEnabled("isNGARegisterSuccessToLoginEnable")) {
                extras.putString("UserIdPaired",
                        TextUtils.isEmpty(extras.getString("UserIdPaired", "")) ? pairedUserId : extras.getString("UserIdPaired"));
            } else {
                extras.putString("UserIdPaired", pairedUserId);
            }
        }
        maskUserId(pairedUserId);
        if (coprFlowManager.isCoprFlow()) {
            coprFlowManager.setUserId(pairedUserId);
            if (extras != null) {
                LoginFragmentViewModel model = viewModel;
                if (model != null) {
                    Map contentMap = model.content;
                    // Missing or empty reset texts fall back to Constants.Defaults.FALLBACK_TEXT.
                    // Btn_New_Pwd_Reset has no such fallback.
                    if (contentMap != null && contentMap.get("Signon_210") != null) {
                        extras.putString("Btn_Pwd_Reset",
                                !TextUtils.isEmpty(viewModel.content.get("Signon_210").get("Btn_Pwd_Reset"))
                                ? viewModel.content.get("Signon_210").get("Btn_Pwd_Reset") : Constants.Defaults.FALLBACK_TEXT);
                        extras.putString("Txt_Pwd_Field_Hint",
                                !TextUtils.isEmpty(viewModel.content.get("Signon_210").get("Txt_Pwd_Field_Hint"))
                                ? viewModel.content.get("Signon_210").get("Txt_Pwd_Field_Hint") : Constants.Defaults.FALLBACK_TEXT);
                        extras.putString("Btn_New_Pwd_Reset", viewModel.lookupContent("Signon_230", "Txt_Forgot_Enhanced_Link"));
                    }
                }
                extras.putString("errMshBlockedLogin", errorHandler.getCOPRFlowErrorMessage(coprFlowManager.getErrorCode()));
            }
        }
        updateLoginVisibility(false);
        // The CFCA sheet is used when the view model reports the CFCA keyboard as enabled.
        if (viewModel.isCfcaKeyboardEnabled()) {
            odysseyLoginSheet = OdysseyLoginCFCABottomSheet.newInstance();
        } else {
            odysseyLoginSheet = OdysseyLoginBottomSheet.newInstance();
        }
        // Arguments and the view model are set before show, so the sheet has them when it is
        // created.
        odysseyLoginSheet.setArguments(extras);
        odysseyLoginSheet.setViewModel(viewModel);
        odysseyLoginSheet.setContentView(getFragmentManager(), getContext());
        odysseyLoginSheet.setWindowStyleAnimation(2132017417);
        if (!TextUtils.isEmpty(errorMessage)) {
            odysseyLoginSheet.setErrorMessage(errorMessage);
        }
        // The sheet is shown only when the fragment is attached and the host is a LoginActivity in
        // the foreground. Otherwise it is built but not shown, while the screen is still tracked
        // and the loader may still be hidden.
        if (getActivity() != null && isAdded() && getActivity() instanceof LoginActivity
                && !((LoginActivity) getActivity()).isInBackground) {
            odysseyLoginSheet.show(getChildFragmentManager(), odysseyLoginSheet.getTag());
        }
        analyticsTracker.trackScreen("Enter Credentials screen", trackingInfo.getContextData());
        // The loader is hidden only after the sheet has been set up, and only when
        // hideLoaderAfterSheet is true.
        if (hideLoaderAfterSheet) {
            hideLoader();
        }
    }

    static boolean getLoginStateFlag(LoginFragment fragment) {
        return fragment.loginStateFlag;
    }

    static void setPendingMessage(LoginFragment fragment, String message) {
        fragment.pendingMessage = message;
    }

    static void invokeHandleError(LoginFragment fragment, String message) {
        fragment.handleError(message);
    }

    /**
     * The login flow is reset before the concurrent-login sheet is shown. Its texts come from
     * SignonError_100.
     */
    private void showConcurrentLoginError() {
        navigator.resetLoginFlow();
        ObservableMap<String, String> map = viewModel.content.get("SignonError_100");
        String cancelText = viewModel.getContentValue(map, "Txt_block_concurrent_login_cancel");
        String title = viewModel.getContentValue(map, "Txt_block_concurrent_login_title");
        String description = viewModel.getContentValue(map, "Txt_block_concurrent_login_desc");
        errorDialogUtil.displayOdyErrorBottomSheet(getBaseActivity(), "SINGLE_NEGATIVE_BUTTON", title, description, cancelText, 2131231529, false, null);
    }

    /**
     * The view is hidden and the message logged only when the notice is currently visible.
     */
    private void hideNetworkError() {
        if (binding.networkNotify.getVisibility() == View.VISIBLE) {
            Logger2.debug("Hiding network error^^^^^^^");
            binding.networkNotify.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the footer labels from the view model and logs each one.
     */
    private void setFooterLabels(LoginFragmentViewModel.FooterLabels labels) {
        labelSelectAService = labels.selectAService;
        labelQRPayment = labels.qrPayment;
        labelATMCashWithdrawal = labels.atmCashWithdrawal;
        Logger2.debug("FOOTER - labelSelectAService = " + labelSelectAService);
        Logger2.debug("FOOTER - labelQRPayement = " + labelQRPayment);
        Logger2.debug("FOOTER - labelATMCashWithdrawal = " + labelATMCashWithdrawal);
    }

    /**
     * The incoming event is not read; each match publishes a new fco_flow_sdk_progress_sent event
     * with code 809.
     */
    private static void publishFcoProgress(BusEvent event) throws Throwable {
        EventBus.getInstance().publish(new BusEvent("fco_flow_sdk_progress_sent", 809));
    }

    private void setPendingLink(String pendingLinkValue) {
        this.pendingLink = pendingLinkValue;
    }
}
