package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import app.callbacks2.ContinueCancelListener;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.ui_helper.CitiNotificationPopup;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Announcement;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AutoFitHeightViewPager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.WTMenuCTABottomSheet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import validation.ExpiryValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Login screen fragment. Views are looked up by resource name in initViews rather than through
 * binding fields. The fragment also serves as the expiry, date-of-birth, secure-action and
 * continue/cancel callback for the screen.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding>
        implements ExpiryValidator, app.callbacks2.SecureActionListener, ContinueCancelListener, validation.DobValidator {
    private boolean userSeenOnboarding = false;
    private boolean isNetworkError = false;
    private boolean isSignedOutUser = false;

    private final String introScreenKey;
    private String footerTitleFour;
    private String activeIxteNex;
    private String labelAtmCashWithdrawal;
    private String elderlyModeValue;
    String biometricLabel;
    private String labelAngbao;
    private String labelBlikMoneyTransfer;

    private boolean isBlikCodeEnabled = false;

    private TextView subtitleText;

    private TextView proceedButton;
    private RecyclerView cardRecycler;
    private RecyclerView offersRecycler;
    private RecyclerView recyclerView2;

    private View bottomDivider;
    private View topDivider;
    private View citiSelectedDivider;

    private TextView errorText3;
    private TextView infoTextView;
    private TextView alertTextView;
    private TextView citiSelectedName;
    private RecyclerView recyclerView;
    private TabLayout productTabs;
    private TabLayout fxTabs;
    private AutoFitHeightViewPager viewPager;
    private AutoFitHeightViewPager fxPager;
    private CitiButton buyButton;
    private CitiButton cancelButton;

    private TextView countdownTextView;

    private RelativeLayout buttonContainer2;
    private LinearLayout cardLayout;
    private LinearLayout citiSelectedContainer;

    public OdysseyLoginBottomSheet odysseyLoginSheet;

    private TextView captionTextView;
    private TextView elderlyModeButton;
    private TextView faqButton;
    private TextView headerTextView;
    private TextView titleView;
    private RelativeLayout productFocusLayout;

    private TextView appVersionText;
    private TextView balanceTextView;

    private View contentView;

    private View productFocusDivider;

    private RelativeLayout bottomOverlay;

    private RelativeLayout badgeLayout;

    private CitiBottomSheet bottomSheet;


    private TextView announcementText;
    private TextView forgotLabel;
    private TextView forgotPasswordText;
    private TextView greetingText;
    private TextView bannerTextView;
    private TextView inputHintView;

    private TextView tipTextView;
    private TextView productsTitle;
    private TextView linkTextView;

    private AppBarLayout appBarLayout;
    private ScrollView secondaryScroll;
    private ScrollView scrollView;

    private TextView legalTextView;
    private RecyclerView accountList2;
    private ImageView logoImage;

    private TextView disclaimerTextView;
    private View dividerView;
    private LinearLayout buttonsLayout;

    private LinearLayout defaultContainer;
    private LinearLayout bodyLayout;
    private LinearLayout bottomLayout;
    private LinearLayout actionLayout;

    private LinearLayout contentLayout2;
    private LinearLayout footerLayout2;
    private TextView productFocusTitle;
    private LinearLayout contentLayout;
    private LinearLayout promoLayout;

    @Inject
    FeatureFlags biometricManager;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    @Named("GcbGlassbox")
    glassbox.GlassboxManager glassboxLogger;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private FxRateFavoritesDataModel fxRateFavorites;

    @Inject
    app.analytics4.PreLoginQuaviTroHelper analyticsEvents;
    @Inject
    rules.RulesManager remoteConfig;
    @Inject
    ixtenex.IxteNexManager analytics2;
    @Inject
    tracking.AnalyticsTracker analytics;

    private String flowControlId;
    String accountNumber2;
    private String displayUserId = "";
    public String activeUserId = "";
    private boolean isFingerprintUsed = false;

    private boolean isAccountLinked = false;
    private LoginFragmentViewModel viewModel;
    private LoginscreenLayoutBinding binding;
    private ResourcesUtils resourcesUtils;
    private Toolbar toolbar;
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener;

    private final app.analytics4.LoginPresenter bannerPresenter;

    /**
     * Routes a login error by its error code and by the flow that passed it (getPassedBy). A null
     * response or a null error code is ignored. When isOfferEligible() is true, the whole response
     * goes to the view model's error event and none of the local handling below runs.
     */
    private void handleNgaError(NGAErrorCode errorResponses) {
        if (errorResponses != null && errorResponses.getError() != null) {
            if (isOfferEligible()) {
                viewModel.getErrorEvent().p(errorResponses);
            } else {
                // The message is resolved before branching. The password-change branch never uses
                // it.
                String errorMsg = errorHandler.getErrorMessage(getViewModelText(errorResponses.getError()));
                // The error code is checked before getPassedBy, so password-change and
                // accessBlocked codes are handled the same whichever flow sent them.
                if (errorResponses.getError().contentEquals("mustChangePassword") || errorResponses.getError().contentEquals("mustResetPassword")) {
                    // Keep observeViewModel2 ahead of handlePasswordChange. Swapping them would
                    // call the view model before this fragment subscribes.
                    observeViewModel2();
                    viewModel.handlePasswordChange();
                } else if (errorResponses.getError().contentEquals("accessBlocked")) {
                    showErrorSheet(buildErrorMessage(errorResponses, errorMsg), errorResponses.getPassedBy());
                } else if (errorResponses.getPassedBy() != null && errorResponses.getPassedBy().contentEquals("login")) {
                    // For the "login" flow, nothing is shown unless the Odyssey flag is on and the
                    // login sheet exists.
                    if (biometricManager.isOdysseyEnabled()) {
                        if (odysseyLoginSheet != null) {
                            errorMsg = buildErrorMessage(errorResponses, errorMsg);
                            // cardAuthenticationRequired goes to card-auth login or the sheet's
                            // BNPL error. Every other code goes to a new login sheet or the
                            // sheet's generic error.
                            if (errorResponses.getError().contentEquals("cardAuthenticationRequired")) {
                                // A missing key reads as "". A non-empty stored segment closes the
                                // open sheet and restarts the flow with the message. An empty one
                                // keeps the sheet open and shows the error inside it.
                                String customerSegment = keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").d();
                                if (!customerSegment.isEmpty()) {
                                    if (odysseyLoginSheet != null) {
                                        odysseyLoginSheet.dismiss();
                                    }
                                    loginWithCardAuth(errorMsg);
                                } else {
                                    odysseyLoginSheet.displayBnplError(errorMsg);
                                }
                            } else {
                                String customerSegment = keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").d();
                                if (!customerSegment.isEmpty()) {
                                    if (odysseyLoginSheet != null) {
                                        odysseyLoginSheet.dismiss();
                                    }
                                    showOdysseyLoginSheet(errorMsg);
                                } else {
                                    odysseyLoginSheet.displayError(errorMsg);
                                }
                            }
                        }
                    }
                } else if (errorResponses.getPassedBy() != null && errorResponses.getPassedBy().contentEquals("bioLogin")) {
                    showErrorDialog(buildErrorMessage(errorResponses, errorMsg));
                }
            }
        }
    }

    /**
     * Only the first announcement in the response is shown; any others are ignored. Nothing
     * happens if the list is null or empty, the first model is null, or either the title or the
     * body is empty.
     */
    private void showAnnouncement(CitiNotificationPopup popup, AnnouncementResponseModel announcement) {
        List<Announcement> listAnnouncement = announcement.getAnnouncements();
        if (listAnnouncement != null && listAnnouncement.size() > 0) {
            AnnouncementModel announcementModel = announcement.getAnnouncements().get(0).getAnnouncement();
            if (announcementModel != null) {
                String title = announcementModel.getTitle();
                String bodyText = announcementModel.getBody();

                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(bodyText)) {
                    // The activity is notified only when the popup is actually going to be shown.
                    notifyLoginActivity();
                    //Accessibility
                    boolean isAccessibilityEnabled = false;
                    // This flag reflects the root view's accessibility importance, not the system
                    // service. Announcing and focusing need both this flag and
                    // mAccessibilityManager.isEnabled().
                    if (getView() != null && getView().isImportantForAccessibility()) {
                        isAccessibilityEnabled = true;
                    }
                    popup.setTitleText(title, isAccessibilityEnabled);
                    popup.setSubTitleText(bodyText, isAccessibilityEnabled);

                    popup.setVisibility(View.VISIBLE);
                    if (mAccessibilityManager.isEnabled() && isAccessibilityEnabled) {
                        popup.announceForAccessibility(bodyText);
                        popup.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
                    }
                    // Brought to the front so sibling views drawn later do not cover it.
                    this.bringViewToFront(popup);

                    // Refresh the login state after 30 seconds
                    new Handler().postDelayed(() -> refreshLoginState(), 30000L);

                }
            }
        }
    }

    /**
     * Builds and shows the login error sheet from the "Userregistration_220" content block. When
     * content is null, every label and text is an empty string.
     */
    private void showLoginErrorSheet() {
        bottomSheet = new CitiBottomSheet(getActivity());

        View inflate = getLayoutInflater().inflate(2131558538, null);
        String secondaryCTALabelValue = "";
        String primaryCTALabelValue = "";
        if (getViewModel().content != null) {
            secondaryCTALabelValue = getViewModel().content.get("Userregistration_220").get("Link_UR220_forgotPassword");
            primaryCTALabelValue = getViewModel().content.get("Userregistration_220").get("Btn_UR220_logIn");
        }




        // The sheet is created and shown first. Its title, message and user ID views are filled in
        // afterwards.
        bottomSheet.createBottomSheet("ERROR", "", inflate, -1, primaryCTALabelValue, secondaryCTALabelValue);

        bottomSheet.show();

        TextView txtTitle = inflate.findViewById(2131363320);
        TextView messageTv = inflate.findViewById(2131363324);
        TextView userIdTv = inflate.findViewById(2131367728);

        txtTitle.setText(getViewModel().content != null ? getViewModel().content.get("Userregistration_220").get("Txt_userregistration_220_Title1") : "");
        messageTv.setText(getViewModel().content != null ? getViewModel().content.get("Userregistration_220").get("Txt_Userregistration_220_Desc1") : "");

        // displayUserId is preferred. activeUserId is used only when displayUserId is empty.
        if (!TextUtils.isEmpty(displayUserId)) {
            userIdTv.setText(displayUserId);
        } else {
            userIdTv.setText(activeUserId);
        }

        // If neither ID is available, the description is cleared so the message never appears
        // without a user ID.
        if (TextUtils.isEmpty(userIdTv.getText())) {
            messageTv.setText("");
        }

        // The primary button only dismisses the sheet.
        bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInfoSheet(LoginFragment.this).dismiss();
            }
        });

        // The secondary (forgot-password label) button dismisses first, then calls
        // markVersionEvent.
        bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInfoSheet(LoginFragment.this).dismiss();
                getViewModel().markVersionEvent();
            }
        });

        // Masking is applied to the sheet's root view after all text has been set.
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxLogger, bottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    /**
     * Static accessors give code outside instance methods read and write access to private state.
     * They perform no checks.
     */
    static boolean checkAccountLinked(LoginFragment fragment) {
        return fragment.isAccountLinked;
    }

    static void updateNetworkError(LoginFragment fragment, boolean networkError) {
        fragment.isNetworkError = networkError;
    }

    static void relayKillSwitchError(LoginFragment fragment, String message) {
        fragment.showKillSwitchError(message);
    }

    /**
     * Does nothing while the popup is already visible, so a second error never replaces the text
     * of the first.
     */
    private void showNetworkError(String title, String message) {
        if (binding.networkNotify.getVisibility() != View.VISIBLE) {
            app.logging2.Logger2.debug("Displaying network error^^^^^^^");
            CitiNotificationPopup networkNotify = binding.networkNotify;
            networkNotify.setTitleText(title);
            networkNotify.setSubTitleText(message);
            networkNotify.setVisibility(View.VISIBLE);
            networkNotify.bringToFront();
        }
    }

    /**
     * Needs binding to be set and the fragment attached, because getActivity() is used to resolve
     * every id name. If a name is not in the inflated layout, findViewById returns null. Views
     * used right away here (buyButton, cancelButton, buttonsLayout and the Odyssey-branch views)
     * would then throw.
     */
    private void initViews() {
        resourcesUtils = new ResourcesUtils();
        appBarLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "app_bar"));
        toolbar = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "toolbar"));
        titleView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_register"));
        headerTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_language_switch"));
        setViewVisibility(headerTextView, View.VISIBLE);
        dividerView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "bg_middle"));
        recyclerView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "eDayFocusRecyclerView"));
        cardRecycler = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "choicenessRecycleViwew"));
        offersRecycler = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "citiSelectedRecycleViwew"));
        citiSelectedContainer = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "layout_citi_guide_dot"));
        recyclerView2 = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "moreProductsRecycleViwew"));
        contentLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "layout_more_products_guide_dot"));
        bottomDivider = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "content_scrolling"));
        // The content area starts hidden and the shimmer placeholder visible. They are swapped
        // elsewhere once content is ready.
        setViewVisibility(bottomDivider, View.GONE);
        topDivider = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "content_shimmer_scrolling"));
        setViewVisibility(topDivider, View.VISIBLE);
        errorText3 = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_daily_focus"));
        contentLayout2 = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "layout_focus"));
        productFocusLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "layout_choiceness_out"));
        badgeLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "layout_citi_selected"));
        infoTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_choiceness"));
        alertTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_deposit"));
        citiSelectedName = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "head_view_citi_selected"));
        productsTitle = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "head_view_more_products"));
        inputHintView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_condition"));
        underlineText(inputHintView);
        forgotLabel = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_privacy_protect"));
        underlineText(forgotLabel);
        announcementText = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_support"));
        underlineText(announcementText);
        subtitleText = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_copyright"));
        productFocusDivider = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "view_line_one"));
        contentView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "view_line_two"));
        citiSelectedDivider = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "view_line_three"));
        proceedButton = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_apply"));
        elderlyModeButton = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_elderly_mode"));
        captionTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_bottom_register"));
        faqButton = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "txt_certificate_authority"));
        scrollView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "rootScrollView"));


        bottomOverlay = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "rela_more_products"));
        logoImage = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "image_avatar"));

        actionLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "linear_greet_container"));
        legalTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "cn_odyssey_greet_Text"));
        disclaimerTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_odyssey_tell_us"));
        secondaryScroll = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "scrollViewInner"));
        bodyLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "linear_odyssey_container"));
        bottomLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "linear_daily_focus_week"));
        balanceTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_daily_focus_title"));
        tipTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_daily_focus_date"));
        appVersionText = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_daily_focus_week"));
        bannerTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_daily_focus_des"));
        linkTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_daily_focus_all"));
        footerLayout2 = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "linear_product_focus"));
        productFocusTitle = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_product_focus_title"));
        productTabs = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "smart_tab_product_focus"));
        viewPager = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "viewPager_product_focus"));
        fxTabs = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "tab_foreign_exchange"));
        fxPager = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "viewPager_foreign_exchange"));
        buyButton = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "btn_buy"));
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                analytics2.handleIxteNex("FXRATESBUY");
                // Buy and sell post the same event name and code. They differ only in the
                // deep-drop tag and in where the focus title comes from (getBuyFocusTitle vs
                // getCurrentSession).
                events.BusEvent event = new events.BusEvent("productSellBuyEvent", 844);
                Map<String, String> eventValue = new HashMap<>();
                eventValue.put("cnProductFocusTitle", getBuyFocusTitle(LoginFragment.this));
                event.setPayload(eventValue);
                events.EventDispatcher.getInstance().post(event);

            }
        });

        cancelButton = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "btn_sell"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                analytics2.handleIxteNex("FXRATESSELL");
                events.BusEvent event = new events.BusEvent("productSellBuyEvent", 844);
                Map<String, String> eventValue = new HashMap<>();
                eventValue.put("cnProductFocusTitle", getCurrentSession(LoginFragment.this));
                event.setPayload(eventValue);
                events.EventDispatcher.getInstance().post(event);
            }
        });
        countdownTextView = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "tv_foreign_exchange_rate_header"));
        promoLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "linear_foreign_exchange_rate"));
        buttonContainer2 = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "layout_foreign_exchange_rate"));

        defaultContainer = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "linear_odyssey_version_container"));
        buttonsLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "linear_odyssey_version"));
        greetingText = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_odyssey_version"));
        buttonsLayout.setOnClickListener(this::onHelpClick);
        cardLayout = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "linear_odyssey_more_products"));
        forgotPasswordText = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "text_odyssey_more_products_title"));
        accountList2 = binding.getRoot().findViewById(resourcesUtils.getId(getActivity(), "recycle_odyssey_more_products"));


        // Odyssey layout: the background is chosen by whether activeUserId is empty, so
        // activeUserId must be set before initViews runs.
        if (biometricManager.isOdysseyEnabled()) {

            if (TextUtils.isEmpty(activeUserId)) {
                binding.odyLoginBg.setBackground(getResources().getDrawable(2131232440));
            } else {
                binding.odyLoginBg.setBackground(getResources().getDrawable(2131232442));
            }
            bodyLayout.setVisibility(View.VISIBLE);
            footerLayout2.setVisibility(View.VISIBLE);
            defaultContainer.setVisibility(View.VISIBLE);
            cardLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            captionTextView.setVisibility(View.GONE);
            secondaryScroll.setVisibility(View.GONE);
            logoImage.setVisibility(View.VISIBLE);
            resetToolbarScrollFlags();
        }

        // Posted so it runs after the toolbar has been laid out. Read synchronously here, the
        // height could still be zero.
        toolbar.post(() -> captureToolbarHeight());
    }

    /**
     * The flag value is not inspected. Any emission triggers onNextClicked.
     */
    private void onOdysseyFlagChanged(Boolean value) {
        onNextClicked();

    }

    /**
     * Only IME_ACTION_SEND is handled, by clicking the login button. Returning false leaves every
     * other action to the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            binding.authloginButton.performClick();
            return true;
        }
        return false;
    }

    private void showErrorMessage(String errorKey) {
        showErrorDialog(errorHandler.getErrorMessage(getViewModelText(errorKey)));
    }

    /**
     * Each version is stored twice: under the plain key and under the "ForRefreshInstall" key. The
     * acceptance timestamp is taken after the versions are saved.
     */
    private void storeRefreshInstallValues(String policyPdfVersion, String MobileTNCPdfVersion, View view) {
        viewModel.saveTncPopUpShown(true);
        viewModel.saveValue("refreshInstall", "refreshInstall");
        viewModel.saveValue("policyPdfVersion", policyPdfVersion);
        viewModel.saveValue("MobileTNCPdfVersion", MobileTNCPdfVersion);
        viewModel.saveValue("policyPdfVersionForRefreshInstall", policyPdfVersion);
        viewModel.saveValue("MobileTNCPdfVersionForRefreshInstall", MobileTNCPdfVersion);
        String currentTimeStamp = DateUtils.getCurrentTimeStamp();
        viewModel.saveValue("accept_time_for_refresh_install", currentTimeStamp);

    }

    /**
     * The OTP dialog is always shown. The analytics call happens only when the Odyssey flag is on.
     */
    private void onMobileTokenClick() {
        showOtpDialog();
        if (biometricManager.isOdysseyEnabled()) {
            analytics.trackStateWithData("cta", analyticsEvents.getContextData("City Mobile Token"));
        }
    }

    /**
     * Does nothing unless the host is a LoginActivity.
     */
    private void showWtMenuSheet() {
        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            // List order matters because onScannerResult receives the tapped index: 0 is
            // activeIxteNex, 1 is labelAtmCashWithdrawal.
            List<String> strIxteNexMenuItems = new ArrayList<>();
            strIxteNexMenuItems.add(activeIxteNex);
            strIxteNexMenuItems.add(labelAtmCashWithdrawal);
            WTMenuCTABottomSheet wtMenuCTABottomSheet = new WTMenuCTABottomSheet<>(getActivity());
            wtMenuCTABottomSheet.setAccessibilityManager(mAccessibilityManager);
            wtMenuCTABottomSheet.setViewModel(viewModel);
            // The close text and title are set only when accessibility is enabled. Otherwise the
            // sheet gets the title only through constructCustomBottomSheet.
            if (mAccessibilityManager.isEnabled()) {
                wtMenuCTABottomSheet.setCloseText(viewModel.lookupContent("Signon_200", "Txt_Close"));
                wtMenuCTABottomSheet.setTitle(elderlyModeValue);

            }
            wtMenuCTABottomSheet.constructCustomBottomSheet(getActivity(), elderlyModeValue, strIxteNexMenuItems, (optionText, index) -> onScannerResult(optionText, index));

            wtMenuCTABottomSheet.show();

            // The close listener is attached after show(), so the sheet is already on screen when
            // it is wired.
            wtMenuCTABottomSheet.setCloseButtonClickListener(closeView -> dismissMenuSheet(wtMenuCTABottomSheet, closeView));
        }
    }

    static boolean checkUserSeenOnboarding(LoginFragment fragment) {
        return fragment.userSeenOnboarding;
    }

    static void updateSignedOutUser(LoginFragment fragment, boolean signedOutUser) {
        fragment.isSignedOutUser = signedOutUser;
    }

    static void relayObserveLoginState(LoginFragment fragment) {
        fragment.observeLoginState();
    }

}
