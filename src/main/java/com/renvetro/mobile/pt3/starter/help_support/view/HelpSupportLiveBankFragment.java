/*
 * Shows a terms-and-conditions screen and, depending on the fragment arguments, the stored
 * acceptance versions and the remote feature rules, sends the user either into a chatbot web view
 * or into an external live-chat LauncherActivity. onCreate reads the argument flags and may start
 * a collection-flow token request. onActivityCreated then either handles a plugin JSON payload or
 * attaches LiveData observers and decides between a schedule dialog and loading content. The
 * chatBotEntryEvent observer (handleChatBotEntry) either skips the terms when a matching
 * acceptance version is stored or binds the terms view. Acceptance goes through an MFA sendCode
 * step and then a token request, and the token handlers open the web view through the dashboard
 * navigator or launch the activity, with broadcast receivers forwarding session outcomes as
 * event-bus codes.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import navigation.DashboardNavigator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportLiveBankTcBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.model.ChatAmbushSechedule;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpLiveBankSamlTokenResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.renvetro.mobile.pt3.util.BroadcastUtils;
import com.ralvirio.mobile.domain_common.common.base.BottomSheetInfoDialog;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.zennotor.vcc.android.activities.LauncherActivity;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import app.device2.BroadcastPermissions;
import app.device2.BroadcastHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.help.ChatBotViewModel;

import analytics.perf.TransmitErrorUtils;

import rules.RulesManager;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import deeplink.DeepLinkParserContract;
import app.bridge.StorageSession;
import app.mfa.MfaPresenter;
import app.logging2.Logger2;
import app.analytics2.AnalyticsTracker;
import app.config3.ConfigMaps;

/**
 * Generic arguments tie the base class to ChatBotViewModel and the generated terms layout binding;
 * the base class is expected to call getViewModel to fill the viewModel field.
 */
public class HelpSupportLiveBankFragment extends BaseBindingFragment<ChatBotViewModel, FragmentHelpSupportLiveBankTcBinding> {

   /**
    * Assigned in onCreateView, so every method that touches the layout (bindTncView, the token
    * handlers, the button callbacks) may only run after the view exists.
    */
   private FragmentHelpSupportLiveBankTcBinding binding;
   /**
    * The factory is read only by getViewModel, which creates the view model on its first call.
    */
   @Inject
   @Named("FRAGMENT")
   ViewModelProvider.Factory viewModelFactory;

   /**
    * Its sendCode call is the step every acceptance path waits on; when it is null, acceptTnc and
    * the sendCode branch of startChatBotSession return without turning on the loading indicator.
    */
   @Inject
   MfaPresenter sessionManager;

   @Inject
   protected AnalyticsTracker analyticsHelper;

   /**
    * Filled lazily by getViewModel and read directly by nearly every method, including onCreate,
    * so getViewModel must already have run before onCreate.
    */
   ChatBotViewModel viewModel;

   /**
    * Queried by flag name through RuleUtils.isFeatureRuleEnable, and read directly for the service
    * URL and the chatbot rule key lists.
    */
   @Inject
   RulesManager remoteConfig;

   @Inject
   EventBus eventBus;

   /**
    * Holds the accepted-terms markers, each stored as pairedUserId + "_" + content version, under
    * one key for the plain terms and another for the chatbot terms.
    */
   @Inject
   IKeyValueStore keyValueStore;

   @Inject
   DeepLinkParserContract trackingManager;

   @Inject
   AppFlowPerfLogger perfLogger;

   @Inject
   StorageSession chatLogger;

   @Inject
   ErrorHandler errorHandler;

   @Inject
   ErrorDialogUtil errorDialogUtil;

   /**
    * Set by the back and decline handlers so that onCreateAnimation swaps in the slide-out exit
    * animation.
    */
   private boolean isClosing = false;
   /**
    * Filled only by bindTncView; when the terms screen was skipped it stays null and
    * launchLiveBank falls back to the default text.
    */
   private String toolbarText;
   /**
    * Taken from the view model in onActivityCreated; when null, both launcher override flags are
    * sent as false.
    */
   HelpRuleValidationResponse ruleValidationResponse;
   /**
    * Read from the "isFromMenu" argument only when that key is present; it picks the status bar
    * colour on exit.
    */
   private boolean isFromMenu;
   /**
    * When true, exitToDashboard leaves dashboard navigation enabled.
    */
   private boolean isFromChat;
   /**
    * Seeded from the "isChatBot" argument and forced to true by the all-users chatbot rule or by
    * the collection flow; it selects the chatbot branch in most handlers.
    */
   private boolean isChatBot;

   /**
    * Copied into the chatbot rule map only when the IVR deeplink rule is also enabled.
    */
   private boolean isIVRChatBotAnnualFeeWaiver;
   private boolean isChatbotFromDeepLink;
   /**
    * Set only when the chatbot schedule dialog is shown while the channel schedule is inactive;
    * passing it as the ambush flag makes startChatBotSession take the sendCode path and then open
    * the live chat directly.
    */
   private boolean isAmbushPending;
   /**
    * Channel schedule parsed from the tab configuration; checked again when a bus event or a
    * dialog "done" arrives.
    */
   private ChatAmbushSechedule ambushSchedule;
   /**
    * Chatbot-specific schedule, parsed only for the chatbot flow, whose visibility decides whether
    * dialog "done" continues into content loading.
    */
   private ChatAmbushSechedule chatBotAmbushSchedule;

   /**
    * Set by the plugin paths; afterwards openWebView posts code 919 when it cannot navigate or
    * when building the bundle throws.
    */
   private boolean isShowChatBotForOdysseyPlugin;
   /**
    * JSON payload from the "odysessyContent" argument; when non-empty, onActivityCreated handles
    * it and skips the normal observer setup entirely.
    */
   private String odysseyContent;
   /**
    * Turned on in onCreate only for the collection function code under the federation V2 rule;
    * onActivityCreated then returns right after attaching the token observer.
    */
   private boolean isCollectionFlow;
   private String collectionUrl;
   private String title;

