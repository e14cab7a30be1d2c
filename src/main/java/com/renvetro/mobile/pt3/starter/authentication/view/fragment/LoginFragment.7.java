package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureToggle;
import features.MarketFeatures;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersSnapHelper;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.RewardsItemDecorator;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCvvBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DailyFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerResponse;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import validation.DobValidator;
import validation.ExpiryValidator;

import userdata.UserDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Login screen fragment: it binds pre-login content from the view model into the layout and opens
 * the registration, confirmation, screen-lock and Odyssey sheets. The static access methods below
 * let its anonymous listener classes reach private members.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding>
        implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {
    @Inject
    KeyBoardManager keyBoardManager;
    private TextView copyrightTextView;
    private LoginFragmentViewModel viewModel;
    @Inject
    MarketFeatures marketFeatures;
    private LoginscreenLayoutBinding binding;
    private Bundle extras;
    String accountId;
    private TextView footerTextView;
    String deviceToken;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    String pendingUrl;
    private OdysseyCvvBottomSheet odysseyCvvSheet;
    String offerCode;
    String errorMessage;
    String cardNumber;
    String accountNumber;
    private OffersSnapHelper offersSnapHelper2;
    private app.ui.adapters.DailyFocusAdapter indicatorAdapter;
    private LinearLayoutManager secondLayoutManager;
    private String fallbackUserId;
    private List<DailyFocus> dailyFocusList;
    private String greetingName;
    private FxRateResponse fxRateResponse;
    private TextView tipTextView;
    LoginResponse loginResponse;
    private String cachedPin;
    private ResourcesUtils resourcesUtils;
    private TextView boomerangCount;
    AccountOpeningResponse accountOpeningResponse;
    private String controlFlowId2;
    private TextView subtitleText;
    private String lastErrorCode;
    private TextView bannerTextView;
    @Inject
    IKeyValueStore keyValueStore;
    private TextView rewardsModeButton;
    private CitiBottomSheet bottomSheet2;
    @Inject
    @Named("GcbGlassbox")
    glassbox.GlassboxManager glassboxManager;
    private LinearLayout bottomLayout;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    UserDataManager userDataManager;
    private RecyclerView recyclerView2;
    private LinearLayout bottomLayout2;
    private int attemptsLeft;
    @Inject
    services.LoginServices loginServices;
    @Inject
    platform.PlatformServices platformServices;
    private CitiFullScreenLoader fullScreenLoader;
    @Inject
    auth.AuthSession authSession;
    @Inject
    rules.RulesRepository rulesRepository;
    @Inject
    eventbus.EventBus eventBus;
    private FxRateFavoritesDataModel fxRateFavorites;
    private LinearLayout focusCarouselLayout;
    @Inject
    FeatureToggle featureToggle;
    private View productFocusDivider;
    @Inject
    cache.UserCache userCache;
    private TextView dailyFocusTitleView;
    private TextView eulaTextView;
    String cachedTitleTwo;
    String biometricLabel;
    private CitiBottomSheet bottomSheet;
    @Inject
    TextFieldMaskUtils maskUtils;
    String lastMask;
    private String lastDisplayText = "";
    public String activeUserId = "";
    private String displayUserId = "";
    private boolean isCaptchaShown = false;
    rxutils.DisposableContainer disposableContainer = new rxutils.DisposableContainer();
    private boolean dialogVisible = false;
    private boolean isAccountLocked = false;
    private String errorText2 = "";
    public boolean loginStarted = false;
    public boolean loginCompleted = false;
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean isFooterVisible = false;
    private boolean isIntroShown = false;
    private boolean isFcoPending = false;
    private String lastScreen = "";
    private Boolean isBiometricEnabled3 = Boolean.FALSE;
    private boolean isRetryPending = false;
    private String cardNumber2 = "";
    private String cardSuffix = "";
    private View.OnFocusChangeListener usernameFocusListener;
    private handlers.ViewHandler userIdFieldHandler;
    private handlers.ViewHandler passwordFieldHandler;
    private handlers.ViewHandler captchaFieldHandler;

    /**
     * Builds and shows the registration error sheet in bottomSheet2. Each label falls back to
     * Constants.DefaultValues.missingContent when its Userregistration_220 entry is empty. With no
     * Userregistration_220 section at all, title, body and primary label are empty and there is no
     * secondary label.
     */
    private void showRegistrationErrorSheet() {
        bottomSheet2 = new CitiBottomSheet(getActivity());
        LayoutInflater layoutInflater = getLayoutInflater();
        Map<String, String> map = null;
        View sheetView = layoutInflater.inflate(2131558537, null);
        String userId;
        // The display id takes priority, and the active id is used only when it is empty.
        if (!TextUtils.isEmpty(displayUserId)) {
            userId = displayUserId;
        } else {
            userId = activeUserId;
        }
        String missingContent = Constants.DefaultValues.missingContent;
        String primaryLabel;
        String secondaryLabel;
        String title;
        String body;
        boolean showCreateLogin;
        // map stays null unless this branch runs. showCreateLogin is only set true inside it, so
        // the later map read guarded by showCreateLogin never sees null.
        if (getViewModel().content != null && getViewModel().content.get("Userregistration_220") != null) {
            map = (ObservableMap<String, String>) getViewModel().content.get("Userregistration_220");
            if (!TextUtils.isEmpty(map.get("Btn_UR220_logIn"))) {
                primaryLabel = map.get("Btn_UR220_logIn");
            } else {
                primaryLabel = missingContent;
            }
            if (!TextUtils.isEmpty(map.get("Txt_userregistration_220_Title"))) {
                title = map.get("Txt_userregistration_220_Title");
            } else {
                title = missingContent;
            }
            if (!TextUtils.isEmpty(map.get("Txt_Userregistration_220_Desc1"))) {
                body = map.get("Txt_Userregistration_220_Desc1");
            } else {
                body = missingContent;
            }
            // Without a user id, offer account creation instead of password recovery
            if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(map.get("Link_UR220_createLoginAccount"))
                    && !TextUtils.isEmpty(map.get("Txt_Userregistration_220_Desc2"))) {
                secondaryLabel = map.get("Link_UR220_createLoginAccount");
                showCreateLogin = true;
            } else {
                secondaryLabel = !TextUtils.isEmpty(map.get("Link_UR220_forgotPassword"))
                        ? map.get("Link_UR220_forgotPassword") : missingContent;
                showCreateLogin = false;
            }
        } else {
            secondaryLabel = null;
            showCreateLogin = false;
            primaryLabel = "";
            title = "";
            body = "";
        }
        bottomSheet2.createBottomSheet("ERROR", "", sheetView, -1, primaryLabel, secondaryLabel);
        bottomSheet2.show();
        TextView userIdView = (TextView) sheetView.findViewById(2131367728);
        CitiConfirmationView confirmationView = (CitiConfirmationView) sheetView.findViewById(2131362996);
        confirmationView.setBodyText(body);
        confirmationView.setTitleText(title);
        // Masking needs both prelogin rules on. The masked span starts at the view model's start
        // index and runs to the end of the id. For a 10-character id with start index 3, the count
        // passed is 7. The mask character defaults to a bullet when Signon_200 has none.
        userIdView.setText(RuleUtils.isFeatureRuleEnable("isPreloginCCActivationMaskUserId", rulesRepository)
                && RuleUtils.isFeatureRuleEnable("isPreloginCCActivationEnabled", rulesRepository)
                ? maskUtils.getMaskedUserId(userId, viewModel.getMaskStartIndex(), userId.length() - viewModel.getMaskStartIndex(),
                app.payment.qr.PaymentUtils.getMapValueOrDefault("Signon_200", "Lbl_Masking_Character", viewModel.content, "\u2022")) : userId);
        // The create-login variant has no user id to show, so the id view is hidden (8 is
        // View.GONE) and the body switches to Desc2.
        if (showCreateLogin) {
            userIdView.setVisibility(8);
            confirmationView.setBodyText(!TextUtils.isEmpty(map.get("Txt_Userregistration_220_Desc2"))
                    ? map.get("Txt_Userregistration_220_Desc2") : missingContent);
        }
        LoginFragment fragment = this;
        bottomSheet2.setPrimaryButtonClickListener(view -> fragment.onRegistrationSheetPrimaryClick(view));
        // Lambdas can only capture effectively final locals, so the flag is copied before the
        // listener is built.
        boolean createLoginLink = showCreateLogin;
        bottomSheet2.setSecondaryButtonClickListener(view -> fragment.onRegistrationSheetSecondaryClick(createLoginLink, view));
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, bottomSheet2.getBottomSheetRootView(), "CitiBottomSheet");
    }

    static TextView accessEulaView(LoginFragment fragment) {
        return fragment.eulaTextView;
    }

    static boolean accessIsESignScanAvailable(LoginFragment fragment) {
        return fragment.isESignScanAvailable();
    }

    private boolean isAppBrandingEnabledForDvp() {
        // The instanceof check keeps a missing or non-Boolean rule value from being unboxed. The
        // rule is read twice, and both market feature checks must also pass.
        return rulesRepository.getRuleValue("prelogin", "isAppBrandingEnabledForDVP") instanceof Boolean
                && (Boolean) rulesRepository.getRuleValue("prelogin", "isAppBrandingEnabledForDVP")
                && marketFeatures.supportsAppBranding() && marketFeatures.hasAppBranding();
    }

    private void observePreLoginOffer() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed. Each
        // emission re-runs every binding below.
        viewModel.getPreLoginOffer().observe(getViewLifecycleOwner(), new Observer<PreLoginOffer>() {
            @Override
            public void onChanged(PreLoginOffer offer) {
                LoginFragment fragment = LoginFragment.this;
                LoginFragment.applyPreLoginOffer(fragment, offer);
                // 8 and 0 are View.GONE and View.VISIBLE: every loading placeholder is hidden and
                // the offer view is shown.
                LoginFragment.setViewVisibility(fragment, LoginFragment.accessLoadingView(fragment), 8);
                LoginFragment.setViewVisibility(fragment, LoginFragment.accessOfferView(fragment), 0);
                LoginFragment.setViewVisibility(fragment, LoginFragment.accessLoadingHeader(fragment), 8);
                LoginFragment.setViewVisibility(fragment, LoginFragment.accessLoadingFooter(fragment), 8);
                LoginFragment.setViewVisibility(fragment, LoginFragment.accessLoadingLayout(fragment), 8);
                LoginFragment.setViewVisibility(fragment, LoginFragment.accessLoadingBody(fragment), 8);
                LoginFragment.setViewVisibility(fragment, LoginFragment.accessLoadingLinks(fragment), 8);
                LoginFragment.setViewVisibility(fragment, LoginFragment.accessLoadingBanner(fragment), 8);
                LoginFragment.accessCardStatusInquiryView(fragment).setText(offer.getLblSignonCardsStatusInquiry());
                LoginFragment.accessCardStatusInquiryView(fragment).setHint(offer.getLinkSignonCardsStatusInquiry());
                LoginFragment.accessEulaView(fragment).setText(offer.getTxtSignonCitiEULA());
                LoginFragment.accessPrivacyView(fragment).setText(offer.getTxtSignonPrivacy());
                LoginFragment.accessSupportView(fragment).setText(offer.getTxtSupport());
                LoginFragment.accessCopyrightView(fragment).setText(offer.getTxtCopyright());
                TextView versionNoticeView = LoginFragment.accessVersionNoticeView(fragment);
                boolean noVersionNotice = TextUtils.isEmpty(offer.getLinkSignonVersionNotice());
                versionNoticeView.setText(noVersionNotice ? "" : offer.getLinkSignonVersionNotice());
                LoginFragment.bindOfferHeader(fragment, offer);
                LoginFragment.bindOfferLinks(fragment, offer);
                LoginFragment.bindOfferBanner(fragment, offer);
                LoginFragment.bindOfferFooter(fragment, offer);
                LoginFragment.accessRegisterView(fragment)
                        .setText(offer.getTxtRegister() != null ? offer.getTxtRegister() : "");
                // activeUserId is reloaded from the saved id on every emission. Empty means no
                // remembered user, which selects the Signon_220 labels. Otherwise the Signon_210
                // labels are used.
                fragment.activeUserId = LoginFragment.accessViewModel(fragment).getSavedUserId();
                String registerLoginLabel;
                if (TextUtils.isEmpty(fragment.activeUserId)) {
                    LoginFragment.setViewVisibility(fragment, LoginFragment.accessESignScanView(fragment), 8);
                    // This reads the Signon_220 section without a null check, so content must
                    // already hold it. The Signon_210 reads below rely on the same condition.
                    registerLoginLabel = LoginFragment.accessViewModel(fragment).content.get("Signon_220")
                            .get("Lbl_Signon_RegisterLogin");
                    if (fragment.marketFeatures.isRedesignEnabled()) {
                        LoginFragment.setViewVisibility(fragment, LoginFragment.accessRegisterView(fragment), 8);
                    } else {
                        LoginFragment.setViewVisibility(fragment, LoginFragment.accessRegisterView(fragment), 0);
                    }
                } else {
                    // The e-sign scan view is only made visible here. When either check fails, it
                    // keeps whatever visibility it had before.
                    if (LoginFragment.accessIsESignEnabled(fragment) && LoginFragment.accessIsESignScanAvailable(fragment)) {
                        String eSignScanText = LoginFragment.accessViewModel(fragment).content.get("Signon_210")
                                .get("Txt_Signon_210_esignscan");
                        LoginFragment.accessESignScanView(fragment).setText(TextUtils.isEmpty(eSignScanText) ? "" : eSignScanText);
                        LoginFragment.setViewVisibility(fragment, LoginFragment.accessESignScanView(fragment), 0);
                    }
                    registerLoginLabel = LoginFragment.accessViewModel(fragment).content.get("Signon_210")
                            .get("Lbl_Signon_RegisterLogin");
                    LoginFragment.setViewVisibility(fragment, LoginFragment.accessRegisterView(fragment), 8);
                }
                LoginFragment.refreshLoginLayout(fragment);
                LoginFragment.accessRegisterLoginView(fragment).setText(registerLoginLabel != null ? registerLoginLabel : "");
                // Fx rate favourites appear only when they are loaded, the eSafe rule is on, the
                // redesign is enabled and user data exists.
                if (LoginFragment.accessFxRateFavorites(fragment) != null
                        && RuleUtils.isFeatureRuleEnable("isESafeEnhancementEnabled", fragment.rulesRepository)
                        && fragment.marketFeatures.isRedesignEnabled() && fragment.userDataManager.getUserData() != null) {
                    LoginFragment.showFxRateFavorites(fragment, LoginFragment.accessFxRateFavorites(fragment));
                }
            }
        });
        LoginFragment fragment = this;
        viewModel.getSendUserIdEvent().observe(getViewLifecycleOwner(), event -> fragment.onSendUserIdEvent(event));
    }

    private void dismissSecondSheetIfShowing(View view) {
        // Only bottomSheet is checked and dismissed; bottomSheet2 is left alone.
        Dialog sheet = this.bottomSheet;
        if (sheet != null && sheet.isShowing()) {
            this.bottomSheet.dismiss();
        }
    }

    private void onOdysseyLoginSheetResult(Boolean proceed) {
        // The sheet is dismissed whatever the result. proceed is unboxed, so it must not be null.
        BottomSheetDialogFragment sheet = odysseyLoginSheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        if (proceed) {
            continueAfterOdysseyLogin();
        }
    }

    private static boolean isClearSessionEvent(eventbus.BusEvent event) throws Throwable {
        return event.getType() == 283;
    }

    private void onHelpClick(View view) {
        handleHelpAction();
    }

    private void retryContentLoad() {
        reloadContent();
    }

    private void bindDailyFocus(PreLoginOffer offer) {
        DailyFocus dailyFocus = offer.getDailyFocus();
        if (dailyFocus != null) {
            boolean redesignEnabled = marketFeatures.isRedesignEnabled();
            // The redesign layout hides the carousel and divider and shows the text views. The
            // other layout feeds the single item into recyclerView2.
            if (redesignEnabled) {
                focusCarouselLayout.setVisibility(8);
                productFocusDivider.setVisibility(8);
                tipTextView.setText(dailyFocus.getLblDFDisplayName());
                boomerangCount.setText(dailyFocus.getLinkDFDisplayDate());
                rewardsModeButton.setText(dailyFocus.getBtnDFMoreLink());
                // The more button is hidden when its link text is empty.
                rewardsModeButton.setVisibility(TextUtils.isEmpty(dailyFocus.getBtnDFMoreLink()) ? 8 : 0);
                LoginFragment fragment = this;
                rewardsModeButton.setOnClickListener(view -> fragment.onDailyFocusMoreClick(dailyFocus, view));
                subtitleText.setText(dailyFocus.getLblDFTitleDesc());
                bannerTextView.setText(dailyFocus.getLblDFTitleDescDetail());
                // The title and image link are captured now, so these clicks use the values from
                // this bind. The legacy listener below reads dailyFocus again at click time.
                String lblDFTitleDesc = dailyFocus.getLblDFTitleDesc();
                String linkDFTitleImageUrl = dailyFocus.getLinkDFTitleImageUrl();
                bottomLayout.setOnClickListener(view -> fragment.onDailyFocusCardClick(lblDFTitleDesc, linkDFTitleImageUrl, view));
                bannerTextView.setOnClickListener(view -> fragment.onDailyFocusDetailClick(lblDFTitleDesc, linkDFTitleImageUrl, view));
            } else {
                dailyFocusTitleView.setText(TextUtils.isEmpty(dailyFocus.getLblDFDisplayName()) ? "" : dailyFocus.getLblDFDisplayName());
                dailyFocusTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String lblDFDisplayName = dailyFocus.getLblDFDisplayName();
                        String linkDFMoreLinkUrl = dailyFocus.getLinkDFMoreLinkUrl();
                        LoginFragment.openDailyFocusLink(LoginFragment.this, lblDFDisplayName, linkDFMoreLinkUrl);
                    }
                });
                // The layout manager, adapter and snap helper are created once and reused on later
                // emissions.
                if (secondLayoutManager == null) {
                    // 0 is the horizontal orientation, so the list scrolls sideways without
                    // reversing.
                    LinearLayoutManager manager = secondLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
                    recyclerView2.setLayoutManager(manager);
                    recyclerView2.setNestedScrollingEnabled(false);
                }
                List<DailyFocus> list = dailyFocusList;
                // The list is cleared in place rather than replaced, so the existing adapter keeps
                // the same instance. After this step it always holds exactly the current item.
                if (list == null) {
                    dailyFocusList = new ArrayList<>();
                } else {
                    list.clear();
                }
                dailyFocusList.add(dailyFocus);
                if (indicatorAdapter == null) {
                    app.ui.adapters.DailyFocusAdapter adapter = indicatorAdapter = new app.ui.adapters.DailyFocusAdapter(getActivity(), dailyFocusList, 0);
                    recyclerView2.setAdapter(adapter);
                    indicatorAdapter.setOnItemClickListener(new app.ui.list.BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            // The position is resolved against dailyFocusList when clicked, so it
                            // reflects the latest bind.
                            String lblDFTitleDesc = ((DailyFocus) LoginFragment.accessDailyFocusList(LoginFragment.this).get(position))
                                    .getLblDFTitleDesc();
                            String linkDFTitleImageUrl = ((DailyFocus) LoginFragment.accessDailyFocusList(LoginFragment.this).get(position))
                                    .getLinkDFTitleImageUrl();
                            LoginFragment.openDailyFocusLink(LoginFragment.this, lblDFTitleDesc, linkDFTitleImageUrl);
                        }
                    });
                } else {
                    // On a rebind, the view scrolls back to the start before the adapter is
                    // refreshed.
                    secondLayoutManager.scrollToPosition(0);
                    indicatorAdapter.notifyDataSetChanged(dailyFocusList);
                }
                // addItemDecoration adds to any existing decorations, so repeating it would stack
                // spacing. Tying it to the one-time snap helper setup keeps it to a single
                // decoration.
                if (offersSnapHelper2 == null) {
                    (offersSnapHelper2 = new OffersSnapHelper()).attachToRecyclerView(recyclerView2);
                    recyclerView2.addItemDecoration(new RewardsItemDecorator(getActivity()));
                }
            }
        }
    }

    /**
     * Shows a full-screen dialog. source must not be null, since equals is called on it.
     */
    private void showConfirmationScreen(String source) {
        View view = getLayoutInflater().inflate(2131558711, null);
        // This flag is set before the dialog is shown and is never cleared in this method.
        isFooterVisible = true;
        (fullScreenLoader = (CitiFullScreenLoader) view.findViewById(2131365017)).setClickable(true);
        dialogFragment.setContentView(getActivity().getSupportFragmentManager(), view);
        dialogFragment.setWindowStyleAnimation(2132017179);
        dialogFragment.setBackgroudColor(new ColorDrawable(-1));
        dialogFragment.show();
        CitiHeaderView headerView = (CitiHeaderView) view.findViewById(2131363983);
        String title;
        String body;
        String headerRightActionText;
        // "Migration" takes its title, body and header action from deviceToken, pendingUrl and
        // offerCode. Any other source uses cachedTitleTwo, biometricLabel and lastMask.
        if (source.equals("Migration")) {
            title = deviceToken;
            body = pendingUrl;
            headerRightActionText = offerCode;
        } else {
            title = cachedTitleTwo;
            body = biometricLabel;
            headerRightActionText = lastMask;
        }
        CitiConfirmationView confirmationView = (CitiConfirmationView) view.findViewById(2131361807);
        headerView.setHeaderRightActionText(headerRightActionText);
        confirmationView.setTitleText(title);
        confirmationView.setBodyText(body);
        LoginFragment fragment = this;
        headerView.setRightTextOnClickListener(clicked -> fragment.onConfirmationRightActionClick(source, clicked));
    }

    static TextView accessCopyrightView(LoginFragment fragment) {
        return fragment.copyrightTextView;
    }

    static void accessRefreshLoginState(LoginFragment fragment) {
        fragment.refreshLoginState();
    }

    private boolean shouldShowOtaIntro() {
        // All six checks must pass. A stored flag that is absent reads as "false". ota_intro_check
        // must not be "true", while ota_viewed_intro must be exactly "false".
        return marketFeatures.isOtaEnabled() && !activeUserId.isEmpty()
                && !((String) keyValueStore.retrieveString("ota_intro_check", "false").d()).equals("true")
                && ((String) keyValueStore.retrieveString("ota_viewed_intro", "false").d()).equals("false")
                && !marketFeatures.hasCompletedOta()
                && isOtaIntroEligible(getContext());
    }

    // Masks the user id when masking is on and keeps the masked value in the arguments
    private String maskUserId(String userId) {
        // The gate is isCaptchaShown. When it is false, the id comes back unchanged and neither
        // lastDisplayText nor the arguments change.
        if (isCaptchaShown) {
            String masked = lastDisplayText = maskUtils.getMaskedUserId(userId, viewModel.getMaskStartIndex(),
                    activeUserId.length() - viewModel.getMaskStartIndex(),
                    app.payment.qr.PaymentUtils.getMapValueOrDefault("Signon_200", "Lbl_Masking_Character", viewModel.content, "\u2022"));
            BaseBundle bundle = extras;
            if (bundle != null) {
                bundle.putString("maskedUserID", masked);
            }
            return lastDisplayText;
        }
        return userId;
    }

    private void onScreenLockSheetAction(String reason, CitiBottomSheet sheet, View view) {
        // reason must not be null. Every branch dismisses the sheet first, and only the first two
        // clear the login flow before moving on.
        if (reason.contentEquals("onboarding")) {
            sheet.dismiss();
            clearLoginFlow();
            continueLogin();
        } else if (reason.contentEquals("SCREEN_LOCK_NOT_ENABLED")) {
            sheet.dismiss();
            clearLoginFlow();
            // With screen lock available, this goes to the view model's navigation target.
            // Otherwise login simply continues.
            if (isScreenLockAvailable()) {
                viewModel.getNavigationEvent().p(viewModel.getNavigationTarget());
            } else {
                continueLogin();
            }
        } else {
            sheet.dismiss();
            // An unknown reason navigates to an empty target, and only when the host is a
            // BaseActivity. The login flow is not cleared in this case.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).navigateTo("");
            }
        }
    }

    private void onLoginButtonReset(Boolean reset) {
        // reset is unboxed, so it must not be null. Loading is stopped before the button is reset.
        if (reset) {
            binding.odysseyConstraintLayout.loginButton.stopLoading();
            binding.odysseyConstraintLayout.loginButton.resetButton();
        }
    }

    private void onClearSessionEvent(eventbus.BusEvent event) throws Throwable {
        // Clears the auth session and both cached user stores before the view model resets its own
        // session.
        authSession.clear();
        userCache.clearSession();
        userCache.clearUserData();
        viewModel.resetSession();
    }

    private void onLoginOptionClick(View view) {
        if (isAlternateLoginProvider()) {
            showAlternateLogin(true);
        } else {
            startStandardLogin();
        }
    }

    private void onHomeClick(View view) {
        if (getBaseActivity() != null) {
            getBaseActivity().navigateTo("");
        }
    }

    private void launchToggledFeatureIfEnabled() {
        if (featureToggle.isEnabled()) {
            launchToggledFeature();
        }
    }

    private void showOdysseyCvvSheet(boolean hasLoggedInBefore, String cardId, String last4Digits, String cardType) {
        // The loader is hidden before the sheet opens.
        toggleLoader(false);
        odysseyCvvSheet = OdysseyCvvBottomSheet.newInstance();
        BaseBundle bundle = extras;
        // The card details and first-login flag are only written when extras exists. Without it,
        // the sheet receives null arguments.
        if (bundle != null) {
            // The stored flag is the inverse of the parameter, so a user who has logged in before
            // gets isFirstLogin false.
            bundle.putBoolean("isFirstLogin", !hasLoggedInBefore);
            extras.putString("cardId", cardId);
            extras.putString("last4Digits", last4Digits);
            extras.putString("cardType", cardType);
        }
        odysseyCvvSheet.setArguments(extras);
        odysseyCvvSheet.setWindowStyleAnimation(2132017417);
        odysseyCvvSheet.setmNavigationListener(new OdysseyCvvBottomSheet.NavigationListener() {
            @Override
            public void goToDashboard() {
                LoginFragment.navigateToDashboard(LoginFragment.this);
            }
        });
        odysseyCvvSheet.show(getChildFragmentManager(), odysseyCvvSheet.getTag());
    }

    static TextView accessFooterView(LoginFragment fragment) {
        return fragment.footerTextView;
    }

    static boolean accessShouldShowLoginOptions(LoginFragment fragment) {
        return fragment.shouldShowLoginOptions();
    }

    private void showRapidBanner(RapidBannerResponse response, String source) {
        // The banner is only shown when hosted by LoginActivity; under any other host nothing
        // happens.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showRapidBanner(response, source);
        }
    }
}
