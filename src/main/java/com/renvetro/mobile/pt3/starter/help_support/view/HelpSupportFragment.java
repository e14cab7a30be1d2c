/*
 * Runs a help and support screen. It fills labels from the view model's content map and turns
 * service rows on or off from rule objects. It lists and filters FAQ questions and shows
 * relationship-manager, live chat and appointment status. Taps go to the host activity's
 * navigation controller or to child fragments added over the container. onActivityCreated wires
 * listeners and LiveData observers, then calls loadContent. The content observer runs
 * applyHelpTexts, which caches strings in fields and ends in updateSectionVisibility. The cached
 * texts, the two rule objects and the question lists are shared state, so applyHelpTexts must run
 * before any visibility or accessibility step that reads them.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import navigation.DashboardNavigator;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.contact.photo.CitiContactPhoto;
import com.renvetro.mobile.framework.ui.views.notifications.CUNotificationBadgeView;
import com.renvetro.mobile.framework.ui.views.ui_helper.ResizeWidthAnimation;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMAppoitmentDetailsResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentResponse;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import app.login3.LoginNavigationControllerImpl;
import app.help.HelpSupportViewModel2;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.config3.ConfigMaps;
import app.logging2.Logger2;
import app.resources.ResourceHelper;
import help.adapters.HelpQuestionAdapter;
import rules.RulesManager;
import managers.HandiCapManager;
import features.FeatureFlags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds this view model and layout binding through the base fragment and implements
 * HelpSupportCallback, whose onChildClosed lets the get-in-touch child restore this screen's
 * title.
 */
public class HelpSupportFragment extends BaseBindingFragment<HelpSupportViewModel2, FragmentHelpSupportBinding> implements HelpSupportCallback {
    /**
     * Named factory used only inside getViewModel; the viewModel field stays null until that
     * method has run.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Rules source behind every RuleUtils feature check, the help rule group read by
     * isProductSupported, and raw values such as the networking-events and pre-login offer
     * switches.
     */
    @Inject
    RulesManager appConfig;
    /**
     * Session store whose map supplies the profile read by getProfileData and receives the click
     * flags written by the COVID and networking-event rows.
     */
    @Inject
    StorageSession adobeTracker;
    /**
     * Its isEnabled result, together with a logged-out view model, decides in applyHelpTexts
     * whether the extra service text row is shown and filled.
     */
    @Inject
    HandiCapManager sessionChecker;
    /**
     * Assigned in onCreateView. Every view access in this class reads it, so none of these methods
     * may run before the layout is inflated.
     */
    private FragmentHelpSupportBinding binding;
    private HelpSupportViewModel2 viewModel;
    /**
     * List instance handed to the adapter. It is cleared and refilled in place with either the
     * first group's top five questions or, while searching, every question.
     */
    private List<HelpQuestionItem> questions = new ArrayList<>();
    /**
     * Full question set from questionsLiveData. setAllQuestions swaps the reference, so every id
     * lookup works against the latest emitted list.
     */
    private List<HelpQuestionItem> allQuestions = new ArrayList<>();
    /**
     * Groups from groupsLiveData. Only the first group's id order is used, to pick the default
     * questions shown when no search is active.
     */
    private List<HelpGroupItem> groups = new ArrayList<>();
    /**
     * Rebuilt each time the displayed list changes. It stays null until the first build, which is
     * why the search text watcher checks it before filtering.
     */
    private HelpQuestionAdapter questionAdapter;
    /**
     * Shared sheet created in onActivityCreated and reused by the rate-app dialog and the info
     * dialog; each of their button listeners closes it. The banner speed bump builds its own local
     * sheet instead.
     */
    CitiBottomSheet bottomSheet;
    FragmentManager fragmentManager;
    CUNotificationBadgeView notificationBadgeView;
    CitiContactPhoto rmContactPhoto;
    /**
     * Read from the pre-login offer rule in onCreate. When true, updateSectionVisibility hides the
     * rate-app row as its last step, whatever the rules say.
     */
    private boolean showOfferProLogin;
    /**
     * Set just before handing navigation to the dashboard controller. onFragmentResumed reads it
     * and then clears it, so only the first resume after such a hand-off skips disableNavigation.
     */
    private boolean returningFromChild = false;
    /**
     * Manager name from RM details in bindRelationshipManager, or from the appointment response in
     * observeRmAppointment; whichever of the two ran last decides the value.
     */
    String rmName = null;
    /**
     * Status code string compared against "1" to "5" in bindRelationshipManager. A null or empty
     * code is shown as offline.
     */
    String rmStatusCode=null;
    String pendingStatusText=null;
    /**
     * Status labels loaded in applyHelpTexts only when live chat or booking is enabled. Otherwise
     * they stay null, and the status line falls back to an empty string.
     */
    String rmOfflineText=null;
    String rmOffworkText=null;
    String rmBusyText=null;
    String rmOnlineText=null;
    /**
     * Appointment labels read again from the content map on every pass of the appointment loop in
     * observeRmAppointment.
     */
    String appointmentTodayText=null;
    String appointmentsText=null;
    /**
     * Greeting placed before the user name, with one space between them, in
     * bindRelationshipManager and bindUserName.
     */
    private String helloText;
    /**
     * Message count kept as a string. An empty value or "0" makes the chat icon show an icon-only
     * badge instead of a number.
     */
    private String unreadMessageCount;
    /**
     * Title candidates chosen in updateHeaderTitle. headerTitle applies without defaultEnabled;
     * the two post-header texts apply with it.
     */
    private String headerTitle;
    private String postHeader;
    private String postHeaderConnect;
    /**
     * Color names from the view model, mapped through getColorResForName when drawing the
     * manager's figure for each status.
     */
    String offlineColor = null;
    private String transactionText;
    private String privacyText;
    private String privacyDataText;
    private String citiText;
    private String cashlessWithdrawalText;
    private String atmText;
    private String fxRatesText;
    /**
     * Copied from the arguments in onActivityCreated. It changes the header icons, back-stack
     * clearing, navigation disabling and bottom-bar restore.
     */
    boolean isFromChat = false;
    /**
     * From the isHideVRE argument. When true, updateLiveChatVisibility hides every chat row before
     * it checks any other flag.
     */
    boolean isHideVre = false;
    private String eChatText;
    private String rateOurAppText;
    private String rateOurAppCopyText;
    String offworkColor = null;
    String busyColor = null;
    String onlineColor = null;
    private String propertyValuationText;
    private String mortgageText;
    private String getInTouchText;
    private String propertyValuationLink;
    private String mortgageLink;
    private String marketInsightText;
    private String marketInsightLink;
    private String travelInsuranceText;
    private String travelInsuranceLink;
    private String orderBanknoteText;
    private String orderBanknoteLink;

    private String eazyPayText;
    private String feedbackText;
    private String handicapText;

    /**
     * True only for a dashboard host whose activity view model enables bottom tabs. It controls
     * the back icon and whether popBack disables navigation.
     */
    private boolean hasBottomTabs;

    @Inject
    protected AnalyticsTracker analytics;
    /**
     * Services rules and pre-login rules taken once from the view model in onActivityCreated.
     * updateSectionVisibility reads the pre-login set when defaultEnabled is false and the
     * services set when it is true.
     */
    HelpRuleValidationResponse ruleValidation, fallbackRuleValidation;
    /**
     * Last appointment response. bindRelationshipManager uses its manager name only as a second
     * source when deciding whether the RM rows and divider stay visible.
     */
    private RMBookAppoitmentResponse rmAppointment;

    //OTA text
    @Inject
    IKeyValueStore keyValueStore;

    /**
     * Session feature flags read for back-navigation mode, OTA version display, the ready-to-use
     * version and the banknote-order switch.
     */
    @Inject
    FeatureFlags userSession;

    /**
     * Header height captured on the first search expansion. Zero or less means it has not been
     * measured yet. The expand branch passes 0 to ResizeWidthAnimation and the restore branches
     * pass this cached value.
     */
    private int headerHeight;
    /**
     * Link labels and target addresses for the personal-information PDF and the mobile security
     * notice. Several labels fall back to the missingContent marker in applyHelpTexts.
     */
    private String personalInfoProtectLink;
    private String personalInfoPdfTitle;
    private String personalInfoPdfProgress;
    private String mobileSecurityLink;
    private String personalInfoProtectUrl;
    private String mobileSecurityUrl;

    /**
     * Row labels. An empty label keeps the COVID or networking-event row hidden even when its
     * other conditions hold.
     */
    private String covidText;
    private String networkingEventsText;