   /**
    * Success callback of sendCode in startChatBotSession. With neither flag set it asks for a
    * chatbot access token with an empty terms version; otherwise it opens the live chat directly.
    * For example, a pending schedule dialog (isChatbotAmbush true) goes straight to openLiveBank.
    */
   private void requestLiveBankSamlToken(boolean isChatbotAmbush, boolean isChatbotFromDeeplink) throws Throwable {
      if(!isChatbotAmbush && !isChatbotFromDeeplink){
         TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "liveBankSamlTokenForChatBot",
                 "Get liveBank SamlToken For ChatBot");
         viewModel.requestChatBotAccessToken("", "CHATBOT_CUST_AUTH_TOKEN_SERVICEFLOW");
      }else{
         TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "liveBankSamlToken",
                 "If isChatbotAmbush is true we will display LiveBank Page");
         viewModel.openLiveBank();
      }
   }

   /**
    * Clears loading, but leaves the screen only when the chatbot terms were already accepted;
    * otherwise the terms view stays up so the user can try again.
    */
   private void onTokenRequestError(final Throwable err) throws Throwable {
      getBaseActivity().getViewModel().setIsLoading(false);
      if(isChatBotTncAccepted()) {
         exitToDashboard();
      }
   }

   /**
    * A failed sendCode always clears loading and leaves the screen.
    */
   private void onTokenRequestFailed() throws Throwable {
      getBaseActivity().getViewModel().setIsLoading(false);
      exitToDashboard();
   }

   /**
    * Observer of the view model token event. A null response is ignored and the loading indicator
    * is left as it is. In the collection flow the URL comes from the arguments and isChatBot is
    * forced to true so the web view opens in chatbot mode.
    */
   private void onPartyTokenRetrieved(CMRetrievePartyAccessTokenResponse response){
      if (response != null) {
         final String token = response.getAuthenticationToken();
         subscribeToEvents();
         String url;

         if(isCollectionFlow){
            url = collectionUrl;
            isChatBot = true;
         }
         else{
            url = viewModel.buildChatBotUrl(getActivity());
         }
         getBaseActivity().getViewModel().setIsLoading(false);
         openWebView(url, token, isChatBot);
         // The terms layout is hidden once the chat has been handed off, so it does not show
         // through when the user comes back.
         if(binding.helpLivebankLayout.getVisibility() == View.VISIBLE) binding.helpLivebankLayout.setVisibility(View.GONE);
         }
   }

   /**
    * Failure callback of requestRenviLio in handleChatBotEntry.
    */
   private void onLiveChatConnectFailed() throws Throwable {
      getBaseActivity().getViewModel().setIsLoading(false);
      exitToDashboard();
   }

   private static void noOp() {

   }

   /**
    * Checks run in a fixed order: the engagement intro first, then stored chatbot terms
    * acceptance, then stored plain terms acceptance, and only then is the terms view shown. For
    * example, a chatbot user whose stored chatbot version matches goes straight to
    * startChatBotSession without ever seeing the layout.
    */
   private void handleChatBotEntry(String entryPoint) {
      if (viewModel.shouldShowIntro() && getActivity() instanceof DashboardTabbarActivity){
         ((DashboardNavigator)((DashboardTabbarActivity)getActivity()).getNavigationController()).showEngagementIntro();
      } else if (isChatBotTncAccepted()) {
         TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "ChatBot",
                 "chatbot session interdiction when doNotShowTNCForChatBot");
         startChatBotSession("ChatBot", isAmbushPending, isChatbotFromDeepLink);
      } else if (isVreTncAccepted()) {
         // With the TMX rule on, the live chat is connected directly while loading is shown;
         // otherwise the MFA step runs and its success opens the live chat.
         if (viewModel.isVreTmxEnabled()) {
            getBaseActivity().getViewModel().setIsLoading(true);
            viewModel.requestRenviLio("CLIENT_DEFINED", "JFP_CONNECT_TO_LIVE_CHAT", this::onLiveChatConnectFailed);
         } else {
            TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "LiveBankSessionInterdiction",
                    "Live Bank session interdiction when doNotShowTNC");
            acceptTnc("lbTncAcceptance", isFromMenu, () -> noOp());
         }
      } else {
         // Only the chatbot entry logs and tracks the terms page view; the layout is shown for
         // every caller that reaches this branch.
         if (isChatBot) {
            TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "InitTncView",
                    "ChatBot EntryPoint From HelpAndSupport State");
            analyticsHelper.trackLinkWithData(null, ConfigMaps.createStatusEntries());
         }
         binding.helpLivebankLayout.setVisibility(View.VISIBLE);
         // The texts and listeners are bound after the layout becomes visible, and only in this
         // branch, so toolbarText remains null on the skip paths.
         bindTncView();
      }
   }

   /**
    * A null value is dropped because setIsLoading would otherwise unbox it and throw.
    */
   private void updateLoading(Boolean isLoading) {
      if (isLoading != null) {
         getBaseActivity().getViewModel().setIsLoading(isLoading);
      }
   }

   /**
    * Launches the live chat when a response arrives and then returns to the dashboard either way,
    * so a null response still closes this screen.
    */
   private void onLiveBankTokenReceived(HelpLiveBankSamlTokenResponse response){
      if (response != null)
         launchLiveBank(response);
      exitToDashboard();
   }

   /**
    * Chatbot counterpart of onLiveBankTokenReceived: the SAML token is handed to the web view
    * together with the view model's chatbot URL, and a null response is ignored.
    */
   private void onSamlTokenReceived(HelpLiveBankSamlTokenResponse response){
      if (response != null){
         subscribeToEvents();
         openWebView(viewModel.buildChatBotUrl(getActivity()), response.getSamltoken(), isChatBot);
         if(binding.helpLivebankLayout.getVisibility() == View.VISIBLE) binding.helpLivebankLayout.setVisibility(View.GONE);
      }
   }

   /**
    * Restores the V2 continue button (hides the loader, resets its state, resets its label)
    * whenever it is visible, then logs the error. Only code "ERROR_400" shows the
    * transaction-denied error, whose callback exits to the dashboard; other codes leave the user
    * on the terms screen.
    */
   private void onVreGenerateError(ApplicationException err) {
      if (binding.odysseyProcessButton.getVisibility() == View.VISIBLE) {
         binding.odysseyProcessButton.hideLoader();
         binding.odysseyProcessButton.resetState();
         binding.odysseyProcessButton.setText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Continue"));
      }
      Logger2.errorWithCause(err, "Generate VRE Error: ", err);
      if (err!=null && TextUtils.equals("ERROR_400", err.getCode())) {
         errorHandler.handleError(getContext(), CMUtils.getModuleError("transactionDenied", () -> exitToDashboard()), false);
      }
   }

   /**
    * Close icon handler; dismissing also pops this fragment off the back stack.
    */
   private void onCloseDialogClick(BottomSheetInfoDialog dialog, View v) {
      dismissDialog(dialog);
   }

   /**
    * Done button handler; handleDialogDone decides between continuing and closing.
    */
   private void onDialogDoneClick(BottomSheetInfoDialog dialog, View v) {
      handleDialogDone(dialog);
   }

   /**
    * Content descriptions come from getContentOrDefault, and setAccessibleText skips any value
    * equal to the default text, so missing content leaves the views' accessibility text untouched.
    */
   private void applyAmbushAccessibility(ImageView closeButton,TextView headerText,ChatAmbushSechedule ambushData,TextView mssgTextView,ObservableMap  map){
      String  hdrBtnDesc = viewModel.getContentOrDefault("VRE_TNC_100", "Txt_VoiceOver_Close", Constants.Defaults.TEXT);
      String hdrBtngoodssbAccess = viewModel.getContentOrDefault("HelpSupportMenu100", "Txt_Header_Button_Desc",
              Constants.Defaults.TEXT);
      String lblHeading100 = viewModel.getContentOrDefault("VRE_TNC_100", Constants.lblHeadingLevel1Id, Constants.Defaults.TEXT);

      setAccessibleText(closeButton, hdrBtnDesc,  hdrBtngoodssbAccess);
      setAccessibleText(headerText, ambushData.getHdrMessageMaintenance(), lblHeading100);
      setAccessibleText(mssgTextView, ambushData.getTxtMessageMaintenance(), null);

   }

   /**
    * Plugin token observer. A non-empty token enables the feature on the dashboard activity and
    * opens the chatbot web view. An empty token clears loading and shows an error sheet only when
    * error content is available, while a null response is ignored and leaves loading on.
    */
   private void onOdysseyTokenReceived(CMRetrievePartyAccessTokenResponse response){
      if (response != null) {
         String token = response.getAuthenticationToken();
         if(!TextUtils.isEmpty(token)){
            isShowChatBotForOdysseyPlugin = true;
            if ((getActivity() instanceof DashboardTabbarActivity))
               ((DashboardTabbarActivity) getActivity()).setFeatureEnabled(true);
            getBaseActivity().getViewModel().setIsLoading(false);
            openWebView(viewModel.buildChatBotUrl(getActivity()), token, true);
         }
         else{
            getBaseActivity().getViewModel().setIsLoading(false);
            if(errorHandler.getErrorContent()!=null) {
               String title = errorHandler.getErrorContent().optString("Title_Sto_Err");
               String cta = errorHandler.getErrorContent().optString("Msg_Sto_Err");
               String button = errorHandler.getErrorContent().optString("Txtok_Sto_Err");
               errorDialogUtil.displayOdyErrorBottomSheet(getBaseActivity(), "SINGLE_NEGATIVE_BUTTON", title, cta, button, R.drawable.ic_citi_help, false, null);
            }
         }
      }
   }

   /**
    * Builds the comma-separated init string for LauncherActivity. With URL U, token T, no
    * federation and interaction token I, the result is
    * "servicesBaseAddress=U,clientContext=T,clientContextVersion=Sts,interactionToken=I". An empty
    * URL skips the launch and only logs.
    */
   private void launchLiveBank(HelpLiveBankSamlTokenResponse response) {
      if(response!=null) {
         final String samlToken = response.getSamltoken();
         final String interactionToken = viewModel.getInteractionToken();
         final String liveBankUrl =  getLiveBankUrl();
         if (!TextUtils.isEmpty(liveBankUrl)) {
            // The receivers are registered before the activity starts, so result and session
            // broadcasts sent by the launcher are not missed.
            registerReceivers();
            // Comma-separated key=value init parameters for the LiveBank launcher
            final StringBuilder initParams = new StringBuilder();
            initParams.append("servicesBaseAddress=");
            initParams.append(liveBankUrl);
            initParams.append(",");
            initParams.append("clientContext=");
            initParams.append(samlToken);
            initParams.append(',');
            initParams.append("clientContextVersion=");
            // Either federation or the SAML rule selects the federation version tag; "Sts" is used
            // otherwise.
            if (viewModel.isCitiFederationApplicable() || viewModel.isSamlTokenRequired()) {
               initParams.append("CitiFed");
            } else {
               initParams.append("Sts");
            }
            if (!TextUtils.isEmpty(interactionToken)) {
               initParams.append(",");
               initParams.append("interactionToken");
               initParams.append("=");
               initParams.append(interactionToken);
               // The interaction token is cleared right after it is appended, so it is sent on at
               // most one launch.
               viewModel.clearInteractionToken();
            }
            final Intent intent = new Intent(getActivity(), LauncherActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("INIT_PARAMS", initParams.toString());
            // Falls back to the default text when the terms view was never bound.
            bundle.putString("OVERRIDE_TOOLBAR_TEXT", toolbarText == null ? Constants.Defaults.TEXT : toolbarText);
            bundle.putBoolean("OVERRIDE_BACK_BUTTON_VISIBILITY_FLAG",ruleValidationResponse!=null? ruleValidationResponse.isBackbuttonRequired():false);
            bundle.putBoolean("OVERRIDE_PDF_SIGNING_ENABLED",ruleValidationResponse!=null? ruleValidationResponse.isSignFlag():false);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
            // Code 1121 with name "clearRMUnreadMsg" is posted after the activity is started.
            eventBus.post(new BusEvent("clearRMUnreadMsg", 1121));
         }else{Logger2.debug("LB Plugin"," lb url is Empty");}
      }
      else{
         Logger2.debug("LB Plugin","Empty args");
      }
   }

   /**
    * Packs the URL, the token wrapped as {"samlToken": ...}, the title and the flow flags into a
    * Bundle for the navigator's showChatBot.
    */
   private void openWebView(String url, String samlToken, boolean isChatBotFlow) {
      try{
       JSONObject obj = new JSONObject();
       obj.put("samlToken", samlToken);
       Bundle objectToSend = new Bundle();

       // The rule JSON is attached only when buildChatBotRules returns non-null, meaning the rule
       // key config exists; the method is called a second time to fill the value.
       if (buildChatBotRules() != null) {
          JSONObject rules = new JSONObject();
          rules.put("chatbotRule", buildChatBotRules());
          objectToSend.putString("chatbotRule", rules.toString());
       }

       objectToSend.putString("Url", url);
       objectToSend.putString("responseObj", obj.toString());
       objectToSend.putString("title", title);
       objectToSend.putBundle("webViewContent", new Bundle());
       objectToSend.putBoolean("ischatbotFlow", isChatBotFlow);
       // The left back button is hidden only in the collection flow.
       objectToSend.putBoolean("isDisplayLeftBackButton", !isCollectionFlow);
       objectToSend.putBoolean("isFromTNCPage", true);
       objectToSend.putBoolean("isShowChatBotForOdysessyPlugin", isShowChatBotForOdysseyPlugin);
       CitiWebView webview = new CitiWebView(getActivity());
       webview.getSettings().setJavaScriptEnabled(true);
       webview.getSettings().setDomStorageEnabled(true);
       // Navigation happens only on the dashboard activity and only when the view model's chatbot
       // URL is non-empty, even in the collection flow, where the URL actually sent is the
       // collection URL.
       if (getActivity() != null && getActivity() instanceof DashboardTabbarActivity && !TextUtils.isEmpty(viewModel.buildChatBotUrl(getActivity()))) {
          // The collection flow clears loading here and marks the bundle; other flows name the
          // chatbot plugin instead.
          if(isCollectionFlow){
             getBaseActivity().getViewModel().setIsLoading(false);
             objectToSend.putBoolean("isCollectionflow", true);
          }
          else{
             objectToSend.putString("pluginName", "chatBotPlugin");
          }
              ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).showChatBot(objectToSend);
       }else if(isShowChatBotForOdysseyPlugin){
          // When the plugin flag is set but the navigator was not reachable, code 919 is posted so
          // the plugin side still gets a callback.
          postEvent("chat_call_back_event", 919);
       }

     }catch (Exception e){
         // JSON put failures land here; the plugin flag again triggers code 919 so the caller is
         // not left waiting.
         Logger2.error(e.getMessage());
         if(isShowChatBotForOdysseyPlugin){
            postEvent("chat_call_back_event", 919);
         }
     }
   }


   /**
    * Arguments set here are read in onCreate and onActivityCreated; the known keys include
    * "isChatBot", "isFromMenu", "isFromChat", "functionCode" and "odysessyContent".
    */
   public static HelpSupportLiveBankFragment newInstance(Bundle bundle) {
      final HelpSupportLiveBankFragment fragment = new HelpSupportLiveBankFragment();

      fragment.setArguments(bundle);
      return fragment;
   }

   /**
    * Shows a non-cancelable bottom sheet, so the user can leave only through its close or done
    * buttons. Does nothing when the fragment is detached.
    */
   private void showAmbushDialog(ChatAmbushSechedule ambushSechedule) {
      ChatAmbushSechedule chatAmbushSechedule = ambushSechedule;
      if (getActivity() != null) {
         // The header and message texts are tracked before the dialog is inflated.
         analyticsHelper.trackLinkWithData(null, ConfigMaps.createPairEntries(ambushSechedule.getHdrMessageMaintenance(), ambushSechedule.getTxtMessageMaintenance()));

         LayoutInflater inflater = getLayoutInflater();
         View dialogLayout = inflater.inflate(R.layout.common_matching_item_failure, null);
         BottomSheetInfoDialog dialog = new BottomSheetInfoDialog(getContext(), R.style.ponschoolib3NewDialog);
         dialog.setContentView(dialogLayout);
         dialog.setCancelable(false);
         dialog.show();

         dialogLayout.findViewById(R.id.sv_dialogHeader).setVisibility(View.VISIBLE);
         ImageView closeBtnbtnClose = dialogLayout.findViewById(R.id.btn_dialogClose);

         closeBtnbtnClose.setOnClickListener(v -> {
            onCloseDialogClick(dialog, v);

         });

         CitiButton btnDialogDone = dialogLayout.findViewById(R.id.btn_dialogDone);
         btnDialogDone.setOnClickListener(v -> {
            onDialogDoneClick(dialog, v);

         });
         btnDialogDone.setText(chatAmbushSechedule.getBtnMassChatDone());

         // Title
         TextView dialogTopTitle = dialogLayout.findViewById(R.id.text_dialogTitle);
         dialogTopTitle.setText(ambushSechedule.getHdrMessageMaintenance());

         // Description
         TextView textDialogDescription = dialogLayout.findViewById(R.id.text_dialogDescription);
         textDialogDescription.setText(ambushSechedule.getTxtMessageMaintenance());

         // With accessibility on, a supportContentEvent observer is added for each dialog shown
         // and fills the accessibility texts when content arrives.
         if(mAccessibilityManager.isAccessibilityEnabled())
         {
            viewModel.supportContentEvent.observe(this,map->{
               applyAmbushAccessibility(closeBtnbtnClose, dialogTopTitle, chatAmbushSechedule, textDialogDescription, map);
            });

         }
      }
   }

   /**
    * Handles a plugin JSON payload. Besides the name it reads "samlToken", "tncAcceptanceVersion"
    * and "ChatAmbush". An empty or missing name does nothing, and malformed JSON is only logged.
    */
   private void handlePluginEvent(String content) {
      try {
         JSONObject data = new JSONObject(content);
         String pluginName = data.optString("pluginEventName", "");
         String samlToken = data.optString("samlToken", "");
         if (!TextUtils.isEmpty(pluginName)) {
           if(pluginName.equals("isShowChatBotForOdysessyPlugin")) {
              // Under federation V2 a fresh access token is requested with the plugin's terms
              // version, and onOdysseyTokenReceived opens the web view when it arrives.
              if (RuleUtils.isFeatureRuleEnable("isCitiFederationV2Enabled", remoteConfig)) {
                 String tncVersion = data.optString("tncAcceptanceVersion", "");
                 viewModel.requestChatBotAccessToken(tncVersion, "CHATBOT_CUST_AUTH_TOKEN_SERVICEFLOW");
                 getBaseActivity().getViewModel().setIsLoading(true);
                 viewModel.getTokenEvent().observe(this,this::onOdysseyTokenReceived);
              } else {
                 // The plugin flag is set before the empty-token check, so even a payload without
                 // a token changes later openWebView error handling.
                 isShowChatBotForOdysseyPlugin = true;
                 if (TextUtils.isEmpty(samlToken)) return;
                 if ((getActivity() instanceof DashboardTabbarActivity))
                    ((DashboardTabbarActivity) getActivity()).setFeatureEnabled(true);
                 openWebView(viewModel.buildChatBotUrl(getActivity()), samlToken, true);
              }
           }else if(pluginName.equals("showLiveBankAmbush")){
              // The schedule comes as a string that the view model parses; the dialog is shown
              // only while that schedule is active.
              String chatAmbushSpecialBank = data.optString("ChatAmbush", "");
              if(!TextUtils.isEmpty(chatAmbushSpecialBank)){
                 ChatAmbushSechedule chatAmbushSechedule = viewModel.parseAmbushSchedule(chatAmbushSpecialBank);
                 if(viewModel.isAmbushScheduleActive(chatAmbushSechedule)){
                    showAmbushDialog(chatAmbushSechedule);
                 }

              }
           }
         }
      } catch (Exception e) {
         Logger2.error(e.getMessage());
      }
   }

   /**
    * Dismisses the dialog only when it is showing, then pops the back stack so the fragment closes
    * along with it.
    */
   private void dismissDialog(BottomSheetInfoDialog dialog) {
      if(dialog != null && dialog.isShowing()) {
         dialog.dismiss();
      }

      if(getActivity() instanceof DashboardTabbarActivity) {
         ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();
      }
   }

   /**
    * Marks the chatbot terms as accepted, for example "u1_3" for paired user "u1" and chatbot
    * content version "3"; isChatBotTncAccepted compares against the same format. Nothing is stored
    * unless the one-time terms rule is on.
    */
   private void storeChatBotVreVersion() {
      if (RuleUtils.isFeatureRuleEnable("showOneTimeVRETNC", remoteConfig))
         keyValueStore.storeItem("VRE_TNC_VERSION_CHAT_BOT",
                 getPairedUserId() +
                         "_" + viewModel
                         .getContentValue("VRE_TNC_100", "Lbl_VRE_TNC_100_Version_ChatBot",
                                 null));

   }

   /**
    * Does nothing unless the host is the dashboard activity.
    */
   private void exitToDashboard() {
      if (getActivity() instanceof DashboardTabbarActivity) {
          // When the fragment just below this one is a Cordova fragment, its background task is
          // cancelled before navigating away.
          if (isCordovaFragmentOnTop()) {
             ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).cancelBackgroundTask();
          }
         ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).navigateToSection("dashboard_more");
         // Navigation is disabled on exit unless the screen was opened from the chat.
         if (!isFromChat) {
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
         }
      }
   }

   /**
    * Listens for the launcher's successful-closing action. Code 917 is posted before the
    * null-intent check, so even a null intent signals the bus. The "result" extra defaults to 0,
    * is only logged, and then every receiver except hiddenReceiver is unregistered.
    */
   private final BroadcastReceiver resultSuccessReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         Logger2.debug("resultSuccessBroadcastReceiver", "onReceive()");
         postEvent("chat_call_back_event", 917);
         if (intent == null) {
            Logger2.debug("resultSuccessBroadcastReceiver", "Intent is null");
            return;
         }
         final int result = intent.getIntExtra("result", 0);
         Logger2.debug("resultSuccessBroadcastReceiver", "result: " + result);
         if (result == 0) {
            Logger2.debug("resultSuccessBroadcastReceiver", "onError()");
         } else if (result == 1) {
            Logger2.debug("resultSuccessBroadcastReceiver", "onFinish()");
         }
         unregisterReceivers(context);
      }
   };

   /**
    * Listens for the hidden action. After logging the result it broadcasts the terminate action
    * restricted to this app's package, then unregisters only itself.
    */
   private final BroadcastReceiver hiddenReceiver = new BroadcastReceiver() {
      String receiverName = String.valueOf(HelpSupportLiveBankFragment.this.hiddenReceiver);

      @Override
      public void onReceive(Context context, Intent intent) {
         Logger2.debug(receiverName, "onReceive()");
         postEvent("chat_call_back_event", 917);
         if (intent == null) {
            Logger2.debug(receiverName, "Intent is null");
            return;
         }
         final int result = intent.getIntExtra("result", 0);
         Logger2.debug(receiverName, "result: " + result);
         if (result == 0) {
            Logger2.debug(receiverName, "onError()");
         } else if (result == 1) {
            Logger2.debug(receiverName, "onFinish()");
         }
         // Sends the terminate broadcast limited to this app's package, then unregisters only this
         // receiver.
         BroadcastHelper.sendBroadcast(context, new Intent("com.ailleron.livebank.android.terminate").setPackage(context.getPackageName()));

         BroadcastPermissions.unregisterReceiver(context, HelpSupportLiveBankFragment.this.hiddenReceiver);
      }
   };

   /**
    * Same handling as resultSuccessReceiver, for the closing-error action.
    */
   private final BroadcastReceiver resultErrorReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         Logger2.debug("resultErrorBroadcastReceiver", "onReceive()");
         postEvent("chat_call_back_event", 917);
         if (intent == null) {
            Logger2.debug("resultErrorBroadcastReceiver", "Intent is null");
            return;
         }
         final int result = intent.getIntExtra("result", 0);
         Logger2.debug("resultErrorBroadcastReceiver", "result: " + result);
         if (result == 0) {
            Logger2.debug("resultErrorBroadcastReceiver", "onError()");
         } else if (result == 1) {
            Logger2.debug("resultErrorBroadcastReceiver", "onFinish()");
         }
         unregisterReceivers(context);
      }
   };

    /**
     * Posts the UI event (code 101) and code 917 on each session-extend broadcast; it stays
     * registered until a closing broadcast arrives.
     */
    private final BroadcastReceiver sessionExtendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postUiEvent();
            Logger2.debug("sessionExtendBroadcastReceiver", "onReceive()");
            postEvent("chat_call_back_event", 917);
            if (intent == null) {
               Logger2.debug("sessionExtendBroadcastReceiver", "Intent is null");
                return;
            }

            final int result = intent.getIntExtra("result", 0);
            Logger2.debug("sessionExtendBroadcastReceiver", "result: " + result);
            if (result == 0) {
                Logger2.debug("sessionExtendBroadcastReceiver", "onError()");
            } else if (result == 1) {
             Logger2.debug("sessionExtendBroadcastReceiver", "onFinish()");
            }
        }
    };

   /**
    * Posts bus event "UIEvent" with code 101; both session receivers call it first.
    */
   protected void postUiEvent() {
      eventBus.post(new BusEvent("UIEvent", 101));
   }

   /**
    * Posts the UI event and then code 916 on session termination; this receiver does not
    * unregister anything.
    */
   private final BroadcastReceiver sessionTerminateReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         postUiEvent();
         Logger2.debug("sessionTerminateBroadcastReceiver", "onReceive()");
         postEvent("chat_call_back_event", 916);
         if (intent == null) {
            Logger2.debug("sessionTerminateBroadcastReceiver", "Intent is null");
            return;
         }
         final int result = intent.getIntExtra("result", 0);
         Logger2.debug("sessionTerminateBroadcastReceiver", "result: " + result);
         if (result == 0) {
         Logger2.debug("sessionTerminateBroadcastReceiver", "onError()");
         } else if (result == 1) {
          Logger2.debug("sessionTerminateBroadcastReceiver", "onFinish()");
         }
      }
   };

   /**
    * Shows the session-timed-out message only when the receiving context is a BaseActivity, then
    * posts code 916.
    */
   private final BroadcastReceiver sessionTerminateInactivityReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         if (context instanceof BaseActivity) {
            ((BaseActivity) context).showMessage("sessionTimedOut", "sessionTerminateInactivityBroadcastReceiver");
         }
         Logger2.debug("sessionTerminateInactivityBroadcastReceiver", "onReceive()");
         postEvent("chat_call_back_event", 916);
         if (intent == null) {
            Logger2.debug("sessionTerminateInactivityBroadcastReceiver", "Intent is null");
            return;
         }
         final int result = intent.getIntExtra("result", 0);
         Logger2.debug("sessionTerminateInactivityBroadcastReceiver", "result: " + result);
         if (result == 0) {
            Logger2.debug("sessionTerminateInactivityBroadcastReceiver", "onError()");
         } else if (result == 1) {
            Logger2.debug("sessionTerminateInactivityBroadcastReceiver", "onFinish()");
         }
      }
   };

   /**
    * Registered only under the deeplink rule. It parses the deep-link extra and starts
    * LoginActivity with that URI; parse or start failures are printed and swallowed.
    */
   private final BroadcastReceiver deepLinkReceiver = new BroadcastReceiver() {

      String receiverName = "deepLinkBroadcastReceiver";

      @Override
      public void onReceive(Context context, Intent intent) {
         Logger2.debug(receiverName + " - onReceive()");
         postEvent("chat_call_back_event", 917);

         if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("com.ailleron.livebank.android.deeplink.value"))) {
            try {
               Uri url = Uri.parse(intent.getStringExtra("com.ailleron.livebank.android.deeplink.value"));

               Intent i = new Intent(context, LoginActivity.class);
               i.setData(url);
               context.startActivity(i);

            } catch (Exception e) {
               e.printStackTrace();
            }

            Logger2.debug(receiverName + " :: " + intent.getStringExtra("com.ailleron.livebank.android.deeplink.value"));
         } else {
            Logger2.debug(receiverName + "- deeplink url is not passed successful");
         }
      }
   };

   /**
    * Each action gets its own IntentFilter so every receiver reacts to one action only; all are
    * registered on the host activity, which must be attached.
    */
   private void registerReceivers() {
    final IntentFilter RESULT_SUCCESS = new IntentFilter();
    RESULT_SUCCESS.addAction("com.ailleron.livebank.android.closing.successful");
    BroadcastUtils.registerReceiver(getActivity(), resultSuccessReceiver, RESULT_SUCCESS);

    final IntentFilter HIDDEN_FILTER = new IntentFilter();
    HIDDEN_FILTER.addAction("com.ailleron.livebank.android.hidden");
    BroadcastUtils.registerReceiver(getActivity(), hiddenReceiver, HIDDEN_FILTER);

    final IntentFilter RESULT_ERROR = new IntentFilter();
    RESULT_ERROR.addAction("com.ailleron.livebank.android.closing.error");
    BroadcastUtils.registerReceiver(getActivity(), resultErrorReceiver, RESULT_ERROR);

    final IntentFilter EXTEND = new IntentFilter();
    EXTEND.addAction("com.zennotor.vcc.android.session.extend");
    BroadcastUtils.registerReceiver(getActivity(), sessionExtendReceiver, EXTEND);

    final IntentFilter TERMINATE = new IntentFilter();
    TERMINATE.addAction("com.zennotor.vcc.android.session.termination");
    BroadcastUtils.registerReceiver(getActivity(), sessionTerminateReceiver, TERMINATE);

    final IntentFilter TERMINATE_INACTIVITY = new IntentFilter();
    TERMINATE_INACTIVITY.addAction("com.zennotor.vcc.android.session.termination.inactivity");
    BroadcastUtils.registerReceiver(getActivity(), sessionTerminateInactivityReceiver, TERMINATE_INACTIVITY);

    // The deep-link receiver is registered only when the rule is on, while unregisterReceivers
    // always includes it.
    if((RuleUtils.isFeatureRuleEnable("isDeeplinkSupportInVREChat", remoteConfig))) {
       final IntentFilter deepLink = new IntentFilter();
       deepLink.addAction("com.ailleron.livebank.android.deeplink");
       BroadcastUtils.registerReceiver(getActivity(), deepLinkReceiver, deepLink);
    }
   }


   /**
    * Null views are ignored, and values equal to the default text are skipped so placeholders
    * never reach assistive technology.
    */
   private void setAccessibleText(View view, String textToSet, String roleDescription)
   {
      if (view != null) {
         if (!(TextUtils.equals(textToSet, Constants.Defaults.TEXT)))
            view.setContentDescription(textToSet);
         if (!(TextUtils.equals(roleDescription, Constants.Defaults.TEXT)))
            AccessibilityManager.addAccessInfoRoleDesc(view, roleDescription);
      }
   }

   /**
    * Chatbot "done" when the channel schedule is inactive but the chatbot schedule is visible
    * means the dialog was informational (the pending case from onActivityCreated), so it continues
    * by loading content. Any other case closes the dialog and the fragment.
    */
   private void handleDialogDone(BottomSheetInfoDialog dialog) {
      if (isChatBot &&  !viewModel.isAmbushScheduleActive(ambushSchedule) && viewModel.isAmbushVisible(chatBotAmbushSchedule)) {
         if (dialog.isShowing()) {
            dialog.dismiss();
         }
         viewModel.loadContent();
      } else {
         dismissDialog(dialog);
      }
   }

   /**
    * Three-way choice by rule: config string, then null for the new-instance rule, then a fixed
    * fallback address. Null makes launchLiveBank skip the launch, but onLiveBankTokenReceived
    * still exits.
    */
   private String getLiveBankUrl() {
      final String lbServiceUrl = "services";
      final String LIVE_BANK_URL_PROD = "liveBankUrlPROD";


      if (RuleUtils.isFeatureRuleEnable("isLiveBankUrlWebConfig", remoteConfig)) {
         return remoteConfig.getConfigString(lbServiceUrl,LIVE_BANK_URL_PROD);
      } else if (RuleUtils.isFeatureRuleEnable("isLiveBankNewInstance", remoteConfig)) {
         return null;
      } else {
         return "https://digitalengagement.bank.example/hk/proxyserver";
      }
   }

   /**
    * SRC blend mode replaces the icon's own colours with the given colour; BlendModeColorFilter
    * exists from API level 29.
    */
   private void setOdysseyButtonColor(int color){
      binding.odysseyProcessButton.loaderIcon.setColorFilter(
              new BlendModeColorFilter(color, BlendMode.SRC));
   }

   /**
    * Played on the freshly inflated root view in onCreateView.
    */
   private void startFadeIn(View messageRoot) {
      Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(),
              R.anim.fade_in);

      messageRoot.startAnimation(fadeAnimation);
   }

   /**
    * Null button text is tracked as an empty string.
    */
   private void trackButtonClick(CitiButton citiButton) {
      if (citiButton != null) {
         String text = citiButton.getText();
         if (TextUtils.isEmpty(text)) {
            text = "";
         }
         analyticsHelper.trackStateWithData(null, ConfigMaps.createEntriesWith(text));
      }
   }

   /**
    * True only when the one-time rule is on and the stored plain-terms marker equals pairedUserId
    * + "_" + current version. For example, stored "u1_2" against current "u1_3" is false, so the
    * terms are shown again after a content version bump. blockingGet blocks the calling thread.
    */
   private boolean isVreTncAccepted() {
      if (RuleUtils.isFeatureRuleEnable("showOneTimeVRETNC", remoteConfig))
         if (keyValueStore != null && TextUtils.equals(keyValueStore.retrieveString("VRE_TNC_Version", "").blockingGet(),
                 getPairedUserId() + "_" + viewModel.getContentValue("VRE_TNC_100", "Lbl_VRE_TNC_100_Version", null)))
            return true;
      return false;
   }



   /**
    * The unregistration calls share one try block, so a throw skips the ones after it; the
    * conditionally registered deep-link receiver comes last.
    */
   private void unregisterReceivers(Context context) {
      try {
         BroadcastPermissions.unregisterReceiver(context, resultSuccessReceiver);
         BroadcastPermissions.unregisterReceiver(context, resultErrorReceiver);
         BroadcastPermissions.unregisterReceiver(context, sessionExtendReceiver);
         BroadcastPermissions.unregisterReceiver(context, sessionTerminateReceiver);
         BroadcastPermissions.unregisterReceiver(context, sessionTerminateInactivityReceiver);
         BroadcastPermissions.unregisterReceiver(context, deepLinkReceiver);
      } catch (final Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Same check as isVreTncAccepted but only for chatbot entries and against the chatbot version
    * key, so the two terms are tracked separately.
    */
   private boolean isChatBotTncAccepted() {
      if (isChatBot && RuleUtils.isFeatureRuleEnable("showOneTimeVRETNC", remoteConfig) && TextUtils.equals(keyValueStore.retrieveString("VRE_TNC_VERSION_CHAT_BOT", "").blockingGet(),
              getPairedUserId() + "_" + viewModel.getContentValue("VRE_TNC_100", "Lbl_VRE_TNC_100_Version_ChatBot", null)))
         return true;

      return false;
   }

   /**
    * Only chatbot flows subscribe. The bus is filtered to "open_live_BANK" events, which are
    * observed on the main thread, and the disposable is owned by the view model's composite. Each
    * call adds another subscription.
    */
   private void subscribeToEvents() {
      if (isChatBot) {

         getViewModel().getCompositeDisposable().add(EventBus.getInstance().ofType(BusEvent.class)
                 .filter(HelpSupportLiveBankFragment::isLiveBankEvent)
                 .subscribeOn(SchedulerProvider.io())
                 .observeOn(SchedulerProvider.mainThread())
                 .subscribe(this::onLiveBankEvent));
      }

   }

   /**
    * Header, body and button texts are picked in a fixed priority: PB country with special bank,
    * then chatbot, then RM engage, then the default. Body HTML goes through setHtmlText so its
    * links become clickable.
    */
   private void bindTncView() {

      binding.header.setHeaderCenterIconID(R.drawable.citi_transaper_logo);
      binding.helpLivebankTcDesc.setMovementMethod(LinkMovementMethod.getInstance());
      if (AppConfigHelper.getCurrentCountryCode().contains("PB") && viewModel.isSpecialBank()) {
         binding.helpLivebankTcHeader.setText(viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_CitiPriorityTitle"));
         setHtmlText(binding.helpLivebankTcDesc, viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_CitiPriorityDesc"));
         binding.helpLivebankTcDecline.setText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Decline"));
         binding.helpLivebankTcProceed.setText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Accept"));
      } else if (isChatBot) {
         binding.helpLivebankTcHeader.setText(viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Title_ChatBot"));
         setHtmlText(binding.helpLivebankTcDesc, viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Desc_ChatBot"));
         binding.helpLivebankTcDecline.setText(viewModel.contentMap.get("VRE_TNC_100").get("Btn_VRE_TNC_100_Decline_ChatBot"));
         binding.helpLivebankTcProceed.setText(viewModel.contentMap.get("VRE_TNC_100").get("Btn_VRE_TNC_100_Accept_ChatBot"));
      } else if (viewModel.isRmTncEnabled()) {
         binding.helpLivebankTcHeader.setText(viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_RMEngageTitle"));
         setHtmlText(binding.helpLivebankTcDesc, viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_RMEngageDesc"));
         binding.helpLivebankTcDecline.setText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_RMEngageDecline"));
         binding.helpLivebankTcProceed.setText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_RMEngageAccept"));
      } else {
         binding.helpLivebankTcHeader.setText(viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Title"));
         setHtmlText(binding.helpLivebankTcDesc, viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Desc"));
         binding.helpLivebankTcDecline.setText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Decline"));
         binding.helpLivebankTcProceed.setText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Accept"));
      }

      // Saved for the launcher toolbar; this is the only place toolbarText is set.
      toolbarText = viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_HeaderText");

      binding.helpLivebankTcDecline.setOnClickListener(this::onTncDecline);
      binding.helpLivebankTcProceed.setOnClickListener(this::onTncProceed);
      // A status event carries a URL that is opened in PDFViewActivity under the terms title, with
      // the bottom layout hidden.
      viewModel.statusEvent.observe(this, new Observer<String>() {
         @Override
         public void onChanged(String url) {
            final Intent intent = new Intent(getContext(), PDFViewActivity.class);
            intent.setData(Uri.parse(url));
            Bundle bundle = new Bundle();
            bundle.putString("header", viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Title"));
            bundle.putBoolean("hideBottomLayout", true);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
         }
      });

      // V2 replaces the two-button layout with a single continue button, moves the title into the
      // header and wires the left header icon to onTncBack.
      if (viewModel.isVreTncV2Enabled()) {
         binding.helpLivebankLayout.setBackgroundResource(R.color.background_white);
         binding.header.getHeaderLeftActionIcon().setImageResource(R.drawable.ic_round_chevron_left_24px);
         if(getActivity()!=null) {
            // The header icon is set to 24dp square with a small top margin, using the activity's
            // resources, which is why it is skipped when detached.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_24),
                    getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_24));
            params.setMargins(0, getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_sv_4),
                    0, 0);
            binding.header.getHeaderLeftActionIcon().setLayoutParams(params);
         }
         binding.header.getHeaderLeftActionIcon().setOnClickListener(this::onTncBack);
         binding.imageView.setVisibility(View.GONE);
         binding.helpLivebankTcHeader.setVisibility(View.GONE);
         binding.header.setHeaderTitleText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_HeaderTextV2"));

         binding.header.getHeaderTitleTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.color_212121));

         binding.helpLivebankTcDesc.setMovementMethod(LinkMovementMethod.getInstance());
         setHtmlText(binding.helpLivebankTcDesc, viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_DescV2"));
         binding.helpLivebankTcProceed.setVisibility(View.GONE);
         binding.helpLivebankTcDecline.setVisibility(View.GONE);
         binding.odysseyProcessButton.setVisibility(View.VISIBLE);

         binding.odysseyProcessButton.setText(viewModel.contentMap.get("VRE_TNC_100").get("Lbl_VRE_TNC_100_Continue"));
         setOdysseyButtonColor(ContextCompat.getColor(getContext(), R.color.text_color_144659));
         binding.odysseyProcessButton.setBtnHeight(44.0F);
         binding.odysseyProcessButton.setOnClickListener(this::onOdysseyProceed);
      }
   }

   /**
    * The success callback opens the live chat, and failures go to onAcceptError or onAcceptFailed;
    * the key is the only argument passed through.
    */
   private void acceptTnc(String key, boolean toToolbar, Runnable callback) {
      if (sessionManager == null) {
         return;
      }
      getBaseActivity().getViewModel().setIsLoading(true);
      sessionManager.sendCode(key, this::startLiveBankSession, this::onAcceptError, this::onAcceptFailed);
   }

   /**
    * Under federation V2, when neither the ambush nor the deep-link flag is set, the access token
    * is requested directly and arrives through the token observer. Otherwise sendCode runs first
    * and its success calls requestLiveBankSamlToken with the same flags.
    */
   private void startChatBotSession(String key, boolean isAmbush, boolean isChatBotIntroFlag) {
      if (RuleUtils.isFeatureRuleEnable("isCitiFederationV2Enabled", remoteConfig) && !(isAmbush || isChatBotIntroFlag)) {
         getBaseActivity().getViewModel().setIsLoading(true);
         TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "CHATBOT_CUST_AUTH_TOKEN_SERVICEFLOW",
                 "Make VRE chat bot makeChatbotPingFederationCallWithInterdiction open Auth token call");
         viewModel.requestChatBotAccessToken("", "CHATBOT_CUST_AUTH_TOKEN_SERVICEFLOW");

      } else {
         if (sessionManager == null) {
            return;
         }

         getBaseActivity().getViewModel().setIsLoading(true);
         sessionManager.sendCode(key, () -> requestLiveBankSamlToken(isAmbush, isChatBotIntroFlag), this::onTokenRequestError, this::onTokenRequestFailed);
      }
   }

   /**
    * Looks at the second-to-last fragment, the one just below this one. For example, fragments [A,
    * CordovaFragment, this] give size 3, index 1 is checked and the result is true.
    */
   private boolean isCordovaFragmentOnTop() {
      if (getActivity() != null) {
         int size = getActivity().getSupportFragmentManager().getFragments().size();
         if (size > 1 && getActivity().getSupportFragmentManager().getFragments().get(size - 2) instanceof CordovaFragment) {
            return true;
         }
      }
      return false;
   }

   /**
    * Bus filter used by subscribeToEvents; only the event name is compared.
    */
   private static boolean isLiveBankEvent(BusEvent busEvent) throws Throwable {
      return "open_live_BANK".equals(busEvent.getName());
   }

   /**
    * Acts only on code 5051. Under the work-group rule it logs the handoff and stores the chat and
    * subject IDs on the base-class view model. An active channel schedule shows the dialog instead
    * of fetching the token.
    */
   private void onLiveBankEvent(BusEvent busEvent) throws Throwable {
      if (busEvent != null) {
         if (busEvent.getCode() == 5051) {

            Map<String, String> data = busEvent.getData();
            if(RuleUtils.isFeatureRuleEnable("isChatBotWorkGroupEnabled",remoteConfig)) {
               String chatId = data.get("chatEntryID");
               String subId = data.get("subjectID");
                viewModel.logChatbotEvent("CHATBOT_CUST_AUTH_TOKEN_SERVICEFLOW",
                        "KORE_TO_LIVEBANK",
                        "SUCCESS",
                        "subjectId=" + subId);
                ((ChatBotViewModel) super.viewModel).setChatIds(chatId, subId);
            }
            if (viewModel.isAmbushScheduleActive(ambushSchedule)) {
               showAmbushDialog(ambushSchedule);
            } else {
               viewModel.fetchSamlToken(data);
            }
         }
      }
   }

   /**
    * Chatbot proceed stores the chatbot version before starting the session, so the next entry
    * skips the terms. Plain proceed stores the plain version under the one-time rule and then runs
    * the MFA accept step.
    */
   private void onTncProceed(View v) {
      if (isChatBot) {
        TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "ChatBot",
                "Chatbot session interdiction when Terms and conditions Proceed");
         trackButtonClick(binding.helpLivebankTcProceed);
         storeChatBotVreVersion();
         startChatBotSession("ChatBot", isAmbushPending, isChatbotFromDeepLink);
      } else {
         TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "LiveBankSessionInterdiction",
                 "Live Bank session interdiction when Terms and conditions Proceed");
         if (RuleUtils.isFeatureRuleEnable("showOneTimeVRETNC", remoteConfig))
            keyValueStore.storeItem("VRE_TNC_Version",
                    getPairedUserId() + "_" + viewModel.getContentValue("VRE_TNC_100",
                            "Lbl_VRE_TNC_100_Version", null));

         acceptTnc("lbTncAcceptance", isFromMenu, () -> noOpAfterAccept());
      }
   }


   /**
    * Marks the screen as closing so onCreateAnimation uses the slide-out, and stops the V2 button
    * loader before exiting.
    */
   private void onTncBack(View v) {
      isClosing = true;
      binding.odysseyProcessButton.hideLoader();
      exitToDashboard();
   }

   /**
    * Callback of requestRenviLio from onOdysseyProceed; it stops the button loader, clears loading
    * and leaves the screen.
    */
   private void onConnectLiveChatDone() throws Throwable {
      if (binding.odysseyProcessButton.getVisibility() == View.VISIBLE) {
         binding.odysseyProcessButton.hideLoader();
      }
      getBaseActivity().getViewModel().setIsLoading(false);
      exitToDashboard();
   }

   /**
    * V2 continue: the loader is shown and the version is stored before the request, so a later
    * entry is treated as accepted even while the connect call is still pending.
    */
   private void onOdysseyProceed(View v){
      binding.odysseyProcessButton.showLoader();

      if (RuleUtils.isFeatureRuleEnable("showOneTimeVRETNC", remoteConfig))
         keyValueStore.storeItem("VRE_TNC_Version",
                 getPairedUserId() + "_" + viewModel.getContentValue("VRE_TNC_100",
                         "Lbl_VRE_TNC_100_Version", null));
      viewModel.requestRenviLio("CLIENT_DEFINED", "JFP_CONNECT_TO_LIVE_CHAT", this::onConnectLiveChatDone);
   }

   /**
    * Only the chatbot decline is tracked; both kinds set the closing flag and exit.
    */
   private void onTncDecline(View v) {
      if (isChatBot) {
         trackButtonClick(binding.helpLivebankTcDecline);
      }
      isClosing = true;
      exitToDashboard();
   }

   private static void noOpAfterAccept() {

   }

   /**
    * Success callback of acceptTnc's sendCode.
    */
   private void startLiveBankSession() throws Throwable{
         viewModel.openLiveBank();
      }


   /**
    * Returns to the dashboard only when the plain terms count as accepted; otherwise the terms
    * screen stays up.
    */
   private void onAcceptError(final Throwable err) throws Throwable {
      getBaseActivity().getViewModel().setIsLoading(false);
      if(isVreTncAccepted()) {
         exitToDashboard();
      }
   }

   /**
    * A failed accept step always clears loading and leaves the screen.
    */
   private void onAcceptFailed() throws Throwable {
      getBaseActivity().getViewModel().setIsLoading(false);
      exitToDashboard();

   }


   /*
    * This is to handle click events of links in textviews
    * */
   protected void linkifySpan(SpannableStringBuilder spannable, URLSpan span) {
      // Replaces each URLSpan with a ClickableSpan over the same start, end and flags, then
      // removes the original. Links ending in ".pdf" open PDFViewActivity, and any other link
      // opens a web view fragment, which assumes the dashboard activity.
      int start = spannable.getSpanStart(span);
      int end = spannable.getSpanEnd(span);
      int flags = spannable.getSpanFlags(span);
      ClickableSpan myClickable = new ClickableSpan() {
         @Override
         public void onClick(View view) {
            if (span.getURL().endsWith(".pdf")) {
               final Intent intent = new Intent(getContext(), PDFViewActivity.class);
               intent.setData(Uri.parse(span.getURL()));
               Bundle bundle = new Bundle();
               bundle.putString("header", viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Title"));
               bundle.putBoolean("hideBottomLayout", true);
               intent.putExtras(bundle);
               getContext().startActivity(intent);
            } else {
               ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).openWebviewFragment(viewModel.contentMap.get("VRE_TNC_100").get("Txt_VRE_TNC_100_Title"), span.getURL(), "", "", "", "", "", "", "", "", "", "");

            }
         }

         @Override
         public void updateDrawState(TextPaint ds) {
            // Without underline in the V2 terms and conditions
            if (viewModel.isVreTncV2Enabled()) {
               // V2 keeps the link colour but drops the underline; other versions use the default
               // span drawing.
               ds.setColor(ds.linkColor);
               ds.setUnderlineText(false);

            } else {
               super.updateDrawState(ds);
            }
         }

      };
      spannable.setSpan(myClickable, start, end, flags);
      spannable.removeSpan(span);
   }

   /**
    * Shared by the receivers and openWebView to send a name and code pair on the injected bus.
    */
   protected void postEvent(String key, int value) {
      eventBus.post(new BusEvent(key, value));
   }

   /*
    * This is to make the text view, make links, and to make the click event of the links
    * and to customise the links
    * */
   protected void setHtmlText(TextView textView, String text) {
      // Parses the HTML, then replaces every URLSpan in the parsed text so each link is handled
      // in-app.
      CharSequence sequence = Html.fromHtml(text);
      SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
      URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
      for (URLSpan span : urls) {
         linkifySpan(strBuilder, span);
      }

      textView.setText(strBuilder);
      textView.setMovementMethod(LinkMovementMethod.getInstance());
   }

   /**
    * Returns null only when the "chatbotRuleKeyList" config object is absent. Otherwise it maps
    * each listed rule name to its current boolean, for example ["a","b"] with only "a" enabled
    * gives {"a":true,"b":false}. A missing "chatbotFeeewaiver" array throws into the catch,
    * returning the map as built so far.
    */
   public String buildChatBotRules() {
      JSONObject JSONObjectRuleMap = new JSONObject();
      try {
         JSONObject ruleKeyObject = (JSONObject) remoteConfig.getConfigObject("chatbotRuleKeyList", null);
         if (ruleKeyObject == null) {
            return null;
         }
         JSONArray chatBotRulesList = ruleKeyObject.getJSONArray("chatbotFeeewaiver");
         for (int i = 0; i < chatBotRulesList.length(); i++) {
            String rule = chatBotRulesList.getString(i);
            JSONObjectRuleMap.put(rule, RuleUtils.isFeatureRuleEnable(rule, remoteConfig));
         }
         // This second list is optional, and its rules are merged into the same map.
         JSONArray chatBotRules = ruleKeyObject.optJSONArray("chatBotRules");
         if (chatBotRules != null) {
            for (int i = 0; i < chatBotRules.length(); i++) {
               String ruleKey = chatBotRules.getString(i);
               JSONObjectRuleMap.put(ruleKey, RuleUtils.isFeatureRuleEnable(ruleKey, remoteConfig));
            }
         }

        boolean IS_IVR_CHATBOT_DEEPLINK_ENABLED = RuleUtils.isFeatureRuleEnable("isIVRChatBotDeeplinkEnabled",remoteConfig);

         if(isIVRChatBotAnnualFeeWaiver && IS_IVR_CHATBOT_DEEPLINK_ENABLED) {
            JSONObjectRuleMap.put("isIVRChatBotAnnualFeeWaiver",isIVRChatBotAnnualFeeWaiver);
         }

      } catch (JSONException e) {
         e.printStackTrace();
      }
      return JSONObjectRuleMap.toString();
   }

   public String getPairedUserId() {

      // Blocks on the store read; when the store is null the key prefix is an empty string.
      return keyValueStore != null ? keyValueStore.retrieveString("PairedUserId", "").blockingGet() : "";
   }

   /**
    * Reads the menu and chat flags, then either handles the plugin payload or runs the normal
    * path. The normal path attaches the token observer, returns early for the collection flow,
    * settles the schedule dialog or content loading, and attaches the remaining observers.
    */
   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      if (getArguments() != null && getArguments().containsKey("isFromMenu")) {
         isFromMenu = getArguments().getBoolean("isFromMenu");
      }

      if (getArguments() != null && getArguments().containsKey("isFromChat")) {
         isFromChat = getArguments().getBoolean("isFromChat");
      }

      if(mAccessibilityManager.isAccessibilityEnabled()){
         viewModel.loadHelpContent();
      }
      ruleValidationResponse = viewModel.getServicesRules();
      if(!TextUtils.isEmpty(odysseyContent)){
         handlePluginEvent(odysseyContent);
      }else {


         // Attached before the collection-flow return so the token requested in onCreate reaches
         // onPartyTokenRetrieved.
         viewModel.getTokenEvent().observe(this,this::onPartyTokenRetrieved);
         if(isCollectionFlow){
            return;
         }
         // Schedules are checked only when one of the schedule rules is on and the host is the
         // dashboard activity; otherwise content loads directly.
         if ((viewModel.isAmbushScheduleEnabledForVre() ||
                 (viewModel.isAmbushScheduleEnabledForDvp() && viewModel.isChatWithUsDvpEnabled()) ||
                         viewModel.isAmbushScheduleEnabledForChatBot()) && getActivity() instanceof DashboardTabbarActivity) {
            JSONObject tabConfigObj = ((DashboardTabbarActivity) getActivity()).getTabConfig();
            ambushSchedule = viewModel.parseChannelSchedule(tabConfigObj);
            if (isChatBot) {
               chatBotAmbushSchedule = viewModel.parseChatBotSchedule(tabConfigObj);
               // Deep-link chatbot entries ignore the chatbot schedule and only respect the
               // channel schedule.
               if(isChatbotFromDeepLink){
                  if (viewModel.isAmbushScheduleActive(ambushSchedule)){
                     showAmbushDialog(ambushSchedule);
                  } else {
                     viewModel.loadContent();
                  }
               }else {
                  if (viewModel.isAmbushVisible(chatBotAmbushSchedule)) {
                     if (viewModel.isAmbushScheduleActive(ambushSchedule)) {
                        showAmbushDialog(ambushSchedule);
                     } else {
                        // The chatbot schedule dialog is shown while the channel is open, and the
                        // pending flag makes the later session open the live chat directly.
                        isAmbushPending = true;
                        showAmbushDialog(chatBotAmbushSchedule);
                     }
                  } else {
                     viewModel.loadContent();
                  }
               }
            } else if (viewModel.shouldShowChatWithUsDrawer()) {
               ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).openLiveBankConnect();
            } else if (viewModel.isAmbushScheduleActive(ambushSchedule)) {
               showAmbushDialog(ambushSchedule);
            } else {
               viewModel.loadContent();
            }
         } else {
            viewModel.loadContent();
         }
         // Registered after the schedule decision; loadContent results and token responses reach
         // the matching handlers through these observers.
         viewModel.chatBotEntryEvent.observe(this,this::handleChatBotEntry);
         viewModel.getIsLoading().observe(this,this::updateLoading);
         viewModel.getLiveBankSamlTokenEvent().observe(this,this::onLiveBankTokenReceived);
         viewModel.getSamlTokenEvent().observe(this,this::onSamlTokenReceived);
         viewModel.getErrorEvent().observe(this,this::onVreGenerateError);
         if (isChatBot && getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardTabbarActivity) getActivity()).setFeatureEnabled(isChatBot);
         }
      }

   }

   /**
    * Reads the chatbot, deep-link, chat ID and plugin arguments, and may start the collection-flow
    * token request before the view exists.
    */
   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Bundle bundle = getArguments();
      if (bundle != null) {
         isChatBot = bundle.getBoolean("isChatBot", false);
         isIVRChatBotAnnualFeeWaiver = bundle.getBoolean("isIVRChatBotAnnualFeeWaiver", false);
         TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "isChatBot",
                 "isChatBot from bundle is " + isChatBot);
         isChatbotFromDeepLink = bundle.getBoolean("isChatbotFromDeepLink", false);
         String chatEntryId = bundle.getString("chatEntryID", Constants.Defaults.ID);
         String subjectId = bundle.getString("subjectID", Constants.Defaults.ID);
         boolean isDeeplinkToLiveBank = bundle.getBoolean("isDeeplink", false);
         // The all-users rule forces chatbot mode when the view model allows it, except for deep
         // links aimed at the live chat.
         if(RuleUtils.isFeatureRuleEnable("isVREChatBotEnabledForAll",remoteConfig) && viewModel.isVreChatBotAllowed() && !isDeeplinkToLiveBank){
            TransmitErrorUtils.logTransmitError(perfLogger, "HelpSupportLiveBank", "VREChatBotEnabled",
                    "Introduce common rule isVREChatBotEnabledForAll to set isChatBot as true");
            isChatBot = true;
         }
         viewModel.setChatIds(chatEntryId, subjectId);
         odysseyContent = bundle.getString("odysessyContent","");
         if(RuleUtils.isFeatureRuleEnable("isCitiFederationV2Enabled", remoteConfig)) {
            String functionCode = bundle.getString("functionCode");
            // Only this function code turns on the collection flow, and it also requests the token
            // right away.
            if (Objects.equals(functionCode, "CHATBOT_CUST_AUTH_TOKEN_COLLECTIONFLOW")) {
               isCollectionFlow = true;
               collectionUrl = bundle.getString("Url");
               title = bundle.getString("title");
               viewModel.requestChatBotAccessToken("", functionCode);
            }
         }
      }
   }

   @Override
   public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

      // The closing animation replaces whatever animation the transaction asked for only when the
      // user closed the screen and the fragment is attached.
      if (isClosing && getActivity() != null) {
         nextAnim = R.anim.slide_out_90_naviseeker;
      }
         return super.onCreateAnimation(transit, enter, nextAnim);

   }

   @Override
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in this class's own field, which the rest of the methods use.
        binding = FragmentHelpSupportLiveBankTcBinding.inflate(inflater,container,false);
      analyticsHelper.trackLinkWithData("help_and_support_live_bank_screen", ConfigMaps.createLabelEntries());
      startFadeIn(binding.getRoot());

      return binding.getRoot();
   }

   @Override
   protected void setStatusBarColorWhenEnter() {
      super.setStatusBarColorWhenEnter();
      try {
         CitiStatusBarUtil.setTranslucent(getActivity());
         CitiStatusBarUtil.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.white), false);
      } catch (Exception e) {
         Logger2.error("Exception: ", e.getMessage());
      }
   }

   @Override
   protected void setStatusBarColorWhenExit() {
      super.setStatusBarColorWhenEnter();
      try {
         CitiStatusBarUtil.setTranslucent(getActivity());
         if (isFromMenu) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getActivity().getResources().getColor(R.color.white), false);
         } else {
            // Entries that did not come from the menu restore the theme's colorPrimaryDark; menu
            // entries keep white.
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getActivity().getTheme(), R.attr.colorPrimaryDark), true);
         }
      } catch (Exception e) {
         Logger2.error("Exception: ", e.getMessage());
      }
   }

   @Override
   protected ChatBotViewModel getViewModel() {
      // The factory is asked only on the first call; later calls return the same viewModel.
      if (viewModel == null) {
         // Creating through the factory directly skips ViewModelProvider's store, so the instance
         // belongs to this fragment object alone.
         viewModel = viewModelFactory.create(ChatBotViewModel.class);
      }
      return viewModel;
   }
}