    /**
     * Only a dashboard host can open the transaction corner; any other host just logs.
     * returningFromChild is set first so that the next resume does not call disableNavigation.
     */
    private void navigateApproveTransaction(View view) {
        if (getActivity() instanceof DashboardTabbarActivity) {
            returningFromChild = true;
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).openTransactionCorner();
        } else {
            Logger2.info("ATR", "Failed to navigate Approve Transaction Remotely"+getActivity());
        }
    }

    /**
     * Writes the visibility only when it differs from the current one, so repeated filter
     * callbacks do not reset views that already have that state.
     */
    private void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Same compare-before-set as setVisibilityIfChanged; applyHelpTexts uses it to show or hide
     * the service text row.
     */
    private void applyVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Maps a color name to a fixed int that is passed as the last setFigure argument. Only
     * "green", "grey" and "red" have their own value; "blue" and any unknown name get the default.
     * A null name would throw in the switch, so every caller checks for emptiness first.
     */
    private int getColorResForName(String colorName) {
        switch (colorName) {
            case "green": return 2131231342;
            case "grey":  return 2131231343;
            case "red":   return 2131231345;
            default:      return 2131231341;
        }
    }

    /**
     * Reads a key from the HelpSupportMenu100 section and returns "" when the map, the section or
     * the key is absent. Example: an unknown key gives "". A key that is present with a null value
     * still returns null.
     */
    private String getHelpText(ObservableMap<String, ObservableMap<String, String>> contentMap, String key) {
        return (contentMap != null && contentMap.containsKey("HelpSupportMenu100")
                && contentMap.get("HelpSupportMenu100").containsKey(key))
                ? contentMap.get("HelpSupportMenu100").get(key) : "";
    }


    /**
     * Needs a BaseActivity host; a detached fragment or any other host does nothing. It is also
     * reached from the 606 permission result.
     */
    private void navigateToLocate() {
        if (this.getActivity() != null && this.getActivity() instanceof BaseActivity) {
            ((BaseActivity)this.getActivity()).getNavigationController().navigateToLocateFragment();
        }
    }
    /**
     * Only a login host acts: it opens a fixed main-menu address in its webview with both flags
     * true. On any other host the tap does nothing.
     */
    private void navigateMainMenu(View view) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl)((LoginActivity)getActivity()).getNavigationController()).openWebviewWithFlags("", "https://mobile.bank.example/m63/#/main-menu", true, true);
        }
    }
    /**
     * Builds the payload for notifyCordovaWithoutSplash: the session flag, back navigation "Y" and
     * the given key, for example "GMREFRESHATMLOCATOR". A JSONException only prints a stack trace,
     * and the object is returned with whatever was put before the failure.
     */
    private JSONObject buildDeepLinkParams(String keyValue) {
        JSONObject deepLinkParams = new JSONObject();
        try {
            deepLinkParams.put("isOdyssey", userSession.isOdyssey());
            deepLinkParams.put("isBackNav", "Y");
            deepLinkParams.put("deepLinkKey", keyValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deepLinkParams;
    }


    /**
     * Called from applyHelpTexts only when accessibility is on and content has loaded. It reads
     * the cached text fields, so it must come after they are set. Three role texts are fetched
     * once (button, link and heading), each falling back to missingContent, which
     * setAccessibilityInfo then skips.
     */
    private void applyAccessibilityLabels() {
        String defaultDesc = this.viewModel.getContentValue("HelpSupportMenu100", "Txt_Header_Button_Desc", Constants.UiStringConstants.missingContent);
        String linkDesc = this.viewModel.getContentValue("HelpSupportMenu100", "Txt_Link", Constants.UiStringConstants.missingContent);
        String headerDesc = this.viewModel.getContentValue("HelpSupportMenu100", "Txt_Heading", Constants.UiStringConstants.missingContent);

        // Event type 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED. It is sent on the root view before
        // the labels change.
        this.binding.getRoot().sendAccessibilityEvent(8);

        if (this.binding.header != null) {
            String backBtnLabel = this.viewModel.getContentValue("HelpSupportMenu100", "Txt_HeaderBackButton", Constants.UiStringConstants.missingContent);
            this.setAccessibilityInfo(this.binding.header.getHeaderLeftActionIcon(), backBtnLabel, defaultDesc);
            // Uses the title as currently displayed. It is correct only because applyHelpTexts
            // calls updateHeaderTitle just before this method.
            String headerTitle = this.binding.header.getHeaderTitleTextView().getText() != null ? this.binding.header.getHeaderTitleTextView().getText().toString() : "";
            this.setAccessibilityInfo(this.binding.header.getHeaderTitleTextView(), headerTitle, headerDesc);
        }

        if (this.binding.citiSearchViewHelpSupport != null) {
            String cancelLabel = this.viewModel.getContentValue("HelpSupportMenu100", "Txt_Search_Cancel", Constants.UiStringConstants.missingContent);
            String closeLabel = this.viewModel.getContentValue("HelpSupportMenu100", "Txt_VoiceOver_Close", Constants.UiStringConstants.missingContent);
            this.setAccessibilityInfo(this.binding.citiSearchViewHelpSupport.getCancelTextView(), cancelLabel, defaultDesc);

            // The clear icon gets the close label twice: as the search view's clear text and as
            // its own content description with the button role.
            this.binding.citiSearchViewHelpSupport.setClearImgText(closeLabel);
            this.setAccessibilityInfo(this.binding.citiSearchViewHelpSupport.getSearchOrClearImageView(), closeLabel, defaultDesc);
        }

        if (this.binding.helpFaqTitle != null) {
            String faqLabel = this.viewModel.getContentValue("HelpSupportMenu100", "Txt_HelpSupport_MostAskedQn", Constants.UiStringConstants.missingContent);
            this.setAccessibilityInfo(this.binding.helpFaqTitle, faqLabel, headerDesc);
        }

        // Both privacy rows take the link role. The remaining rows below take the button role.
        if (this.binding.HelpPrivacy != null) {
            this.setAccessibilityInfo(this.binding.HelpPrivacy, privacyText, linkDesc);
        }

        if (this.binding.HelpPrivacy1 != null) {
            this.setAccessibilityInfo(this.binding.HelpPrivacy1, citiText, linkDesc);
        }

        if (this.binding.txtHelpLocatePrivacy != null) {
            this.setAccessibilityInfo(this.binding.txtHelpLocatePrivacy, privacyDataText, defaultDesc);
        }

        if (this.binding.txtHelpLocateAtm != null) {
            this.setAccessibilityInfo(this.binding.txtHelpLocateAtm, atmText, defaultDesc);
        }

        if (this.binding.helpMarketInsightTitle != null) {
            this.setAccessibilityInfo(this.binding.helpMarketInsightTitle, marketInsightText, defaultDesc);
        }

        if (this.binding.helpPropertyValuationTitle != null) {
            this.setAccessibilityInfo(this.binding.helpPropertyValuationTitle, propertyValuationText, defaultDesc);
        }

        if (this.binding.helpTravelInsuranceTitle != null) {
            this.setAccessibilityInfo(this.binding.helpTravelInsuranceTitle, travelInsuranceText, defaultDesc);
        }

        if (this.binding.helpOrderForeignCurrencyBanknoteTitle != null) {
            this.setAccessibilityInfo(this.binding.helpOrderForeignCurrencyBanknoteTitle, orderBanknoteText, defaultDesc);
        }

        if (this.binding.txtHelpGetintouchRL != null) {
            this.setAccessibilityInfo(this.binding.txtHelpGetintouchRL, getInTouchText, defaultDesc);
        }

        if (this.binding.txtHelpFeedback != null) {
            this.setAccessibilityInfo(this.binding.txtHelpFeedback, feedbackText, defaultDesc);
        }
    }


    /**
     * The banner tap builds a local bottom sheet from three speed-bump texts. The primary button
     * chooses a URL from the prefix of the view model's banner code; the secondary button only
     * closes the sheet.
     */
    private void setupBannerClick(){
        binding.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());
                String bottomSheetMessage = getHelpText(viewModel.contentMap, "Txt_FSCS_SpeedBump_Content");
                String positiveBtnText = getHelpText(viewModel.contentMap, "Txt_FSCS_SpeedBump_OkButton");
                String negativeBtnText = getHelpText(viewModel.contentMap, "Txt_FSCS_SpeedBump_CancelButton");
                bottomSheet.createBottomSheet("QUESTION", "", bottomSheetMessage, -1, positiveBtnText, negativeBtnText);
                bottomSheet.show();
                bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String bannerCode = viewModel.getBannerCode();
                        String url = null;

                        // Codes starting with "ipl" and "gcg" each read their own URL key. Any
                        // other code, or an empty one, leaves url null, so no browser opens but
                        // the sheet still closes. Example: code "gcg01" reads the Gcg banner key.
                        if (!TextUtils.isEmpty(bannerCode) && bannerCode.startsWith("ipl")) {
                            url = getHelpText(viewModel.contentMap, "Url_HelpSupport_FSCSBanner_Ipl");
                        } else if (!TextUtils.isEmpty(bannerCode) && bannerCode.startsWith("gcg")) {
                            url = getHelpText(viewModel.contentMap, "Url_HelpSupport_FSCSBanner_Gcg");
                        }
                        if (!TextUtils.isEmpty(url)) {
                            // A null url never gets here; the empty check above stops it. The
                            // concatenation only turns the value into a String for Uri.parse.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + url));
                            getActivity().startActivity(browserIntent);
                        }
                        bottomSheet.dismiss();
                    }
                });
                bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Expands when the search box gains focus or the clear icon is tapped. Expanding swaps the
     * list to every question and hides the sub list, categories, FAQ title, banner and chat row.
     * Collapsing is skipped whenever the search-or-clear icon is visible.
     */
    private void animateHeaderWidth(boolean isExpand) {
        Animation resizeWidthAnimation ;
        // Measured once, before the first animation changes the header, and reused for every later
        // restore.
        if(headerHeight <=0) {
            headerHeight = binding.header.getMeasuredHeight();
        }
        if(isExpand){
            resizeWidthAnimation= new ResizeWidthAnimation(binding.header, binding.header.getWidth(), 0);
            resizeWidthAnimation.setDuration(300);
            binding.header.startAnimation(resizeWidthAnimation);
            binding.helpLiveChatNew.setVisibility(View.GONE);
            // Clears and refills the same list instance before building a new adapter, so the
            // adapter's search filters over every question.
            questions.clear();
            questions.addAll(allQuestions);
            questionAdapter = new HelpQuestionAdapter(questions,viewModel);
            binding.HelpRCQuestions.setAdapter(questionAdapter);
            binding.SubListLL.setVisibility(View.GONE);
            binding.viewallCategoryLL.setVisibility(View.GONE);
            binding.helpFaqTitle.setVisibility(View.GONE);
            binding.bannerImage.setVisibility(View.GONE);
            // With defaultEnabled and a dashboard host, the host back stack is cleared whenever
            // search expands.
            if (getActivity() instanceof DashboardTabbarActivity && Constants.OdysseyConstants.defaultEnabled) {
                ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
            }

        } else {
            if(binding.citiSearchViewHelpSupport.getSearchOrClearImageView()!=null && binding.citiSearchViewHelpSupport.getSearchOrClearImageView().getVisibility() == View.VISIBLE) {
                return;
            }
            resizeWidthAnimation= new ResizeWidthAnimation(binding.header, binding.header.getWidth(), headerHeight);
            resizeWidthAnimation.setDuration(300);
            // Restores the chat rows that the expand branch hid, following the same rules as the
            // first layout pass.
            updateLiveChatVisibility();
            binding.header.startAnimation(resizeWidthAnimation);
        }

    }

    /**
     * True only when the hardship-form rule is on and the stored profile has a cluster with
     * category "4", or a category "3" cluster holding an account whose product code is in the help
     * rule's supported list. Null clusters, codes and accounts are skipped, and a null profile
     * gives false. Example: one "3" cluster with product "X", and "X" is listed, gives true.
     */
    private boolean hasHardshipAccess() {
        boolean enableHardShipForm = RuleUtils.isFeatureRuleEnable("IsHardshipFormEnabled",appConfig);
        if(enableHardShipForm){
            LoginResponse profileData = getProfileData();
            if(profileData!=null){
                for (AccountCluster cluster : profileData.getAccountClusters()) {
                    if(null!=cluster) {
                        String catCode = cluster.getCatagoryCode();
                        if (catCode != null) {
                            if (catCode.equals("4")) {
                                return true;
                            } else if (catCode.equals("3")) {
                                List<ObjAccountInfoTab> array = cluster.getObjAccountInfoTab();
                                if (array != null) {
                                    for (ObjAccountInfoTab accountInfoTab : array) {
                                        if(null!=accountInfoTab) {
                                            if (null!=accountInfoTab.getProductCode() && isProductSupported(accountInfoTab.getProductCode())) {
                                                return true;
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Needs the raw networking rule, the services rule flag and a customer type equal, ignoring
     * case, to one fixed label. It reads ruleValidation directly, so the services rules must
     * already be loaded.
     */
    private boolean isNetworkingEventVisible() {
        String customerTypeString = AdobeUtils.getCustomerType(getProfileData());
        return isNetworkingEventsEnabled() && ruleValidation.isShowNetworkingEvents() && customerTypeString.equalsIgnoreCase("Citi Priority");

    }

    /**
     * Reads the raw rule value. Anything other than a Boolean, including null or the string
     * "true", counts as false.
     */
    private boolean isNetworkingEventsEnabled() {
        boolean networkingEventsEnabled = false;

        if (appConfig.getRuleValue("help","isNetworkingEventsEnabled") instanceof Boolean) {
            networkingEventsEnabled = (boolean) appConfig.getRuleValue("help","isNetworkingEventsEnabled");
        }
        return networkingEventsEnabled;
    }


    /**
     * Delegates to the two-argument factory with isHideVRE false.
     */
    public static HelpSupportFragment newInstance(Boolean isFromChat) {
        return newInstance(isFromChat, Boolean.FALSE);
    }

    /**
     * Returns true only when defaultEnabled and live chat are both on. The chat row then shows.
     * With an RM user id present, the chat layout and RM details are bound; without one, only the
     * greeting and the appointment observer are set up. A false result tells callers to hide the
     * chat rows themselves.
     */
    private boolean setupLiveChat() {
        if (Constants.OdysseyConstants.defaultEnabled && viewModel.isLiveChatEnabled()) {
            binding.helpLiveChatNew.setVisibility(View.VISIBLE);
            if (viewModel.isLiveChatLayoutEnabled()) {
                this.showLiveChatLayout();
            }
            if (viewModel.getRmDetails() != null
                    && !TextUtils.isEmpty(viewModel.getRmDetails().getAccountofficeruserid())) {
                this.showLiveChatLayout();
                this.bindRelationshipManager();
            } else {
                this.bindUserName();
            }
            return true;
        }
        return false;
    }


    /**
     * Both flags go into the arguments and are read back in onActivityCreated. Unboxing means a
     * null Boolean argument throws here.
     */
    public static HelpSupportFragment newInstance(Boolean isFromChat,  Boolean isHideVRE) {
        Bundle args = new Bundle();
        args.putBoolean("isFromChat", isFromChat.booleanValue());
        args.putBoolean("isHideVRE", isHideVRE.booleanValue());
        HelpSupportFragment fragment = new HelpSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Request code 605 is matched in onRequestPermissionsResult, which saves the PDF when the
     * permission is granted.
     */
    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
    }

    /**
     * Shows the explanation popup with the fetched content and passes requestStoragePermission as
     * the callback.
     */
    private void onPermissionPopupAccepted(JSONObject content) {
        GMPAppUtils.handlePermissionDescription(getActivity(), content, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> { this.requestStoragePermission(); });
    }


    /**
     * Rule rows are only switched on here. The only things it hides are the back icon, the
     * feedback sub text, the rate-app row and the rows handled by updateLiveChatVisibility,
     * bindApplyCovid and bindNetworkingEvent. Repeated calls therefore add to the layout's
     * starting state. Each row needs its rule flag and a non-empty label.
     */
    private void updateSectionVisibility() {
        // Pre-login branch, used only when defaultEnabled is false. Only this branch can show the
        // authorization-corner row.
        if (!Constants.OdysseyConstants.defaultEnabled && fallbackRuleValidation != null) {
            if (fallbackRuleValidation.isAuthorizationCorner() && !TextUtils.isEmpty(transactionText)) {
                binding.helpAuthorizationCorner.setVisibility(View.VISIBLE);
                binding.helpAuthorizationCornerView.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isCashlessCardWithdrawal() && !TextUtils.isEmpty(cashlessWithdrawalText)) {
                binding.helpCashlessCardWithdrawal.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isFXRates() && !TextUtils.isEmpty(fxRatesText)) {
                binding.helpFxRates.setVisibility(View.VISIBLE);
                binding.helpFxRatesView.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isEazyPayEnquirySupported() && !TextUtils.isEmpty(eazyPayText)) {
                binding.helpEazypayEnquiry.setVisibility(View.VISIBLE);
                binding.helpEazypayEnquiryView.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isPropertyValuationSupported() && !TextUtils.isEmpty(propertyValuationText)) {
                binding.helpPropertyValuation.setVisibility(View.VISIBLE);
                binding.helpPropertyValuationView.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isMortgageCalculatorSupported() && !TextUtils.isEmpty(mortgageText)) {
                binding.helpMortgageCalculator.setVisibility(View.VISIBLE);
                binding.helpMortgageCalculatorView.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isMarketInsightSupported() && !TextUtils.isEmpty(marketInsightText)) {
                binding.helpMarketInsight.setVisibility(View.VISIBLE);
                binding.helpMarketInsightView.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isTravelInsuranceSupported() && !TextUtils.isEmpty(travelInsuranceText)) {
                binding.helpTravelInsurance.setVisibility(View.VISIBLE);
                binding.helpTravelInsuranceView.setVisibility(View.VISIBLE);
            }
            // The banknote row also needs the session's banknote-order switch to be off, in both
            // branches.
            if (fallbackRuleValidation.isOrderForeignCurrencyBanknoteSupported() && !TextUtils.isEmpty(orderBanknoteText) && !userSession.isBanknoteOrderDisabled()) {
                binding.helpOrderForeignCurrencyBanknote.setVisibility(View.VISIBLE);
                binding.helpOrderForeignCurrencyBanknoteView.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isShareYourFeedbackSupported() && !TextUtils.isEmpty(feedbackText)) {
                binding.helpShareFeedback.setVisibility(View.VISIBLE);
                binding.helpFeedBackView.setVisibility(View.VISIBLE);
                // When the sub-text rule is on, the feedback sub text is hidden. The rate-app row
                // then shows its own sub text, if that text is present.
                if (RuleUtils.isFeatureRuleEnable("isRateOurAppSubTextSupported", appConfig)) {
                    binding.helpShareFeedbackCopyText.setVisibility(View.GONE);
                }
            }
            if (fallbackRuleValidation.isLocateATMSupported() && !TextUtils.isEmpty(atmText)) {
                binding.helpLocateAtm.setVisibility(View.VISIBLE);
                binding.helpLocateAtmView.setVisibility(View.VISIBLE);
            }
            // The privacy-data row needs two platform rules and a label; see
            // isPrivacyDataControlEnabled.
            if (isPrivacyDataControlEnabled()) {
                binding.helpLocatePrivacy.setVisibility(View.VISIBLE);
                binding.helpLocatePrivacyView.setVisibility(View.VISIBLE);
            }

            if (fallbackRuleValidation.isRateOurAppSupported() && !TextUtils.isEmpty(rateOurAppText)) {
                binding.llHelpRateApp.setVisibility(View.VISIBLE);

                if(RuleUtils.isFeatureRuleEnable("isRateOurAppSubTextSupported", appConfig) && !TextUtils.isEmpty(rateOurAppCopyText)){
                    binding.helpRateAppCopyText.setVisibility(View.VISIBLE);
                }
            }

            if (fallbackRuleValidation.isGetInTouchSupported() && !TextUtils.isEmpty(getInTouchText)) {
                binding.helpGetintouchRL.setVisibility(View.VISIBLE);
                binding.helpGetintouchView.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isFAQSupported()) {
                binding.helpQuestionSection.setVisibility(View.VISIBLE);
            }
            if (fallbackRuleValidation.isViewAllCategoriesSupported()) {
                binding.viewallCategoryLL.setVisibility(View.VISIBLE);
            }
        }
        // Without defaultEnabled or services rules, processing ends after the offer check. In the
        // first case the pre-login branch above is the only source of row visibility.
        if (!Constants.OdysseyConstants.defaultEnabled || ruleValidation == null) {
            if (showOfferProLogin) {
                binding.llHelpRateApp.setVisibility(View.GONE);
            }
            return;
        }
        // The back icon is hidden when there are no bottom tabs and the session flag is off.
        if ((!hasBottomTabs) && (!userSession.isOdyssey())) {
            binding.header.getHeaderLeftActionIcon().setVisibility(View.GONE);
        }
        updateLiveChatVisibility();
        // The services cashless row also needs the view model's disable switch to be off, and it
        // shows its divider too.
        if (ruleValidation.isCashlessCardWithdrawal() && !TextUtils.isEmpty(cashlessWithdrawalText) && !viewModel.isCashlessWithdrawalDisabled()) {
            binding.helpCashlessCardWithdrawal.setVisibility(View.VISIBLE);
            binding.helpCashlessCardWithdrawalView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isFXRates() && !TextUtils.isEmpty(fxRatesText)) {
            binding.helpFxRates.setVisibility(View.VISIBLE);
            binding.helpFxRatesView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isEazyPayEnquirySupported() && !TextUtils.isEmpty(eazyPayText)) {
            binding.helpEazypayEnquiry.setVisibility(View.VISIBLE);
            binding.helpEazypayEnquiryView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isPropertyValuationSupported() && !TextUtils.isEmpty(propertyValuationText)) {
            binding.helpPropertyValuation.setVisibility(View.VISIBLE);
            binding.helpPropertyValuationView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isMortgageCalculatorSupported() && !TextUtils.isEmpty(mortgageText)) {
            binding.helpMortgageCalculator.setVisibility(View.VISIBLE);
            binding.helpMortgageCalculatorView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isMarketInsightSupported() && !TextUtils.isEmpty(marketInsightText)) {
            binding.helpMarketInsight.setVisibility(View.VISIBLE);
            binding.helpMarketInsightView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isTravelInsuranceSupported() && !TextUtils.isEmpty(travelInsuranceText)) {
            binding.helpTravelInsurance.setVisibility(View.VISIBLE);
            binding.helpTravelInsuranceView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isOrderForeignCurrencyBanknoteSupported() && !TextUtils.isEmpty(orderBanknoteText) && !userSession.isBanknoteOrderDisabled()) {
            binding.helpOrderForeignCurrencyBanknote.setVisibility(View.VISIBLE);
            binding.helpOrderForeignCurrencyBanknoteView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isShareYourFeedbackSupported() && !TextUtils.isEmpty(feedbackText)) {
            binding.helpShareFeedback.setVisibility(View.VISIBLE);
            binding.helpFeedBackView.setVisibility(View.VISIBLE);
            if (RuleUtils.isFeatureRuleEnable("isRateOurAppSubTextSupported", appConfig)) {
                binding.helpShareFeedbackCopyText.setVisibility(View.GONE);
            }
        }
        if (ruleValidation.isLocateATMSupported() && !TextUtils.isEmpty(atmText)) {
            binding.helpLocateAtm.setVisibility(View.VISIBLE);
            binding.helpLocateAtmView.setVisibility(View.VISIBLE);
        }
        if (isPrivacyDataControlEnabled()) {
            binding.helpLocatePrivacy.setVisibility(View.VISIBLE);
            binding.helpLocatePrivacyView.setVisibility(View.VISIBLE);
        }
        // The eChat row exists only in the services branch.
        if (ruleValidation.iseChatServiceSupported() && !TextUtils.isEmpty(eChatText)) {
            binding.helpEChat.setVisibility(View.VISIBLE);
            binding.helpEChatView.setVisibility(View.VISIBLE);
        }

        if (ruleValidation.isRateOurAppSupported() && !TextUtils.isEmpty(rateOurAppText)) {
            binding.llHelpRateApp.setVisibility(View.VISIBLE);
            if(RuleUtils.isFeatureRuleEnable("isRateOurAppSubTextSupported", appConfig) && !TextUtils.isEmpty(rateOurAppCopyText)){
                binding.helpRateAppCopyText.setVisibility(View.VISIBLE);
            }
        }

        if (ruleValidation.isGetInTouchSupported() && !TextUtils.isEmpty(getInTouchText)) {
            binding.helpGetintouchRL.setVisibility(View.VISIBLE);
            binding.helpGetintouchView.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isFAQSupported()) {
            binding.helpQuestionSection.setVisibility(View.VISIBLE);
        }
        if (ruleValidation.isViewAllCategoriesSupported()) {
            binding.viewallCategoryLL.setVisibility(View.VISIBLE);
        }

        // The COVID and networking rows are re-evaluated on every call and can be hidden again.
        bindApplyCovid();
        bindNetworkingEvent();
        // Runs last, so the offer flag overrides the rate-app rule in both branches.
        if (showOfferProLogin){
            binding.llHelpRateApp.setVisibility(View.GONE);
        }
    }

    /**
     * A tap stores true under networkingEventsStatus in the session store, plays the exit
     * animation and pops after 400 ms. When the row fails its checks, the row and its divider are
     * hidden.
     */
    private void bindNetworkingEvent() {
        if (!TextUtils.isEmpty(networkingEventsText) && isNetworkingEventVisible()) {
            binding.helpEventBookingRL.setVisibility(View.VISIBLE);
            binding.helpEventBookingView.setVisibility(View.VISIBLE);
            binding.helpEventBookingRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adobeTracker.getStore().put("networkingEventsStatus", true);
                    animateAndPopDelayed(view);
                }
            });
        }else {
            binding.helpEventBookingRL.setVisibility(View.GONE);
            binding.helpEventBookingView.setVisibility(View.GONE);
        }
    }

    /**
     * Target of the 400 ms handler posted by animateAndPopDelayed.
     */
    private void popBackDelayed() {
        popBack();

    }

    /**
     * Shown only when the session flag is on, the label is present and hasHardshipAccess is true.
     * A tap tracks the page, stores a click flag and leaves through the delayed pop.
     */
    private void bindApplyCovid() {
        if (userSession.isOdyssey() && !TextUtils.isEmpty(covidText) && hasHardshipAccess()) {
            binding.helpApplyCovidRL.setVisibility(View.VISIBLE);
            binding.helpApplyCovidView.setVisibility(View.VISIBLE);
            binding.helpApplyCovidRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackAdobePage(covidText);
                    adobeTracker.getStore().put("covidLinkClickedStatus", true);
                    animateAndPopDelayed(view);

                }
            });
        } else {
            binding.helpApplyCovidRL.setVisibility(View.GONE);
            binding.helpApplyCovidView.setVisibility(View.GONE);

        }
    }

    /**
     * Skips the view entirely when either the text or the role equals the missingContent marker,
     * so an absent content key keeps the view's existing description. A null text is not the
     * marker and is applied.
     */
    private void setAccessibilityInfo(View view, String contentDesc, String role) {
        if ( !TextUtils.equals(contentDesc, Constants.UiStringConstants.missingContent) &&  !TextUtils.equals(role, Constants.UiStringConstants.missingContent)) {
            view.setContentDescription(contentDesc);
            AccessibilityManager.addAccessInfoRoleDesc(view, role);
        }
    }

    /**
     * Reads the Android rate URL from RateMobileApp100 and tracks the button label as prefixed
     * entries, copied into a HashMap only when the helper returns another Map type. The sheet
     * closes only when a URL and a host activity exist; otherwise it stays open.
     */
    private void onRateAppPrimary(String rateLabelButton, View it) {
        String rateUrl = viewModel.contentMap.get("RateMobileApp100").get("Url_RateMobileAndroid");
        analytics.trackStateWithData(null, ConfigMaps.createPrefixedEntries(rateLabelButton) instanceof HashMap
                ? (HashMap) ConfigMaps.createPrefixedEntries(rateLabelButton)
                : new HashMap<>(ConfigMaps.createPrefixedEntries(rateLabelButton)));
        if (!TextUtils.isEmpty(rateUrl) && getActivity()!=null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+ rateUrl));
            getActivity().startActivity(browserIntent);
            bottomSheet.dismiss();
        }
    }

    /**
     * Three routes. If the view model enables it, the native locate screen opens. Otherwise, with
     * the ATM refresh rule on, the "GMREFRESHATMLOCATOR" payload goes through
     * notifyCordovaWithoutSplash; with it off, the host's location utilities open. Dashboard and
     * login hosts use separate controllers, and only the dashboard path sets returningFromChild.
     */
    private void onLocateAtmClick(View view) {
        JSONObject jsonObject  ;
        trackAdobePage(atmText);
        if (viewModel.isNativeLocateEnabled()) {
            this.navigateToLocate();
        } else {
            boolean mortorflixEnabled = RuleUtils.isFeatureRuleEnable("enable_gmref_atm_locator", this.appConfig);

            if (this.getActivity() instanceof DashboardTabbarActivity) {
                this.returningFromChild = true;
                DashboardNavigator navController = (DashboardNavigator)((DashboardTabbarActivity)this.getActivity()).getNavigationController();
                if (mortorflixEnabled) {
                    jsonObject = buildDeepLinkParams("GMREFRESHATMLOCATOR");
                    navController.notifyCordovaWithoutSplash("angular:m63MRCDashboard", jsonObject);
                } else {
                    navController.openLocationUtilities();
                }
            } else if (this.getActivity() instanceof LoginActivity) {
                LoginNavigationControllerImpl navController = (LoginNavigationControllerImpl)((LoginActivity)this.getActivity()).getNavigationController();
                if (mortorflixEnabled) {
                    jsonObject = buildDeepLinkParams("GMREFRESHATMLOCATOR");
                    navController.notifyCordovaWithoutSplash("angular:m63MRCDashboard", jsonObject);
                } else {
                    navController.openLocationUtilities();
                }

                Logger2.info("Pre Login Locate ATM", "Inside Locate ATM ");
            } else {
                Logger2.info("ATM", "Failed to navigate ATM" + this.getActivity());
            }
        }
    }


    /**
     * Routes through navigateTo so that the privacy-data page tracking in that switch runs.
     */
    private void onPrivacyClick(View view) {
        this.navigateTo("navigate_to_privacy_data", (HelpQuestionItem)null);
    }

    /**
     * Dashboard host only: calls updateStatus with "gm:echat" and true. Other hosts only get the
     * page tracking.
     */
    private void onEChatClick(View view) {
        trackAdobePage(eChatText);
        if (getActivity() instanceof DashboardTabbarActivity) {
            returningFromChild = true;
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).updateStatus("gm:echat", true);
        }
    }

    /**
     * The webview openers take six title/link pairs, and each row fills only its own slot.
     * Property valuation uses the second pair, mortgage the third, market insight the fourth,
     * travel the fifth and banknotes the sixth. The dashboard path clears the host back stack
     * first.
     */
    private void onPropertyValuationClick(View view) {
        trackAdobePage(propertyValuationText);
        if (getActivity() instanceof DashboardTabbarActivity) {
            returningFromChild = true;
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).openWebviewFragment("","",propertyValuationText,propertyValuationLink,"","","","","","","","");

        } else if(getActivity() instanceof LoginActivity){
            ((LoginNavigationControllerImpl)((LoginActivity)getActivity()).getNavigationController()).openWebviewFull("","",propertyValuationText,propertyValuationLink,"","","","","","","","");
        }
    }

    private void onMortgageClick(View view) {
        trackAdobePage(mortgageText);
        if (getActivity() instanceof DashboardTabbarActivity) {
            returningFromChild = true;
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).openWebviewFragment("","","","",mortgageText,mortgageLink,"","","","","","");

        } else if(getActivity() instanceof LoginActivity){
            ((LoginNavigationControllerImpl)((LoginActivity)getActivity()).getNavigationController()).openWebviewFull("","","","",mortgageText,mortgageLink,"","","","","","");
        }
    }
    /**
     * Only a login host opens this page. On a dashboard host the tap only tracks the page.
     */
    private void onMarketInsightClick(View view) {
        trackAdobePage(marketInsightText);
        if(getActivity() instanceof LoginActivity){
            ((LoginNavigationControllerImpl)((LoginActivity)getActivity()).getNavigationController()).openWebviewFull("","","","","","",marketInsightText,marketInsightLink,"","","","");
        }
    }

    /**
     * Login host only; fills the fifth title/link pair.
     */
    private void onTravelInsuranceClick(View view) {
        trackAdobePage(travelInsuranceText);
        if(getActivity() instanceof LoginActivity){
            ((LoginNavigationControllerImpl)((LoginActivity)getActivity()).getNavigationController()).openWebviewFull("","","","","","","","",travelInsuranceText,travelInsuranceLink,"","");
        }
    }

    /**
     * Login host only; fills the sixth title/link pair.
     */
    private void onOrderBanknoteClick(View view) {
        trackAdobePage(orderBanknoteText);
        if(getActivity() instanceof LoginActivity){
            ((LoginNavigationControllerImpl)((LoginActivity)getActivity()).getNavigationController()).openWebviewFull("","","","","","","","","","",orderBanknoteText,orderBanknoteLink);
        }
    }

    /**
     * Dashboard host only. The back stack is cleared before the cardless withdrawal screen opens;
     * other hosts log.
     */
    private void onCashlessWithdrawalClick(View view) {
        trackAdobePage(cashlessWithdrawalText);
        if (getActivity() instanceof DashboardTabbarActivity) {
            returningFromChild = true;
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).openCardlessAtmWithdrawal();
        } else {
            Logger2.info("ATR", "Failed to navigate CashlessCardWithdrawal"+getActivity());
        }
    }

    /**
     * The FX refresh rule chooses between a deep-link payload with its FX key and the native FX
     * screen. Both routes need a dashboard host; other hosts log.
     */
    private void onFxRatesClick(View view) {
        trackAdobePage(fxRatesText);
        boolean mortorflixEnabled = RuleUtils.isFeatureRuleEnable("enable_gmref_fxrates", this.appConfig);
        if (getActivity() instanceof DashboardTabbarActivity) {
            returningFromChild = true;
            DashboardNavigator navController = (DashboardNavigator)((DashboardTabbarActivity)this.getActivity()).getNavigationController();

            if (mortorflixEnabled) {
                JSONObject jsonObject = buildDeepLinkParams("ODYSSEY_FXRATES");
                navController.notifyCordovaWithoutSplash("angular:m63MRCDashboard", jsonObject);
            } else {
                navController.openFxRates();
            }
        } else {
            Logger2.info("ATR", "Failed to navigate Fx Rates"+getActivity());
        }
    }

    /**
     * Tracks the secondary label the same way as onRateAppPrimary and always closes the sheet.
     */
    private void onRateAppSecondary(String rateLaterButton, View it) {
        analytics.trackStateWithData(null, ConfigMaps.createPrefixedEntries(rateLaterButton) instanceof HashMap
                ? (HashMap) ConfigMaps.createPrefixedEntries(rateLaterButton)
                : new HashMap<>(ConfigMaps.createPrefixedEntries(rateLaterButton)));
        bottomSheet.dismiss();
    }


    /**
     * Dashboard host only; other hosts get only the page tracking.
     */
    private void onEazyPayClick(View view) {
        trackAdobePage(eazyPayText);
        if (getActivity() instanceof DashboardTabbarActivity) {
            returningFromChild = true;
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).openEppInquiry();
        }
    }

    /**
     * Replaces the full list and empties the displayed one without building a new adapter. The
     * next groups emission, a search cancel or a search expansion refills it.
     */
    private void setAllQuestions(List questions) {
        this.allQuestions = questions;
        this.questions.clear();
    }

    /**
     * Shows at most five questions. The first group's ids are cut to five, and each id is matched
     * in order against allQuestions, taking the first match; ids with no question are dropped.
     * Example: the first five ids are q1 to q5 and q3 is missing, so q1, q2, q4 and q5 show. The
     * list needs at least one group.
     */
    private void setGroupsAndQuestions(List groups) {
        this.questions.clear();
        if (groups != null) {
            this.groups = groups;

            List<String> qArray = ((HelpGroupItem) groups.get(0)).getQArray();
            List<String> finalArray = new ArrayList<>();
            finalArray.addAll(qArray.subList(0, qArray.size() <= 5 ? qArray.size() : 5));

            for (String item : finalArray) {
                for (HelpQuestionItem question : allQuestions) {
                    if(question.getQId().equals(item)) {
                        questions.add(question);
                        break;
                    }
                }
            }

            // Builds a new adapter for the refilled list so the search watcher filters the current
            // contents.
            questionAdapter = new HelpQuestionAdapter(this.questions,viewModel);
            binding.HelpRCQuestions.setAdapter(questionAdapter);
        }
    }

    private void onNavigateEvent(String dest) {
        this.navigateTo(dest, null);
    }

    /**
     * Clears a global flag in Constants before opening the answer screen for the selected
     * question.
     */
    private void onQuestionSelected(HelpQuestionItem it) {
        Constants.OdysseyFlagConstants.odysseyFlag =false;
        this.navigateTo("navigate_to_help_answer", it);
    }

    /**
     * Both header icons pop the same way; which icon is visible depends on the host and
     * isFromChat.
     */
    private void onHeaderLeftClick(View view) {
        this.popBack();
    }

    private void onHeaderRightClick(View view) {
        this.popBack();
    }

    /**
     * Opens RM booking with an empty JSON payload; only a dashboard host acts.
     */
    private void onBookAppointmentClick(View view) {
        if (getActivity() instanceof DashboardTabbarActivity) {
            returningFromChild = true;
            JSONObject data = new JSONObject();
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).openRmBooking(data);
        }
    }

    /**
     * Dashboard host: the session flag chooses hideSplash over popBackStack, and with bottom tabs
     * navigation is disabled afterwards. Login host: its own popBackStack. Any other host:
     * nothing.
     */
    private void popBack(){
        if (getActivity() instanceof DashboardTabbarActivity) {
            if(userSession.isOdyssey()) {
                ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).hideSplash();
            } else {
                ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();
            }

            if (hasBottomTabs) {
                ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
            }
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl)((LoginActivity) getActivity()).getNavigationController()).popBackStack();
        }

    }
    /**
     * Stops any list scroll, then expands on focus gain and collapses on focus loss.
     */
    private void onSearchFocusChanged(View view, boolean focused) {
        binding.HelpRCQuestions.stopScroll();
        animateHeaderWidth(focused);
    }
    /**
     * Rebuilds the default five-question list the same way as setGroupsAndQuestions, but an empty
     * groups list gives no ids instead of failing. The header restore uses a 10 ms animation
     * instead of 300.
     */
    private void onSearchCancel(View view) {
        binding.citiSearchViewHelpSupport.getSearchBoxEditText().setText("");
        binding.citiSearchViewHelpSupport.getCancelTextView().setVisibility(View.GONE);
        binding.citiSearchViewHelpSupport.getSearchBoxEditText().clearFocus();
        KeyboardListener.forceCloseKeyboard(binding.header);

        Animation resizeWidthAnimation = new ResizeWidthAnimation(binding.header, binding.header.getWidth(), headerHeight);
        resizeWidthAnimation.setDuration(10);
        binding.header.startAnimation(resizeWidthAnimation);
        questions.clear();
        List<String> qArray = groups.isEmpty() ? new ArrayList<>() : groups.get(0).getQArray();

        List<String> finalArray = new ArrayList<>();
        finalArray.addAll(qArray.subList(0, qArray.size() <= 5 ? qArray.size() : 5));

        for (String item : finalArray) {
            for (HelpQuestionItem question : allQuestions) {
                if(question.getQId().equals(item)) {
                    questions.add(question);
                    break;
                }
            }
        }
        questionAdapter = new HelpQuestionAdapter(questions,viewModel);
        binding.HelpRCQuestions.setAdapter(questionAdapter);

        binding.SubListLL.setVisibility(View.VISIBLE);
        binding.helpFaqTitle.setVisibility(View.VISIBLE);
        binding.header.setVisibility(View.VISIBLE);
        // The banner comes back only when the view model's RM flag is set.
        if(viewModel.rmEnabled.get()) {
            binding.bannerImage.setVisibility(View.VISIBLE);
        }
        updateLiveChatVisibility();
        // With defaultEnabled and not opened from chat, this step needs a dashboard host.
        if (Constants.OdysseyConstants.defaultEnabled && !isFromChat) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
        }
    }

    /**
     * Uses the shared bottom sheet, so the RateMobileApp100 section must exist in the content map.
     * The listeners are attached after show, and each one tracks its own button label.
     */
    private void showRateAppDialog(View view) {
        trackAdobePage(rateOurAppText);
        Map<String, String> rateMobileAppMap = viewModel.contentMap.get("RateMobileApp100");
        String bottomSheetHeading = rateMobileAppMap.get("Txt_RateMobileAppHeader");
        String bottomSheetMessage = rateMobileAppMap.get("Txt_RateMobileAppAndroidDesc1");
        String positiveButton = rateMobileAppMap.get("Txt_RateMobileAppRateNow");
        String negBtnText = rateMobileAppMap.get("Lbl_RateMobileAppNoThanks");
        bottomSheet.createBottomSheet("QUESTION", bottomSheetHeading, bottomSheetMessage, -1, positiveButton, negBtnText);
        bottomSheet.show();

        analytics.trackLinkWithData("rate_our_app", null);
        bottomSheet.setPrimaryButtonClickListener((it) -> onRateAppPrimary(positiveButton, it));
        bottomSheet.setSecondaryButtonClickListener((it) -> onRateAppSecondary(negBtnText, it));
    }
   /**
    * Set by showPrivacyDownloadDialog and read by savePDFToLocal. The dialog must therefore run
    * before any save, including one triggered later by the 605 permission result.
    */
   private String privacyPdfUrl;

    /**
     * Passes the URL and two status texts from PrivacyPolicy100 to FileUtils. Nothing happens
     * without a view model and content map.
     */
    private void savePDFToLocal() {
        if (viewModel != null && viewModel.contentMap != null) {
            String txtPdfStatus3 = (String) viewModel.contentMap.get("PrivacyPolicy100")
                    .get("Txt_PDF_CitiPrivacyDataStatus3_PP");
            String txtPdfStatus2 = (String) viewModel.contentMap.get("PrivacyPolicy100")
                    .get("Txt_PDF_CitiPrivacyDataStatus2_PP");
            new FileUtils().saveFileToLocal(getContext(), privacyPdfUrl, txtPdfStatus2, txtPdfStatus3);
        }
    }

    /**
     * Empties the box and keeps focus on it, which forces the expanded all-questions view.
     */
    private void onSearchClearClick(View view) {
        binding.citiSearchViewHelpSupport.getSearchBoxEditText().setText("");
        binding.citiSearchViewHelpSupport.getSearchBoxEditText().requestFocus();
        animateHeaderWidth(true);
    }


    private void popBackAfterAnimation() {
        popBack();
    }

    /**
     * Sends the label as suffixed entries with a null first argument, copied into a HashMap only
     * when the helper returns another Map type.
     */
    private void trackAdobePage(String label) {
        analytics.trackStateWithData(null, ConfigMaps.createSuffixedEntries(label) instanceof HashMap
                ? (HashMap) ConfigMaps.createSuffixedEntries(label)
                : new HashMap<>(ConfigMaps.createSuffixedEntries(label)));
    }

    /**
     * Left-icon listener used when the session flag is on. It plays the exit animation and pops
     * after 400 ms, the same delay as animateAndPopDelayed.
     */
    private void onHeaderLeftAnimatedClick(View view) {
        Animation fragOut = AnimationUtils.loadAnimation(getContext(), 2130771989);
        binding.getRoot().startAnimation(fragOut);
        new Handler().postDelayed(this::popBackAfterAnimation, 400);
    }

    /**
     * With defaultEnabled and not from chat, this needs a dashboard host.
     */
    public void onReturnToDashboard() {
        if (Constants.OdysseyConstants.defaultEnabled && !isFromChat) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
        }
    }

    public void showLiveChatLayout() {
        binding.livechatLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Target of the content observer; the status string itself is not read. Most labels stay ""
     * when missing, and the non-empty checks in updateSectionVisibility then keep their rows
     * hidden. Property valuation, mortgage and several link labels fall back to the missingContent
     * marker instead, so their emptiness checks pass even without a content key.
     */
    private void applyHelpTexts(String content) {
        try {
            headerTitle = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Header");
            postHeader = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_postheader");
            postHeaderConnect = getHelpText(this.viewModel.contentMap, "Txt_HelpSupportConnect_postheader");
            propertyValuationText = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Propertyvaluation"))?getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Propertyvaluation"):Constants.UiStringConstants.missingContent;
            mortgageText = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Mortgagecalculator"))?getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Mortgagecalculator"):Constants.UiStringConstants.missingContent;
            propertyValuationLink = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_PropertyvaluationLnk"))?getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_PropertyvaluationLnk"):Constants.UiStringConstants.missingContent;
            mortgageLink = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_MortgagecalculatorLnk"))?getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_MortgagecalculatorLnk"):Constants.UiStringConstants.missingContent;
            marketInsightText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_MarketInsight");
            marketInsightLink = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_MarketInsightLnk");
            travelInsuranceText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_TravelInsurance");
            travelInsuranceLink = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_TravelInsuranceLnk");
            orderBanknoteText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_OrderForeignCurrencyBanknote");
            orderBanknoteLink = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_OrderForeignCurrencyBanknoteLnk");
            privacyText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Privacy");
            citiText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Citi");
            transactionText = getHelpText(this.viewModel.contentMap, "Lbl_HelpSupport_Transaction");
            cashlessWithdrawalText = getHelpText(this.viewModel.contentMap, "Lbl_Cashless_Card_Withdrawal");
            atmText = getHelpText(this.viewModel.contentMap, "Lbl_HelpSupport_ATM");
            privacyDataText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_PrivacyDataControl");
            eChatText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_eChat");
            fxRatesText = getHelpText(this.viewModel.contentMap, "Btn_FXRateEnquiry");
            getInTouchText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_GetInTouch");
            eazyPayText = getHelpText(this.viewModel.contentMap, "Lbl_EazyPayEnquiry");
            feedbackText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Feedback");
            rateOurAppText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Rate_Our_App");
            rateOurAppCopyText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Feedback_CopyText");
            covidText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Covid19");
            networkingEventsText = getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_NetworkingEvents");
            personalInfoProtectLink = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Lnk_PersonalInfoProtect"))? getHelpText(this.viewModel.contentMap, "Lnk_PersonalInfoProtect"):Constants.UiStringConstants.missingContent;
            personalInfoPdfTitle = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Txt_PersonalInfoProtectPdfTitle"))? getHelpText(this.viewModel.contentMap, "Txt_PersonalInfoProtectPdfTitle"):Constants.UiStringConstants.missingContent;
            personalInfoPdfProgress = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Txt_PersonalInfoProtectPdfLoadProgress"))? getHelpText(this.viewModel.contentMap, "Txt_PersonalInfoProtectPdfLoadProgress"):Constants.UiStringConstants.missingContent;
            mobileSecurityLink = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Lnk_MobileSecurityNotice"))? getHelpText(this.viewModel.contentMap, "Lnk_MobileSecurityNotice"):Constants.UiStringConstants.missingContent;
            personalInfoProtectUrl = getHelpText(this.viewModel.contentMap, "Url_PersonalInfoProtect");
            mobileSecurityUrl = getHelpText(this.viewModel.contentMap, "Url_MobileSecurityNotice");
            // The service text row shows only to logged-out users when the checker is enabled;
            // otherwise it is hidden.
            if (!viewModel.isLoggedIn() && sessionChecker.isEnabled()) {
                applyVisibility(this.binding.txtCitiService, View.VISIBLE);
                handicapText = !TextUtils.isEmpty(getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Handicap"))?getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Handicap"):Constants.UiStringConstants.missingContent;
                binding.txtCitiService.setText(handicapText);
            } else {
                applyVisibility(this.binding.txtCitiService, View.GONE);
            }

            binding.helpPropertyValuationTitle.setText(propertyValuationText);
            binding.helpMortgageCalculatorTitle.setText(mortgageText);
            binding.helpMarketInsightTitle.setText(marketInsightText);
            binding.helpTravelInsuranceTitle.setText(travelInsuranceText);
            binding.helpOrderForeignCurrencyBanknoteTitle.setText(orderBanknoteText);
                binding.LnkPersonalInfoProtect.setText(personalInfoProtectLink);
                binding.LnkMobileSecurityNotice.setText(mobileSecurityLink);
            // Show the app and OTA versions when OTA is enabled
            if (userSession.isOtaEnabled()) {
                try {
                    boolean readyToUseEnabled = userSession.isReadyToUseEnabled();
                    // With ready-to-use on and a stored ready-to-use version, that version is
                    // shown; otherwise the base OTA version is shown. Each store read blocks
                    // through blockingGet.
                    String readyToUseVersion = (readyToUseEnabled
                            && !TextUtils.isEmpty((CharSequence) keyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet()))
                            ? (String) keyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet()
                            : (String) keyValueStore.retrieveString(OTAConstants.BASE_OTA_VERSION, "").blockingGet();
                    String ota_version_with_handoff = (String) keyValueStore.retrieveString(OTAConstants.OTA_APP_WITH_HAND_OFF_VERSION, "").blockingGet();
                    Object[] objArray = new Object[2];
                    objArray[0] = ota_version_with_handoff;
                    objArray[1] = readyToUseVersion;
                    Logger2.info("local and global rules are satisifed ota");
                    binding.separatorAppVersion.setVisibility(View.VISIBLE);
                    binding.appversionRL.setVisibility(View.VISIBLE);
                    binding.appVersion.setVisibility(View.VISIBLE);
                    // The pattern is the app label, %s, a space, the OTA label and %s. Example:
                    // labels "App " and "OTA " with versions 5.1 and 12 give "App 5.1 OTA 12".
                    binding.appVersion.setText(String.format(getHelpText(this.viewModel.contentMap, "Txt_AppVersion") + "%s " + getHelpText(this.viewModel.contentMap, "Txt_OtaVersion") + "%s", objArray));
                } catch (Exception otaEx) {
                    // OTA errors are caught here so that the rest of the text loading continues.
                    Logger2.error("Error", otaEx.getMessage());
                }
            }
        } catch (Exception ex) {
            // Any other failure ends text loading early, but the header, listeners and visibility
            // steps below still run.
            Logger2.info(ex.toString(), "Help and Support Value");
        }

        // Runs after the texts are cached so that the title and the accessibility labels read
        // current values.
        this.updateHeaderTitle();

        if (this.mAccessibilityManager.isEnabled() && this.viewModel.contentMap != null) {
            this.applyAccessibilityLabels();
        }

        // A browser opens only when some activity resolves the intent; otherwise the tap only
        // tracks the page.
        this.binding.helpShareFeedback.setOnClickListener(view->{
            trackAdobePage(feedbackText);
            String feedbackposturl = getHelpText(this.viewModel.contentMap, "Url_HelpSupport_ShareYourFeedback");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+feedbackposturl));
            if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                getActivity().startActivity(browserIntent);
            }});

        // The rate-app row is reset to hidden on every content update; updateSectionVisibility may
        // show it again.
        binding.llHelpRateApp.setVisibility(View.GONE);
        binding.llHelpRateApp.setOnClickListener(view->{ showRateAppDialog(view);});


        binding.citiSearchViewHelpSupport.setHint(getHelpText(this.viewModel.contentMap, "Txt_HelpSupport_Intro"));
        // Needs the VRE_TNC_100 section. The greeting is loaded whatever the chat flags are.
        helloText = this.viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_HiText");
        if (this.viewModel.isLiveChatEnabled() || this.viewModel.isBookAppointmentEnabled()) {
            rmOfflineText = this.viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_rmstatusOffline");
            rmOffworkText = this.viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_rmstatusOffwork");
            rmBusyText = this.viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_rmstatusBusy");
            rmOnlineText = this.viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_rmstatusOnline");
            offlineColor = this.viewModel.getRmStatusColor("rmOfflineColor");
            offworkColor = this.viewModel.getRmStatusColor("rmOffworkColor");
            busyColor = this.viewModel.getRmStatusColor("rmBusyColor");
            onlineColor = this.viewModel.getRmStatusColor("rmOnlineColor");
            // Sets the chat label here; bindRelationshipManager may replace it with the on-leave
            // text.
            binding.helpLivechatNew.setText(this.viewModel.getContentValue("HelpSupportMenu100", "Lbl_HelpSupport_Chat", null));
        }
        // Visibility runs after every label is cached, because each row checks its own text.
        updateSectionVisibility();
        setupBannerClick();
    }

    /**
     * Reads the help rule group, then its nested "help" object and the "supportedProductList"
     * array, and compares codes as exact strings. A missing group or array gives false.
     */
    private boolean isProductSupported(String code) {
        JSONObject helpMenuRules = (JSONObject) this.appConfig.getRuleGroup("help");
        boolean supported = false;
        if (helpMenuRules != null) {
            JSONArray array = helpMenuRules.optJSONObject("help").optJSONArray("supportedProductList");
            if (array != null) {
                List<String> supportedList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    supportedList.add(array.optString(i));
                }
                if (supportedList.contains(code)) {
                    supported = true;
                }
            }
        }
        return supported;
    }
    private void onDialogOk(View it) {
        bottomSheet.dismiss();
    }

    /**
     * From API 33 on the check is bypassed and the PDF saves directly. Below it, a missing
     * permission triggers either the explanation popup, when the host enables it, or a direct
     * request with code 605. An existing grant saves at once.
     */
    private void checkStoragePermission() {
        int isPermissionDenied = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isPermissionDenied != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33) {
            if (getActivity() instanceof BaseActivity
                    && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(),
                    ((BaseActivity) getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(),
                        ((BaseActivity) getActivity()).getViewModel(), content -> onPermissionPopupAccepted(content));
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
            }
        } else {
            savePDFToLocal();
        }
    }

    private void onDialogCancel(View it) {
        bottomSheet.dismiss();
    }

    /**
     * Starts the exit animation on the root and posts the pop 400 ms later on a new Handler.
     */
    private void animateAndPopDelayed(View view) {
        Animation fragOut = AnimationUtils.loadAnimation(getContext(), 2130771989);
        binding.getRoot().startAnimation(fragOut);
        new Handler().postDelayed(() -> popBackDelayed(),400);
    }

    /**
     * Driven by rmUnavailableMessage. It shows one "OK" button with a null secondary text, and
     * both listeners only close the shared sheet.
     */
    private void showInfoDialog(String message) {
        bottomSheet.createBottomSheet("QUESTION", "", message, -1, "OK", null);
        bottomSheet.show();
        bottomSheet.setPrimaryButtonClickListener((it) -> onDialogOk(it));
        bottomSheet.setSecondaryButtonClickListener((it) -> onDialogCancel(it));
    }

    /** A child screen (get in touch) has closed: this screen shows again with its own title. */
    @Override
    public void onChildClosed() {
        updateHeaderTitle();
    }

    /**
     * Without defaultEnabled: the content header, or a fixed "Help & Support". With it: the
     * connect post-header when networking events are visible, else the post-header (blank if the
     * view model hides titles), else "Services". Example: empty connect text, post-header "Help",
     * not hidden gives "Help".
     */
    public void updateHeaderTitle() {
        if (!Constants.OdysseyConstants.defaultEnabled) {
            if (!TextUtils.isEmpty(this.headerTitle)) {
                this.binding.header.setHeaderTitleText(this.headerTitle);
            } else {
                this.binding.header.setHeaderTitleText("Help & Support");
            }
        } else if (!TextUtils.isEmpty(this.postHeaderConnect) && this.isNetworkingEventVisible()) {
            this.binding.header.setHeaderTitleText(this.postHeaderConnect);
        } else if (!TextUtils.isEmpty(this.postHeader)) {
            if (this.viewModel.isHeaderTitleHidden()) {
                this.binding.header.setHeaderTitleText("");
            } else {
                this.binding.header.setHeaderTitleText(this.postHeader);
            }
        } else {
            this.binding.header.setHeaderTitleText("Services");
        }

    }

    /**
     * Values 8 and 0 are View.GONE and View.VISIBLE. With neither chat nor booking on,
     * setupLiveChat returns false, because it needs live chat, and the rows hide. Otherwise a true
     * result moves on to the booking rules. A false result, when defaultEnabled is off or only
     * booking is on, hides the chat rows and shows the booking row only if booking is on.
     */
    public void updateLiveChatVisibility() {
        if (!this.isHideVre) {
            if (!this.viewModel.isLiveChatEnabled() && !this.viewModel.isBookAppointmentEnabled()) {
                if (!this.setupLiveChat()) {
                    this.binding.helpLiveChatNew.setVisibility(8);
                    this.binding.helpLiveChat.setVisibility(8);
                    this.binding.helpLiveChatView.setVisibility(8);
                }
            } else if (this.setupLiveChat()) {
                this.updateBookAppointmentVisibility();
            } else {
                this.binding.helpLiveChat.setVisibility(8);
                this.binding.helpLiveChatView.setVisibility(8);
                this.binding.helpLivechatBookappointmentView.setVisibility(8);
                if (this.viewModel.isBookAppointmentEnabled()) {
                    this.binding.helpLiveChatNew.setVisibility(0);
                    this.binding.bookappointmentLayout.setVisibility(0);
                    this.bindUserName();
                } else {
                    this.binding.bookappointmentLayout.setVisibility(8);
                }
            }
        } else {
            this.binding.helpLiveChatNew.setVisibility(8);
            this.binding.helpLiveChat.setVisibility(8);
            this.binding.helpLiveChatView.setVisibility(8);
        }

    }


    /**
     * Acts only with live chat on. Name and status come from RM details, and the appointment's
     * manager name only affects which RM rows and dividers stay visible. Codes: "4" off work, "3"
     * offline, "2" busy, "1" online, "5" on leave when its rule is on. An empty code counts as
     * offline, and any other code leaves the status text unchanged.
     */
    public void bindRelationshipManager() {
        if (this.viewModel.isLiveChatEnabled()) {
            String userName = this.viewModel.getUserName();

            try {
                // When RM details are missing the exception is logged and the previous count is
                // kept.
                this.unreadMessageCount = String.valueOf(this.viewModel.getRmDetails().getRmmsgcnt());
            } catch (Exception countEx) {
                Logger2.info(countEx.toString(), "Date & Time");
            }

            if (!this.viewModel.isUserNameHidden()) {
                this.binding.helpUserName.setText(this.helloText + " " + userName);
            } else {
                this.binding.helpUserName.setVisibility(8);
            }

            this.rmName = this.viewModel.getRmDetails() != null ? this.viewModel.getRmDetails().getAccountofficername() : null;
            this.rmStatusCode = this.viewModel.getRmDetails() != null ? this.viewModel.getRmDetails().getAccountofficerstatus() : null;
            String rmNameStr = this.rmAppointment!=null?this.rmAppointment.getPrimaryRelationshipManagerFullName():null;
            // Both names empty: the RM details and icon are hidden. Only an RM-details name fills
            // the name row here.
            if (TextUtils.isEmpty(rmName) && TextUtils.isEmpty(  rmNameStr)) {
                this.binding.helpRmDetails.setVisibility(8);
                this.binding.helpRmIcon.setVisibility(8);
            } else if (!TextUtils.isEmpty(rmName)) {
                this.binding.livebankRmDetails.setVisibility(View.VISIBLE);
                this.binding.helpRmName.setText(rmName);
                this.rmContactPhoto.setFigure(this.rmName, -1, true, true);
            }

            String rmStatusNamePendingStr;
            String rmStatusNameStr;

            if (!TextUtils.isEmpty(rmName)) {
                if (!TextUtils.isEmpty(this.rmStatusCode)) {
                    if (this.rmStatusCode.equals("4")) {
                        rmStatusNameStr = !TextUtils.isEmpty(this.rmOffworkText) ? this.rmOffworkText : "";
                        this.binding.helpRmStatus.setText(rmStatusNameStr);
                        // Off work, offline and busy fall back to "blue", which getColorResForName
                        // maps to its default value. Online falls back to "green" instead.
                        this.rmContactPhoto.setFigure(this.rmName, -1, true, true, this.getResources().getColor(2131100081), this.getResources().getColor(2131100036), TextUtils.isEmpty(this.offworkColor) ? this.getColorResForName("blue") : this.getColorResForName(this.offworkColor));
                    } else if (this.rmStatusCode.equals("3")) {
                        rmStatusNameStr = !TextUtils.isEmpty(this.rmOfflineText) ? this.rmOfflineText : "";
                        this.binding.helpRmStatus.setText(rmStatusNameStr);
                        this.rmContactPhoto.setFigure(this.rmName, -1, true, true, this.getResources().getColor(2131100081), this.getResources().getColor(2131100036), TextUtils.isEmpty(this.offlineColor) ? this.getColorResForName("blue") : this.getColorResForName(this.offlineColor));
                    } else if (this.rmStatusCode.equals("2")) {
                        rmStatusNameStr = !TextUtils.isEmpty(this.rmBusyText) ? this.rmBusyText : "";
                        this.binding.helpRmStatus.setText(rmStatusNameStr);
                        this.rmContactPhoto.setFigure(this.rmName, -1, true, true, this.getResources().getColor(2131100081), this.getResources().getColor(2131100036), TextUtils.isEmpty(this.busyColor) ? this.getColorResForName("blue") : this.getColorResForName(this.busyColor));
                    } else if (this.rmStatusCode.equals("1")) {
                        rmStatusNameStr = !TextUtils.isEmpty(this.rmOnlineText) ? this.rmOnlineText : "";
                        this.binding.helpRmStatus.setText(rmStatusNameStr);
                        this.rmContactPhoto.setFigure(this.rmName, -1, true, true, this.getResources().getColor(2131100081), this.getResources().getColor(2131100036), this.getColorResForName(TextUtils.isEmpty(this.onlineColor) ? "green" : this.onlineColor));
                    } else if (this.rmStatusCode.equals("5") && RuleUtils.isFeatureRuleEnable("isLiveBankRMOnleaveEnable", this.appConfig)) {
                        rmStatusNameStr = this.viewModel.getContentValue("VRE_TNC_100", "Lbl_VRE_TNC_100_rmstatusOnleave", null);
                        // The manager name and the on-leave text are joined with no separator, and
                        // the chat label is replaced with the on-leave chat text.
                        this.binding.helpRmStatus.setText(this.rmName + rmStatusNameStr);
                        this.rmContactPhoto.setFigure(this.rmName, -1, true, false, this.getResources().getColor(2131100081), this.getResources().getColor(2131100036), 0);
                        rmStatusNamePendingStr = this.viewModel.getContentValue("HelpSupportMenu100", "Lbl_HelpSupport_Chat_OnLeave",null);
                        this.binding.helpLivechatNew.setText(rmStatusNamePendingStr);
                    }
                } else {
                    rmStatusNameStr = !TextUtils.isEmpty(this.rmOfflineText) ? this.rmOfflineText : "";
                    this.binding.helpRmStatus.setText(rmStatusNameStr);
                    this.rmContactPhoto.setFigure(this.rmName, -1, true, true, this.getResources().getColor(2131100081), this.getResources().getColor(2131100036), TextUtils.isEmpty(this.offlineColor) ? this.getColorResForName("blue") : this.getColorResForName(this.offlineColor));
                }
            }

            // The divider shows for an RM name with a status code, or for any appointment manager
            // name.
            if ((!TextUtils.isEmpty(rmName) && !TextUtils.isEmpty(this.rmStatusCode))|| !TextUtils.isEmpty(rmNameStr)) {
                this.binding.liveBankLongDivider.setVisibility(0);
            } else {
                this.binding.liveBankLongDivider.setVisibility(8);
            }

            // Update live chat badge
            if (ruleValidation.isUnReadMsgCountSupported() && !TextUtils.isEmpty(unreadMessageCount) && !"0".equals(unreadMessageCount)) {
                binding.helpLivechatIcon.setBadgeText(unreadMessageCount);
            } else {
                // Icon only badge
                binding.helpLivechatIcon.setBadgeIcon(
                        getResources().getDrawable(2131231120)
                );
            }

        }

    }


    /**
     * Closes the keyboard, then adds the answer fragment over the container with custom
     * animations, tagged and back-stacked under the questions fragment's class name. With
     * defaultEnabled the host must be a dashboard.
     */
    public void navigateToAnswer(HelpQuestionItem item) {
        KeyboardListener.forceCloseKeyboard(binding.citiSearchViewHelpSupport);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(2130771986, 2130771988);
        HelpSupportAnswerFragment fragment = HelpSupportAnswerFragment.newInstance(item);
        transaction.add(com.renvetro.mobile.pt3.R.id.container, fragment, HelpSupportQuestionsFragment.class.getSimpleName());
        transaction.addToBackStack(HelpSupportQuestionsFragment.class.getSimpleName());
        transaction.commit();
        if(Constants.OdysseyConstants.defaultEnabled) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
        }
    }

    /**
     * Hides the greeting when the view model says so. Each call registers a new appointment
     * observer tied to this fragment's lifecycle.
     */
    public void bindUserName() {
        String userName = this.viewModel.getUserName();
        if (!this.viewModel.isUserNameHidden()) {
            this.binding.helpUserName.setText(this.helloText + " " + userName);
        } else {
            this.binding.helpUserName.setVisibility(8);
        }
        this.observeRmAppointment();

    }

    /**
     * Registers this fragment as the child's back listener so that onChildClosed can restore the
     * title. The child is added with an unnamed back-stack entry.
     */
    public void navigateToGetInTouch() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HelpGetInTouchFragment fragment = new HelpGetInTouchFragment();
        fragment.setBackListener(this);
        transaction.add(com.renvetro.mobile.pt3.R.id.container, fragment, HelpGetInTouchFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
        if(Constants.OdysseyConstants.defaultEnabled) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
        }
    }



    /**
     * Dashboard and login hosts each open their own contact screen; only the dashboard path sets
     * returningFromChild.
     */
    public void navigateToContactUs() {
        if(getActivity() instanceof DashboardTabbarActivity){
            returningFromChild = true;
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).openContactUs();
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl)((LoginActivity) getActivity()).getNavigationController()).openContactUs();
            Logger2.info("Pre signon Contact Us", "Inside Contact us ");
        }
        else {
            Logger2.info("ATM", "Failed to contact us"+getActivity());
        }
    }

    /**
     * Stores the response and takes the manager name from it. A default figure and the offline
     * text are set before bindRelationshipManager may overwrite them.
     */
    void observeRmAppointment() {
        viewModel.appointmentLiveData.observe(this, new Observer<RMBookAppoitmentResponse>() {
            @Override
            public void onChanged(RMBookAppoitmentResponse data) {
                rmAppointment = data;
                rmName = data.getPrimaryRelationshipManagerFullName();


                if (!TextUtils.isEmpty(rmName)) {
                    binding.livebankRmDetails.setVisibility(View.VISIBLE);
                    binding.helpRmName.setText(rmName);
                    rmContactPhoto.setFigure(rmName, -1, true, true);
                } else {
                    binding.helpRmName.setVisibility(View.GONE);
                    binding.helpRmIcon.setVisibility(View.GONE);
                }
                rmContactPhoto.setFigure(rmName, -1, true, false, getResources().getColor(2131100072), getResources().getColor(2131100036), 2131231341);
                    binding.helpRmStatus.setVisibility(View.VISIBLE);

                    String rmStatusName = !TextUtils.isEmpty(rmOfflineText) ? rmOfflineText : "";
                    binding.helpRmStatus.setText(rmStatusName);


                // Each start time is parsed as yyyy-MM-dd'T'HH:mm:ss. Every pass overwrites the
                // label, so the last appointment decides it. Example: a start today at 09:30 gives
                // the today text with 09:30 in place of {Appointment time}.
                if (data.getTotalAppointmentsCount() > 0 && data.getAppoitmentDetails() != null) {
                    if (data.getAppoitmentDetails().size() > 0) {
                        for (int i = 0; i < data.getAppoitmentDetails().size(); i++) {
                            try {
                                RMAppoitmentDetailsResponse details = (RMAppoitmentDetailsResponse) data.getAppoitmentDetails().get(i);
                                // A parse failure or a bad entry is logged, and only that entry is
                                // skipped.
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date date = inputFormat.parse(details.getAppointmentStartTime());
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                String appTime = dateFormat.format(date);
                                String appointTime = timeFormat.format(date);
                                Date appDate = Calendar.getInstance().getTime();
                                String currDate = dateFormat.format(appDate);
                                appointmentTodayText = viewModel.contentMap.get("VRE_TNC_100").get("Btn_RMAppointment_AppntToday");
                                appointmentsText =  viewModel.contentMap.get("VRE_TNC_100").get("Btn_RMAppointment_Appointments");
                                if (appTime.equalsIgnoreCase(currDate)) {
                                    if (appointmentTodayText != null) {
                                        binding.helpLivechatBookappointment.setText(appointmentTodayText.replace("{Appointment time}", appointTime));
                                    } else {
                                        // Without a today text, a format resource is used with the
                                        // marker, a comma, a space and the time.
                                        binding.helpLivechatBookappointment.setText(String.format(getString(2131952742),Constants.UiStringConstants.missingContent,',' ,' ', appointTime));
                                    }
                                }  else {
                                    appointmentsText = appointmentsText!=null?appointmentsText:Constants.UiStringConstants.missingContent;
                                    // Other days show the appointments label followed by the total
                                    // count in parentheses.
                                    binding.helpLivechatBookappointment.setText(String.format(getString(2131952742), appointmentsText , '(', String.valueOf(data.getAppoitmentDetails().size()), ')'));
                                }

                            } catch (Exception e) {
                                Logger2.info(e.toString(), "Date & Time");
                            }
                        }
                    }
                }

                // Runs after the appointment data so that the divider check sees rmAppointment.
                bindRelationshipManager();
            }
        });
    }



    /**
     * Adds the categories fragment with an unnamed back-stack entry. With defaultEnabled the host
     * must be a dashboard.
     */
    public void navigateToCategories() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HelpSupportCategoriesFragment fragment = new HelpSupportCategoriesFragment();
        transaction.add(com.renvetro.mobile.pt3.R.id.container, fragment, HelpSupportCategoriesFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
        if(Constants.OdysseyConstants.defaultEnabled) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
        }

    }

    /**
     * Dispatches view-model navigation strings; unknown strings do nothing. Privacy: with the PDF
     * rule on, the direct-download dialog or the in-app viewer opens; with it off, the privacy
     * fragment opens. Get in touch tries the help deep link, then contact us, then the local
     * fragment, and the early returns stop each fallthrough.
     */
    public void navigateTo(String dest, HelpQuestionItem item) {
        switch (dest) {
            case "navigate_to_live_bank":
                navigateToLiveBank();
                break;
            case "navigate_to_privacy":
                if (!TextUtils.isEmpty(privacyText)) {
                    if(RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF", appConfig)) {
                        if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyDirectDownload", appConfig)) {
                            showPrivacyDownloadDialog();
                        } else {
                            openPrivacyPdfViewer();
                        }
                    } else {
                        this.navigateToPrivacy(true);
                    }
                }
                break;
            case "navigate_to_license":
                if (!TextUtils.isEmpty(citiText)) {
                    this.navigateToPrivacy(false);
                }
                break;
            case "navigate_to_privacy_data":
                trackAdobePage(privacyDataText);
                this.navigateToPrivacyData();
                break;

            case "navigate_to_help_answer":
                this.navigateToAnswer(item);
                break;
            case "navigate_to_help_screen":
                this.navigateToHelpHome();
                break;
            case "navigate_to_help_category":
                this.navigateToCategories();
                break;
            case "navigate_to_get_in_touch":
                trackAdobePage(getInTouchText);
                if(this.viewModel.isOdysseyHelpEnabled()) {
                    this.navigateToOdysseyHelp();
                    return;
                }
                if (viewModel.isContactUsEnabled()) {
                    this.navigateToContactUs();
                    return;
                }
                this.navigateToGetInTouch();
                break;
            case "navigate_mobile_security":
                if (!TextUtils.isEmpty(mobileSecurityUrl)) {
                    this.openMobileSecurityNotice();
                }
                break;
            case "navigate_personal_info":
                if (!TextUtils.isEmpty(personalInfoProtectUrl)) {
                    this.openPersonalInfoPdf();
                }
                break;

        }
    }

    /**
     * The new instance gets no arguments, so its chat and VRE flags stay false. This path needs a
     * dashboard host.
     */
    public void navigateToHelpHome() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HelpSupportFragment fragment = new HelpSupportFragment();
        transaction.add(com.renvetro.mobile.pt3.R.id.container, fragment, HelpSupportFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
        ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
    }

    /**
     * Passes isFromMenu true and the current isFromChat to the live bank fragment.
     */
    public void navigateToLiveBank() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HelpSupportLiveBankFragment fragment = new HelpSupportLiveBankFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromMenu", true);
        bundle.putBoolean("isFromChat", isFromChat);
        fragment.setArguments(bundle);
        transaction.add(com.renvetro.mobile.pt3.R.id.container, fragment, HelpSupportLiveBankFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
        if(Constants.OdysseyConstants.defaultEnabled) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
        }
    }

    /**
     * Returns the stored "ProfileData" entry only when it is a LoginResponse; anything else, or no
     * entry, gives null.
     */
    public LoginResponse getProfileData() {
        Object resposive = adobeTracker.getStore().get("ProfileData");
        LoginResponse response = null;
        if (resposive instanceof LoginResponse) {
            response = (LoginResponse) resposive;
        }
        return response;
    }
    /**
     * Reached from navigateTo only when the security URL is non-empty.
     */
    public void openMobileSecurityNotice() {
        String encryptionsecurityposturl = getHelpText(this.viewModel.contentMap, "Url_MobileSecurityNotice");
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+encryptionsecurityposturl));
        getActivity().startActivity(browserIntent);
    }

    /**
     * Sends the help deep-link key through whichever host controller is present; any other host
     * does nothing.
     */
    public void navigateToOdysseyHelp() {
        JSONObject jsonObject;
        if( getActivity() instanceof DashboardTabbarActivity){
            jsonObject = buildDeepLinkParams("ODYSSEY_GMREFRESH_UK_HELP");
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).notifyCordovaWithoutSplash("angular:m63MRCDashboard", jsonObject);
        } else if (getActivity() instanceof LoginActivity) {
            jsonObject = buildDeepLinkParams("ODYSSEY_GMREFRESH_UK_HELP");
            ((LoginNavigationControllerImpl)((LoginActivity) getActivity()).getNavigationController()).notifyCordovaWithoutSplash("angular:m63MRCDashboard", jsonObject);
        }
    }
    /**
     * Starts the PDF activity with the URL as intent data, the bottom layout hidden, and the
     * cached title and progress text.
     */
    public void openPersonalInfoPdf() {
        String path = getHelpText(this.viewModel.contentMap, "Url_PersonalInfoProtect");
        Intent intent = new Intent(getContext(), PDFViewActivity.class);
        intent.setData(Uri.parse(path));
        Bundle bundle = new Bundle();
        bundle.putBoolean("hideBottomLayout", true);
        bundle.putString("header",personalInfoPdfTitle);
        bundle.putString("progress",personalInfoPdfProgress);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * isPrivacy is true for the privacy row and false for the second privacy row. The back stack
     * is cleared only with defaultEnabled and a dashboard host.
     */
    public void navigateToPrivacy(boolean isPrivacy) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HelpSupportPrivacyFragment fragment = new HelpSupportPrivacyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FromPrivacy", isPrivacy);
        fragment.setArguments(bundle);
        transaction.add(com.renvetro.mobile.pt3.R.id.container, fragment, HelpSupportLiveBankFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
        if(Constants.OdysseyConstants.defaultEnabled && (getActivity() instanceof DashboardTabbarActivity)) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
        }
    }

    /**
     * When the user is logged in, the back-stack clear needs a dashboard host.
     */
    public void navigateToPrivacyData() {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final HelpPrivacyDataFragment fragment = new HelpPrivacyDataFragment();
        transaction.add(com.renvetro.mobile.pt3.R.id.container, fragment, HelpGetInTouchFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
        if(viewModel.isLoggedIn()) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
        }

    }

    /**
     * Needs both the general rule and the Android rule, plus a non-empty label.
     */
    private boolean isPrivacyDataControlEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPrivacyDataControlSupported", appConfig) &&
                RuleUtils.isFeatureRuleEnable("isPrivacyDataControlSupportedAndroid",appConfig)
                && !TextUtils.isEmpty(privacyDataText);
    }

    /**
     * Builds privacyPdfUrl from a fixed PDF base address and the file name in PrivacyPolicy100. OK
     * checks the storage permission and then closes the dialog; "not now" only closes it.
     */
    public void showPrivacyDownloadDialog() {
        if (viewModel != null && viewModel.contentMap != null) {
            privacyPdfUrl = "https://mobile.bank.example/m63/assets/pdf/" + (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            builder.setMessage(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            builder.setCancelable(true);
            builder.setPositiveButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    checkStoragePermission();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create();
            builder.show();
        }
    }

    /**
     * Passes every label the PDF fragment uses for loading, download results, the download speed
     * bump and the permission-denied prompt, all from PrivacyPolicy100, plus the file URL. The
     * fragment is added over the container under its own back-stack name.
     */
    public void openPrivacyPdfViewer() {
        if (viewModel != null && viewModel.contentMap != null) {

        Bundle arguments = new Bundle();
        arguments.putString("header", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PrivacyPolicy_PDFHeader"));
        arguments.putString("progress", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_Status1_PP"));
        arguments.putString("fileDownloadSuccessToast", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP"));
        arguments.putString("fileDownloadErrToast", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP"));
        arguments.putString("fileDownloadMsgSuffix", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus4_PP"));
        arguments.putString("downloadSpeedbumpHeader", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
        arguments.putString("downloadSpeedbumpText", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
        arguments.putString("downloadSpeedbumpOKText", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"));
        arguments.putString("downloadSpeedbumpCancelText", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"));
        arguments.putString("deniedTitle", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataAccess_PP"));
        arguments.putString("deniedMessage", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataInfo_PP"));
        arguments.putString("deniedCancel", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadPopUp_Cancel_PP"));
        arguments.putString("deniedSettings", (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataSettings_PP"));
        String uri = "https://mobile.bank.example/m63/assets/pdf/" + (String) viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            arguments.putBoolean("forM63", false);
        arguments.putString("uri", uri);
        arguments.putBoolean("isNPS", false);
        arguments.putBoolean("hideFooter", true);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(com.renvetro.mobile.pt3.R.id.container,
                    PDFViewFragment.newInstance(arguments),
                    PDFViewFragment.class.getSimpleName());
        transaction.addToBackStack(PDFViewFragment.class.getSimpleName());
        transaction.commit();
    }
    }


    /**
     * Both on: the booking row shows, and its divider shows unless an RM is required and has no
     * user id. Booking only: the row without its divider. Chat only: both are hidden, and the chat
     * row too when a required RM is missing. Neither: all three are hidden.
     */
    public void updateBookAppointmentVisibility() {
        if (viewModel.isBookAppointmentEnabled() && viewModel.isLiveChatEnabled()) {
            if (viewModel.isRmRequiredForAppointment()) {

                if (viewModel.getRmDetails() != null
                        && !TextUtils.isEmpty(viewModel.getRmDetails().getAccountofficeruserid())) {
                    binding.bookappointmentLayout.setVisibility(View.VISIBLE);
                    binding.helpLivechatBookappointmentView.setVisibility(View.VISIBLE);
                } else {
                    binding.bookappointmentLayout.setVisibility(View.VISIBLE);
                    binding.helpLivechatBookappointmentView.setVisibility(View.GONE);
                }
            }  else {
                binding.bookappointmentLayout.setVisibility(View.VISIBLE);
                binding.helpLivechatBookappointmentView.setVisibility(View.VISIBLE);
            }
        } else if (viewModel.isBookAppointmentEnabled()) {
            binding.bookappointmentLayout.setVisibility(View.VISIBLE);
            binding.helpLivechatBookappointmentView.setVisibility(View.GONE);
        } else if (viewModel.isLiveChatEnabled()){
            binding.bookappointmentLayout.setVisibility(View.GONE);
            binding.helpLivechatBookappointmentView.setVisibility(View.GONE);
            if(viewModel.isRmRequiredForAppointment()) {
                if (viewModel.getRmDetails() == null
                        || TextUtils.isEmpty(viewModel.getRmDetails().getAccountofficeruserid())) {
                    binding.helpLiveChatNew.setVisibility(View.GONE);
                }
            }
        } else {
            binding.bookappointmentLayout.setVisibility(View.GONE);
            binding.helpLivechatBookappointmentView.setVisibility(View.GONE);
            binding.helpLiveChatNew.setVisibility(View.GONE);
        }
    }

    @Override
    public View getViewForBottomInset() {
        // Returns the licensing view for the base class's bottom-inset hook.
        return binding.HelpLicensing;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Relies on binding from onCreateView and on viewModel having been assigned through
        // getViewModel.
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("isFromChat")) {
            isFromChat = args.getBoolean("isFromChat");
        }
        if (args != null && args.containsKey("isHideVRE")) {
            isHideVre = args.getBoolean("isHideVRE");
        }
        // The shared sheet is created before any observer can show a dialog.
        bottomSheet = new CitiBottomSheet(getContext());
        binding.HelpRCQuestions.setNestedScrollingEnabled(false);
        binding.HelpRCQuestions.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.citiSearchViewHelpSupport.getSearchOrClearImageView().setImageTintList(ResourceHelper.getColorStateList(getContext(), 2131100036));
        // Children are added through the activity's support manager, so they share the activity's
        // container and back stack.
        fragmentManager = getActivity().getSupportFragmentManager();
        notificationBadgeView = new CUNotificationBadgeView(getActivity());
        rmContactPhoto = binding.helpLivechatRmFirstname;
        // Both rule sets are taken once here; later rule changes in the view model are not picked
        // up.
        ruleValidation = viewModel.getServicesRules();
        fallbackRuleValidation = viewModel.getPreLoginRules();
        if(getActivity() instanceof DashboardTabbarActivity) {
            hasBottomTabs = ((DashboardTabbarActivity)getActivity()).getActivityViewModel().isBottomTabsEnabled();
        } else {
            hasBottomTabs = false;
        }
        // A login host shows only the left icon. A chat-opened screen shows only the right icon,
        // and otherwise both are hidden until the session-flag step below.
        if (getActivity() instanceof LoginActivity) {
            binding.header.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            binding.header.getHeaderRightActionIcon().setVisibility(View.GONE);

        } else {
            if(isFromChat) {
                binding.header.getHeaderLeftActionIcon().setVisibility(View.GONE);
                binding.header.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
            } else {
                binding.header.getHeaderLeftActionIcon().setVisibility(View.GONE);
                binding.header.getHeaderRightActionIcon().setVisibility(View.GONE);

            }
        }
        // Observers are registered before loadContent runs, so content updates reach
        // applyHelpTexts.
        viewModel.contentStatus.observe(this, (String it) -> applyHelpTexts(it));
        viewModel.rmUnavailableMessage.observe(this, (String it) -> showInfoDialog(it));
        binding.helpAuthorizationCorner.setOnClickListener((it) -> navigateApproveTransaction(it));
        binding.txtCitiService.setOnClickListener((it) -> navigateMainMenu(it));
        binding.helpLocateAtm.setOnClickListener((it) -> onLocateAtmClick(it));
        binding.helpLocatePrivacy.setOnClickListener((it) -> onPrivacyClick(it));
        binding.helpEChat.setOnClickListener((it) -> onEChatClick(it));
        binding.helpPropertyValuation.setOnClickListener((it) -> onPropertyValuationClick(it));
        binding.helpMortgageCalculator.setOnClickListener((it) -> onMortgageClick(it));
        binding.helpMarketInsight.setOnClickListener((it) -> onMarketInsightClick(it));
        binding.helpTravelInsurance.setOnClickListener((it) -> onTravelInsuranceClick(it));
        binding.helpOrderForeignCurrencyBanknote.setOnClickListener((it) -> onOrderBanknoteClick(it));
        binding.helpCashlessCardWithdrawal.setOnClickListener((it) -> onCashlessWithdrawalClick(it));
        binding.helpFxRates.setOnClickListener((it) -> onFxRatesClick(it));
        binding.helpEazypayEnquiry.setOnClickListener((it) -> onEazyPayClick(it));

        // Questions and groups arrive separately. setGroupsAndQuestions matches ids against
        // whatever allQuestions holds at that moment.
        viewModel.questionsLiveData.observe(this, (List questions) -> setAllQuestions(questions));
        viewModel.groupsLiveData.observe(this, (List groups) -> setGroupsAndQuestions(groups));
        viewModel.navigationEvent.observe(this, (String dest) -> onNavigateEvent(dest));
        viewModel.selectedQuestion.observe(this, (HelpQuestionItem it) -> onQuestionSelected(it));
        binding.header.getHeaderLeftActionIcon().setOnClickListener((it) -> onHeaderLeftClick(it));
        binding.header.getHeaderRightActionIcon().setOnClickListener((it) -> onHeaderRightClick(it));
        binding.bookappointmentLayout.setOnClickListener((it) -> onBookAppointmentClick(it));

        this.binding.setViewmodel(this.viewModel);
        this.binding.citiSearchViewHelpSupport.setCancelTextColor(getContext().getResources().getColor(2131100036));
        this.binding.citiSearchViewHelpSupport.setOnFocusChangeListener((v, hasFocus) -> {
            this.onSearchFocusChanged(v, hasFocus);
        });
        if(this.viewModel.useRawSearchInput()) {
            // Input type 1 is InputType.TYPE_CLASS_TEXT.
            this.binding.citiSearchViewHelpSupport.getSearchBoxEditText().setRawInputType(1);
        }

        this.binding.citiSearchViewHelpSupport.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            // Acts only with accessibility on. A non-empty query with zero results swaps the list
            // for the no-result text; any other case restores the list.
            private void updateNoResultVisibility( CharSequence p1, HelpQuestionAdapter.FilterResult filterResult) {
                if (HelpSupportFragment.this.mAccessibilityManager.isEnabled()) {
                    if (p1.length() > 0 && filterResult.getCount() == 0) {
                        setVisibilityIfChanged(binding.txtNoResult, View.VISIBLE);
                        setVisibilityIfChanged(binding.HelpRCQuestions, View.GONE);
                    } else {
                        setVisibilityIfChanged(binding.txtNoResult, View.GONE);
                        setVisibilityIfChanged(binding.HelpRCQuestions, View.VISIBLE);
                    }
                }
            }

            public void afterTextChanged( Editable text) {
            }


            public void beforeTextChanged( CharSequence text, int start, int count, int after) {
            }


            // Every keystroke filters through the current adapter. Before the first adapter exists
            // nothing is filtered.
            public void onTextChanged( CharSequence s, int start, int before, int count) {
                if (questionAdapter != null) {
                    questionAdapter.search(s.toString(), (query, result) -> updateNoResultVisibility(query, result));
                }
            }
        });

        binding.citiSearchViewHelpSupport.setCancelListener((it) -> onSearchCancel(it));
        binding.citiSearchViewHelpSupport.getSearchOrClearImageView().setOnClickListener (it -> onSearchClearClick(it));

        // Uses the visibilities as they stand now, before loadContent runs.
        if(binding.helpAuthorizationCorner.getVisibility() == View.GONE && binding.helpLiveChat.getVisibility() == View.GONE
        && binding.helpCashlessCardWithdrawal.getVisibility() == View.GONE) {
            binding.helpSectionDivider.setVisibility(View.GONE);
        } else {
            binding.helpSectionDivider.setVisibility(View.VISIBLE);
        }

        viewModel.loadContent();
        if(viewModel.isBookAppointmentEnabled()) {
            // Appointments load only with booking enabled; their response reaches
            // observeRmAppointment once bindUserName has registered it.
            viewModel.loadRmAppointments();
        }
        if (getActivity() instanceof DashboardTabbarActivity && isFromChat) {
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
        }


        // With the session flag on, the left icon is shown with the animated back and the entrance
        // animation plays.
        if(userSession.isOdyssey()) {
            binding.header.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            binding.header.setLeftIconOnClickListener((it) -> onHeaderLeftAnimatedClick(it));
            Animation fragIn = AnimationUtils.loadAnimation(getContext(), 2130771986);
            binding.getRoot().startAnimation(fragIn);
        }

        if(this.viewModel.isTopStackMenuVisible()){
            binding.viewTopStackMenu.setVisibility(View.VISIBLE);
        } else {
            binding.viewTopStackMenu.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null rule value gives false. A NullPointerException during the read is logged and
            // leaves the flag false.
            showOfferProLogin = (appConfig.getRuleValue("preLoginOffer", "isShowOfferProLogin") == null) ? false : (boolean) appConfig.getRuleValue("preLoginOffer", "isShowOfferProLogin");
        } catch (NullPointerException e) {
            Logger2.error(e.getMessage());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.binding = FragmentHelpSupportBinding.inflate(inflater, container, false);
        // The landing event is tracked every time the view is created.
        analytics.trackLinkWithData("help_and_support_landing", null);
        return binding.getRoot();

    }
    @Override
    public void onDestroyView() {
        // A chat-opened screen on a dashboard restores the bottom navigation bar before the view
        // is torn down.
        if ((getActivity() instanceof DashboardTabbarActivity) && isFromChat) {
            ((DashboardTabbarActivity)getActivity()).showBottomNavigationView();
        }

        super.onDestroyView();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();

        // Without defaultEnabled, a dashboard host clears its back stack on every resume. With it,
        // navigation is disabled unless the screen was opened from chat or is returning from a
        // hand-off.
        if(!Constants.OdysseyConstants.defaultEnabled) {
            if ((getActivity() instanceof DashboardTabbarActivity)) {
                ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
            }
        }else if (!returningFromChild  && !isFromChat) {
            if ((getActivity() instanceof DashboardTabbarActivity)) {
                ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
            }
        }
        // Reset on every resume so that only the first resume after a hand-off is skipped.
        returningFromChild = false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 605 saves the PDF and 606 opens the locate screen. An empty result array, as in a
        // cancelled request, does nothing.
        switch (requestCode) {
            case 605:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    savePDFToLocal();
                }
                break;
            case 606:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    navigateToLocate();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter(true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }

    @Override
    protected HelpSupportViewModel2 getViewModel() {
        // Creates a new view model through the factory on every call and stores it, so repeated
        // calls replace the instance that the rest of the class reads.
        viewModel = viewModelFactory.create( HelpSupportViewModel2.class);
        return viewModel;
    }

}
