/*
 * Static Android UI helpers grouped in one class: matching input against a pattern, publishing
 * permission events on the shared EventBus, choosing drawables for cards, flags and location types
 * with fallbacks, applying a theme per customer segment, and running a terms-acceptance flow. In
 * that flow, showAppLaunchTNC builds a non-cancelable bottom sheet and calls setPopUpDescription,
 * which turns the privacy and terms labels into links. Each link goes through openBctcPdf and
 * navigateToBCTCPdf to start a PDF screen. Declining opens showBCTCTNCPopup, whose button reopens
 * showAppLaunchTNC with the same arguments. The class keeps no fields; shared state lives in the
 * EventBus, AppResource and build-config singletons it reads.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import rules.RulesManager;

import navigation2.FragmentHost;

import com.ralvirio.mobile.domain_common.AppResources;
import events.BusEvent;
import events.EventBus;
import config.Defaults;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.resmapper.AppResource;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;

import java.util.HashMap;
import java.util.Map;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static except blurImage, so only that method needs an instance.
 */
public class UIUtils {
    public static boolean isSupportCharSet(String input, String regex) {
        // matches() must cover the whole input, and the appended "+" repeats the pattern, so
        // "[0-9]" checks "123" as true and "12a" as false; a null or empty input or pattern
        // returns false before matches() runs.
        return (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(regex)) && input.matches(regex + "+");
    }

    public static void handleBCTCPermission(String handlePostPonePermission) {
        // Builds a single-entry map keyed "handlePostPonePermission" and publishes it under the
        // event name "handle_permission" with the code 123770; subscribers tell this apart from
        // the result event only by that code.
        BusEvent bctcHandlePermission = new BusEvent("handle_permission", 123770);
        Map<String, String> map = new HashMap<>();
        map.put("handlePostPonePermission", handlePostPonePermission);
        bctcHandlePermission.setData(map);
        EventBus.getInstance().publish(bctcHandlePermission);
    }

    public static void publishBCTCPermissionResult(String handlePostPonePermission) {
        // Same event name as handleBCTCPermission but with the code 123771; String.valueOf turns a
        // null argument into the text "null", whereas handleBCTCPermission stores the null itself.
        BusEvent bctcHandlePermission = new BusEvent("handle_permission", 123771);
        Map<String, String> map = new HashMap<>();
        map.put("handlePostPonePermission", String.valueOf(handlePostPonePermission));
        bctcHandlePermission.setData(map);
        EventBus.getInstance().publish(bctcHandlePermission);
    }

    /**
     * This method opens a pdf according to the given bctcPdfName
     */
    static void openBctcPdf(Activity activity, FragmentHost hostActivity, String bctcPdfName, String header) {
        // Package-private entry used by the clickable spans in setPopUpDescription; it forwards
        // all arguments unchanged to navigateToBCTCPdf.
        navigateToBCTCPdf(activity, hostActivity, bctcPdfName, header);
    }

    /**
     * To set security effects when opening WebView, only not debug mode, it needs to be enabled
     *
     * @param webView WebView object
     */
    public static void enableBrowserSecurity(WebView webView) {
        // The DEBUG build-config field is cast to boolean, so it has to come back as a Boolean for
        // this cast to succeed.
        boolean isDebug = (boolean) BuildConfigHelper.getBuildConfigFields("DEBUG");
        if (!isDebug ) {
            // Debug builds skip this call and leave the WebView's safe-browsing setting as it was.
            webView.getSettings().setSafeBrowsingEnabled(true);
        }
    }

    /**
     * This method removes the item animator of the given RecyclerView
     *
     * @param recyclerView
     */
    public static void setNoItemRecyclerViewAnimation(RecyclerView recyclerView) {

        // The animator is cleared only when it is a g_2 instance; any other animator set on the
        // view is kept.
        if (recyclerView.getItemAnimator() instanceof g_2) {
            recyclerView.setItemAnimator(null);
        }
    }

    /**
     * This method is used for blur an image
     */
    public Bitmap blurImage(Context context, Bitmap image) {

        // The value 25 is passed to BlurUtils unchanged and the bitmap it returns is handed
        // straight back.
        @SuppressWarnings("UnnecessaryLocalVariable") Bitmap blurOutputBitmap = BlurUtils.blurBitmap(context, image, 25);
        return blurOutputBitmap;
    }


    /**
     * This method is used to check the double click event
     */
    public static boolean checkDoubleClickEvent(Long lastEventTime) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so lastEventTime must
        // have been taken from the same clock; it must not be null, because unboxing it throws.
        long currentTime = SystemClock.elapsedRealtime();
        // With a last event at 5000 ms, a click at 5600 gives 600 and returns true, while a click
        // at 6000 gives exactly 1000 and returns false.
        return currentTime - lastEventTime < 1000;
    }


    /**
     * This method return card image id according to card type and card code
     */
    public static int getCardViewImage(String cardType, String cardCode, boolean isSmallImage, String category, Context context) {
        // The drawable name is built as type_code_small or type_code_large, so type "visa" with
        // code "01" and small selected looks up "visa_01_small".
        AppResource appResources = AppResource.getInstance(context);
        String codeNameToSearch;
        if (isSmallImage) {
            codeNameToSearch = cardType + "_" + cardCode + "_small";
        } else {
            codeNameToSearch = cardType + "_" + cardCode + "_large";
        }
         int imageID=appResources.getDrawableId(codeNameToSearch);
        // -1 and 0 both count as no match. The fallback size follows the category, not
        // isSmallImage: "rewards" in any case gives the large generic card, any other non-empty
        // category gives the small one, and a null or empty category gives the large one.
        return imageID == -1 || imageID == 0   ?
                !TextUtils.isEmpty(category) ?
                        category.equalsIgnoreCase("rewards") ?
                                AppResources.drawable.generic_citi_card_large :
                                AppResources.drawable.generic_citi_card_small :
                        AppResources.drawable.generic_citi_card_large : imageID;
    }

    /**
     * This method is used for debit card
     */

    public static int getDebitCardImage(String cardType, String cardCode, boolean isSmallImage, Context context) {

        AppResource appResources = AppResource.getInstance(context);
        String codeNameToSearch;
        if (isSmallImage)
            codeNameToSearch = cardType + "_" + cardCode + "_small";
        else
            codeNameToSearch = cardType + "_" + cardCode + "_large";
        // Unlike getCardViewImage, a miss falls back to a type-only name such as "visa_small"; the
        // id from that second lookup is returned as is, even when it is itself -1 or 0.
        int imageID=appResources.getDrawableId(codeNameToSearch);
        return (imageID == -1 || imageID == 0) ? appResources.getDrawableId(cardType + "_" +
                (isSmallImage ? "small" : "large")) : imageID;
    }

    /**
     * Picks a location icon from the key and four visibility flags; three exact flag combinations
     * have their own tables and every other combination uses the last one.
     */
    public static int getImageForLocationType(String key, boolean isSmall, boolean showPaymentLoc, boolean showFinancial, boolean showCitiGold, boolean showPartnerATM) {
        int id = 0;
        // A null key returns the default location icon before any flag is examined.
        if (key == null)
            return AppResources.drawable.rewards_icon_location;
        else if (showPaymentLoc && showFinancial && !showCitiGold && !showPartnerATM) {
            // Keys are upper-cased first, so "atm" and "Atm" both match "ATM".
            switch (key.toUpperCase()) {
                case "BRANCH":
                    id = isSmall ? AppResources.drawable.c_24_location_blue : AppResources.drawable.c_32_location_blue_hl;
                    break;
                case "ATM":
                    id = isSmall ? AppResources.drawable.c_24_atm_activities : AppResources.drawable.c_32_atm_activities;
                    break;
                case "PAYMENTLOCATIONS":
                    id = isSmall ? AppResources.drawable.c_24_pay_with_card : AppResources.drawable.c_32_pay_with_card;
                    break;
                case "FINANCIALCENTRE":
                    id = isSmall ? AppResources.drawable.c_24_corporate_action : AppResources.drawable.c_32_corporate_action;
                    break;
                default:
                    id = AppResources.drawable.rewards_icon_location;

            }
        } else if (!showPaymentLoc && !showFinancial && showCitiGold && showPartnerATM) {
            // Example: key "partneratm" with the flags false, false, true, true lands here and
            // gets the pay-with-card icon.
            switch (key.toUpperCase()) {
                case "BRANCH":
                    id = isSmall ? AppResources.drawable.c_24_location_blue : AppResources.drawable.c_32_location_blue_hl;
                    break;
                case "ATM":
                    id = isSmall ? AppResources.drawable.c_24_atm_activities : AppResources.drawable.c_32_atm_activities;
                    break;
                case "PARTNERATM":
                    id = isSmall ? AppResources.drawable.c_24_pay_with_card : AppResources.drawable.c_32_pay_with_card;
                    break;
                case "CITIGOLD":
                    id = isSmall ? AppResources.drawable.c_32_location_gold : AppResources.drawable.c_32_location_gold_hl;
                    break;
                default:
                    id = AppResources.drawable.rewards_icon_location;

            }
        } else if (showPaymentLoc && !showFinancial && showCitiGold && !showPartnerATM) {
            switch (key.toUpperCase()) {
                case "BRANCH":
                    id = isSmall ? AppResources.drawable.c_24_location_blue : AppResources.drawable.c_32_location_blue_hl;
                    break;
                case "ATM":
                    id = isSmall ? AppResources.drawable.c_24_atm_activities : AppResources.drawable.c_32_atm_activities;
                    break;
                case "PAYMENTLOCATIONS":
                    id = isSmall ? AppResources.drawable.c_24_pay_with_card : AppResources.drawable.c_32_pay_with_card;
                    break;
                case "CITIGOLD":
                    id = isSmall ? AppResources.drawable.c_32_location_gold : AppResources.drawable.c_32_location_gold_hl;
                    break;
                default:
                    id = AppResources.drawable.rewards_icon_location;

            }
        } else {
            // In this fallback table "ATM" maps to the pay-with-card icon, and keys such as
            // "PAYMENTLOCATIONS", "FINANCIALCENTRE" and "PARTNERATM" have no case, so they get the
            // default icon.
            switch (key.toUpperCase()) {
                case "BRANCH":
                    id = isSmall ? AppResources.drawable.c_24_location_blue : AppResources.drawable.c_32_location_blue_hl;
                    break;
                case "ATM":
                    id = isSmall ? AppResources.drawable.c_24_pay_with_card : AppResources.drawable.c_32_pay_with_card;
                    break;
                case "CITIGOLD":
                    id = isSmall ? AppResources.drawable.c_32_location_gold : AppResources.drawable.c_32_location_gold_hl;
                    break;
                default:
                    id = AppResources.drawable.rewards_icon_location;
            }
        }
        // id starts at 0 but every non-null path assigns it, through a case or a default.
        return id;
    }

    private static boolean isHnwBrandingSupported(RulesManager rulesManager) {

       // The answer comes from the "isCitiHNWSupported" feature rule looked up through RuleUtils.
       return RuleUtils.isFeatureRuleEnable("isCitiHNWSupported",rulesManager);

    }
    /**
     * Set theme based on segment of logged in user
     */
    public static void setThemeForSegment(Activity activity, String segmentKey, RulesManager rulesManager){
        // Any exception in here is caught and ignored, including the NullPointerException that a
        // switch on a null segmentKey throws, so on failure the theme is left unchanged.
        try {
            // Several segments share a theme, and unknown keys fall to the default blue theme.
            switch (segmentKey) {
                case "CITI_BLUE":
                case "CITI_BIZ_BLUE":
                    ThemeManager.setTheme(activity, "THEME_CITI_BLUE_NO_ACTTIONBAR");
                    break;
                case "CITI_PRIORITY":
                    ThemeManager.setTheme(activity, "THEME_CITI_PRIORITY_NO_ACTTIONBAR");
                    break;
                case "CITI_GOLD":
                case "CITI_BIZ_GOLD":
                    ThemeManager.setTheme(activity, "THEME_CITI_GOLD_NO_ACTTIONBAR");
                    break;
                case "CITI_CPC":
                    ThemeManager.setTheme(activity, "THEME_CITI_CPC_NO_ACTTIONBAR");
                    break;
                case "CITI_DVP":
                    ThemeManager.setTheme(activity, "THEME_CITI_PLUS_NO_ACTTIONBAR");
                    break;
                case "CITI_HNW":
                    // This segment takes the private-bank theme only when the feature rule is
                    // enabled, and the CPC theme otherwise.
                    boolean isHnwBranding =  isHnwBrandingSupported(rulesManager);
                    if (isHnwBranding)
                        ThemeManager.setTheme(activity, "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR");
                    else
                        ThemeManager.setTheme(activity, "THEME_CITI_CPC_NO_ACTTIONBAR");
                    break;
                default:
                    ThemeManager.setTheme(activity, "THEME_CITI_BLUE_NO_ACTTIONBAR");
                    break;
            }
        }
        catch (Exception e) {

        }
    }


    /**
     * Set touch target area > 44dp
     * @param imageView
     */
    public static void setViewTouchTarget44(ImageView imageView){
        // The cast needs the view's parent to be a LinearLayout; params of any other type throw
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Width and height are both 44dp converted to pixels through DisplayUtils.
        params.width = DisplayUtils.dpToPx(imageView.getContext(), 44);
        params.height = DisplayUtils.dpToPx(imageView.getContext(), 44);

        int stdTop = DisplayUtils.dpToPx(imageView.getContext(), 6);
        int stdBottom = DisplayUtils.dpToPx(imageView.getContext(), 14);
        int padding = DisplayUtils.dpToPx(imageView.getContext(), 10);
        params.setMarginStart(stdTop);
        // setMargins runs after setMarginStart and sets all four sides: 6dp at left and top, 0 at
        // right and 14dp at bottom.
        params.setMargins(stdTop, stdTop, 0, stdBottom);
        imageView.setLayoutParams(params);

        // With 10dp padding on each side, the image content gets 44 − 2×10 = 24dp of the 44dp
        // touch area.
        imageView.setPadding(padding,padding,padding,padding);
    }

    /**
     * This method shows a AppLaunch TNC popup
     * @param activity
     * @param observableMap
     * @param onTNCPopUpListener
     * @param hostActivity
     * @param popUpType
     */
    public static void showAppLaunchTNC(Activity activity, ObservableMap<String, String> observableMap, View.OnClickListener onTNCPopUpListener, FragmentHost hostActivity, String popUpType) {
        // The layout is inflated with no parent and attached later through setContentView, just
        // before show().
        CitiBottomSheet mBottomSheetDialog = new CitiBottomSheet(activity, AppResources.style.FlashBottomSheetTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        View inflatedView = inflater.inflate(AppResources.layout.policy_tnc_alert, null);

        // These "100" labels are the defaults; the two "PDF updated" types replace them with the
        // "110" labels.
        String acceptLbl = observableMap.get("Lbl_ApplaunchTNC_100_Accept");
        String declineLbl = observableMap.get("Lbl_ApplaunchTNC_100_Decline");
        TextView titleTextView = inflatedView.findViewById(AppResources.Ids.title_text);
        TextView descriptionTextView = inflatedView.findViewById(AppResources.Ids.desc_text);

        // popUpType must not be null. Each type picks a title, a description and which links to
        // build: "policyTncPopup" builds both links, "privacyPDFUpdated" only the privacy link,
        // and "mobileTncPDFUpdated" only the terms link. Any other type leaves the title and
        // description as the layout sets them.
        if (popUpType.equalsIgnoreCase("policyTncPopup")) {
            String bctcPolicyTitle = observableMap.get("Txt_ApplaunchTNC_100_Title1");
            String bctcPolicyAndTNCDescription = observableMap.get("Txt_ApplaunchTNC_100_Desc1");
            titleTextView.setText(bctcPolicyTitle);
            setPopUpDescription(activity, hostActivity,descriptionTextView, observableMap, bctcPolicyAndTNCDescription, true, true);
        } else if (popUpType.equalsIgnoreCase("privacyPDFUpdated")) {
            acceptLbl = observableMap.get("Lbl_ApplaunchTNC_110_Accept");
            declineLbl = observableMap.get("Lbl_ApplaunchTNC_110_Notnow");
            String bctcPolicyTitle = observableMap.get("Txt_ApplaunchTNC_110_Title1");
            String bctcPolicyAndTNCDescription = observableMap.get("Txt_ApplaunchTNC_110_Policy_Desc");
            titleTextView.setText(bctcPolicyTitle);
            setPopUpDescription(activity, hostActivity,descriptionTextView, observableMap, bctcPolicyAndTNCDescription, true, false);
        } else if (popUpType.equalsIgnoreCase("mobileTncPDFUpdated")) {
            acceptLbl = observableMap.get("Lbl_ApplaunchTNC_110_Accept");
            declineLbl = observableMap.get("Lbl_ApplaunchTNC_110_Notnow");
            String bctcPolicyTitle = observableMap.get("Txt_ApplaunchTNC_110_Title2");
            String bctcPolicyAndTNCDescription = observableMap.get("Txt_ApplaunchTNC_110_TNC_Desc");
            titleTextView.setText(bctcPolicyTitle);
            setPopUpDescription(activity, hostActivity,descriptionTextView, observableMap, bctcPolicyAndTNCDescription, false, true);
        }


        CUCiruclarProgressButton acceptButton = inflatedView.findViewById(AppResources.Ids.acceptBtn);
        acceptButton.setText(acceptLbl);

        CUCiruclarProgressButton declineButton = inflatedView.findViewById(AppResources.Ids.declineBtn);
        declineButton.setText(declineLbl);

        // The listener runs before dismiss, so the caller sees the accept click while the sheet is
        // still showing; a null listener just closes the sheet.
        acceptButton.setOnClickListener(view -> {
            if (onTNCPopUpListener != null)
                onTNCPopUpListener.onClick(view);
            mBottomSheetDialog.dismiss();
        });
        // Declining does not end the flow: it opens the confirmation sheet, which reopens this
        // popup. With both sheets non-cancelable, accept is the only way out.
        declineButton.setOnClickListener(view -> {
            mBottomSheetDialog.dismiss();
            showBCTCTNCPopup(activity, observableMap, onTNCPopUpListener, hostActivity, popUpType);
        });

        // Turning off back-press and outside-touch dismissal keeps the user inside the
        // accept/confirm loop.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setContentView(inflatedView);
        mBottomSheetDialog.show();
    }

    /**
     * This method shows a BCTC TNC popup
     *
     * @param activity
     * @param observableMap
     * @param onTNCPopUpListener
     * @param hostActivity
     * @param popUpType
     */
    public static void showBCTCTNCPopup(Activity activity, ObservableMap<String, String> observableMap, View.OnClickListener onTNCPopUpListener, FragmentHost hostActivity, String popUpType) {
        CitiBottomSheet bottomSheetDialog = new CitiBottomSheet(activity, AppResources.style.FlashBottomSheetTheme);
        // The content is set from a layout id, so the views below are found on the dialog itself
        // instead of on an inflated view.
        bottomSheetDialog.setContentView(AppResources.layout.bctc_confirmation_alert);

        TextView bctcConfirmationTitle = bottomSheetDialog.findViewById(AppResources.Ids.bctc_confirmation_title);
        TextView bctcDescription = bottomSheetDialog.findViewById(AppResources.Ids.ody_desc);
        CUCiruclarProgressButton bctcUnderStoodButton = bottomSheetDialog.findViewById(AppResources.Ids.understood_btn);

        // Each text falls back to Defaults.DEFAULT_LABEL when its key is missing or empty in the
        // map.
        String bctcConfirmationAlertTitle = !TextUtils.isEmpty(observableMap.get("Hdr_ApplaunchTNC_900_Title")) ? observableMap.get("Hdr_ApplaunchTNC_900_Title") : Defaults.DEFAULT_LABEL;
        String bctcConfirmationDescription = !TextUtils.isEmpty(observableMap.get("Txt_ApplaunchTNC_FP_900_desc")) ? observableMap.get("Txt_ApplaunchTNC_FP_900_desc") : Defaults.DEFAULT_LABEL;
        String bctcConfirmationUnderStoodLbl = !TextUtils.isEmpty(observableMap.get("Lbl_ApplaunchTNC_900_Understood")) ? observableMap.get("Lbl_ApplaunchTNC_900_Understood") : Defaults.DEFAULT_LABEL;

        bctcConfirmationTitle.setText(bctcConfirmationAlertTitle);
        bctcDescription.setText(bctcConfirmationDescription);
        bctcUnderStoodButton.setText(bctcConfirmationUnderStoodLbl);

        // Closes this sheet and reopens the terms popup with the same listener, host and
        // popUpType, which completes the decline loop.
        bctcUnderStoodButton.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            showAppLaunchTNC(activity, observableMap, onTNCPopUpListener, hostActivity, popUpType);
        });

        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();
    }

    /**
     * This method sets the description of AppLaunch for different types
     *
     * @param activity
     * @param hostActivity
     * @param textView
     * @param observableMap
     * @param bctcDescription
     * @param isPolicy
     * @param isTNC
     */
    private static void setPopUpDescription(Activity activity, FragmentHost hostActivity, TextView textView, ObservableMap<String, String> observableMap, String bctcDescription, boolean isPolicy, boolean isTNC) {

        // These labels replace the placeholders and also become the link text, so each label that
        // gets a link must be present in the map. String.replace throws on a null replacement.
        String bctcPrivacyTitle = observableMap.get("Lbl_Privacy");
        String bctcTermsNConditionTitle = observableMap.get("Lbl_TNC");
        // Only the placeholders for the chosen links are replaced; any other placeholder stays in
        // the text literally.
        if (isPolicy && isTNC) {
            bctcDescription = bctcDescription.replace("{Lbl_TNC}", bctcTermsNConditionTitle).replace("{Lbl_Privacy}", bctcPrivacyTitle);
        } else if (isPolicy) {
            bctcDescription = bctcDescription.replace("{Lbl_Privacy}", bctcPrivacyTitle);
        } else if (isTNC) {
            bctcDescription = bctcDescription.replace("{Lbl_TNC}", bctcTermsNConditionTitle);
        }
        // A ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is fully transparent, so a tapped link shows no highlight.
        textView.setHighlightColor(0);
        SpannableStringBuilder builder = new SpannableStringBuilder(bctcDescription);
        // The PDF file names always come from the English keys, whatever the labels' language.
        String bctcTNCFileName = observableMap.get("MobileTNCPdfEN");
        String bctcPolicyFileName = observableMap.get("policyPdfEN");

        // Each span captures the activity, host, file name and label, and on a tap opens that PDF
        // with the label as the screen header.
        ClickableSpan bctcPolicyClickCallback = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                UIUtils.openBctcPdf(activity, hostActivity,bctcPolicyFileName, bctcPrivacyTitle);
            }
        };

        ClickableSpan bctcTNCClickCallback = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                UIUtils.openBctcPdf(activity, hostActivity,bctcTNCFileName, bctcTermsNConditionTitle);
            }
        };
        // The link covers the first occurrence of the label. For example, "Read {Lbl_Privacy}"
        // with the label "Privacy Policy" becomes "Read Privacy Policy" and the span runs from 5
        // to 19. The label must occur in the text, because indexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        if (!TextUtils.isEmpty(bctcPrivacyTitle) && isPolicy) {
            int startIndexOfLink = bctcDescription.indexOf(bctcPrivacyTitle);
            builder.setSpan(bctcPolicyClickCallback, startIndexOfLink, startIndexOfLink + bctcPrivacyTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Uses the same first-match rule with the terms label, so if the privacy label contains
        // the terms label, both links may start at the same place.
        if (!TextUtils.isEmpty(bctcTermsNConditionTitle) && isTNC) {
            int startIndexOfLink = bctcDescription.indexOf(bctcTermsNConditionTitle);
            builder.setSpan(bctcTNCClickCallback, startIndexOfLink, startIndexOfLink + bctcTermsNConditionTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The spans only act on the view once the builder is set as its text here.
        textView.setText(builder);
    }
    private static void navigateToBCTCPdf(Activity activity, FragmentHost activityController, String bctcPdfName, String header) {
        // The extras tell the started screen which header to show, the PDF address to load, to
        // hide its bottom layout, and the default progress value.
        Bundle bundleExtras = new Bundle();
        bundleExtras.putString("header", header);
        // The address is the BASE_URL field plus "/m63/assets/pdf/" plus the file name, so
        // "policy.pdf" ends up at BASE_URL/m63/assets/pdf/policy.pdf; a null name is joined as the
        // text "null".
        bundleExtras.putString("uri", BuildConfigHelper.getBuildConfigFields("BASE_URL").toString() + "/m63/assets/pdf/" + bctcPdfName);
        bundleExtras.putBoolean("hideBottomLayout", true);
        bundleExtras.putString("progress", Defaults.DEFAULT_PROGRESS);
        // The FragmentHost does the actual start, using the activity and these extras.
        activityController.startActivityWithBundle(activity, bundleExtras);
    }

    /**
     * This method is return resource id for drawable resource
     */
    public static int getDrawableResourceId(Context context, String imageURL) {
        // This is a direct lookup with no fallback: the name is passed as is and the result is
        // returned even when nothing matched.
        int resID = AppResource.getInstance(context).getDrawableId(imageURL);

        return resID;
    }

    /**
     * This method return drawable resource id for the given file name
     */

    public static int getDVPImage(String fileName, Context context) {
        int imageID = 0;

        // Like getDrawableResourceId, this returns the raw lookup result; the initial 0 is always
        // overwritten by it.
        imageID = AppResource.getInstance(context).getDrawableId(fileName);

        return imageID;
    }

    /**
     * Maps a currency code to a flag drawable; the match is exact and case-sensitive, so "usd"
     * gets no flag.
     */
    public static int getCardImage(String currencyFullCode) {
        if (currencyFullCode == null) {
            // 0 is never a valid Android resource id, so callers can read a 0 result as "no flag",
            // both here and for unknown codes.
            return 0;
        }
        switch (currencyFullCode) {
            // "S$" and "SGD" share the same flag, as do "CNH" and "CNY".
            case "S$":
            case "SGD":
                return AppResources.drawable.flag_sgd;
            case "AED":
                return AppResources.drawable.flag_aed;
            case "AUD":
                return AppResources.drawable.flag_aud;
            case "BDT":
                return AppResources.drawable.flag_bdt;
            case "BHD":
                return AppResources.drawable.flag_bhd;
            case "BND":
                return AppResources.drawable.flag_bnd;
            case "BRL":
                return AppResources.drawable.flag_brl;
            case "CAD":
                return AppResources.drawable.flag_cad;
            case "CHF":
                return AppResources.drawable.flag_chf;
            case "CLP":
                return AppResources.drawable.flag_clp;
            case "CNH":
            case "CNY":
                return AppResources.drawable.flag_cny;
            case "CZK":
                return AppResources.drawable.flag_czk;
            case "DKK":
                return AppResources.drawable.flag_dkk;
            case "DZD":
                return AppResources.drawable.flag_dzd;
            case "EGP":
                return AppResources.drawable.flag_egp;
            case "EUR":
                return AppResources.drawable.flag_euro;
            case "FJD":
                return AppResources.drawable.flag_fjd;
            case "GBP":
                return AppResources.drawable.flag_gbp;
            case "GEL":
                return AppResources.drawable.flag_gel;
            case "HKD":
                return AppResources.drawable.flag_hkd;
            case "HRK":
                return AppResources.drawable.flag_hrk;
            case "HUF":
                return AppResources.drawable.flag_huf;
            case "IDR":
                return AppResources.drawable.flag_idr;
            case "ILS":
                return AppResources.drawable.flag_ils;
            case "INR":
                return AppResources.drawable.flag_inr;
            case "ISK":
                return AppResources.drawable.flag_isk;
            case "JOD":
                return AppResources.drawable.flag_jod;
            case "JPY":
                return AppResources.drawable.flag_jpy;
            case "KES":
                return AppResources.drawable.flag_kes;
            case "KHR":
                return AppResources.drawable.flag_khr;
            case "KRW":
                return AppResources.drawable.flag_krw;
            case "KWD":
                return AppResources.drawable.flag_kwd;
            case "KYD":
                return AppResources.drawable.flag_kyd;
            case "LAK":
                return AppResources.drawable.flag_lak;
            case "LBP":
                return AppResources.drawable.flag_lbp;
            case "LKR":
                return AppResources.drawable.flag_lkr;
            case "MAD":
                return AppResources.drawable.flag_mad;
            case "MKD":
                return AppResources.drawable.flag_mkd;
            case "MOP":
                return AppResources.drawable.flag_mop;
            case "MUR":
                return AppResources.drawable.flag_mur;
            case "MXN":
                return AppResources.drawable.flag_mxn;
            case "MYR":
                return AppResources.drawable.flag_myr;
            case "NGN":
                return AppResources.drawable.flag_ngn;
            case "NOK":
                return AppResources.drawable.flag_nok;
            case "NPR":
                return AppResources.drawable.flag_npr;
            case "NZD":
                return AppResources.drawable.flag_nzd;
            case "OMR":
                return AppResources.drawable.flag_omr;
            case "PEN":
                return AppResources.drawable.flag_pen;
            case "PGK":
                return AppResources.drawable.flag_pgk;
            case "PHP":
                return AppResources.drawable.flag_php;
            case "PKR":
                return AppResources.drawable.flag_pkr;
            case "PLN":
                return AppResources.drawable.flag_pln;
            case "QAR":
                return AppResources.drawable.flag_qar;
            case "RON":
                return AppResources.drawable.flag_ron;
            case "RSD":
                return AppResources.drawable.flag_rsd;
            case "RUB":
                return AppResources.drawable.flag_rub;
            case "SAR":
                return AppResources.drawable.flag_sar;
            case "SEK":
                return AppResources.drawable.flag_sek;
            case "THB":
                return AppResources.drawable.flag_thb;
            case "TRY":
                return AppResources.drawable.flag_try;
            case "TWD":
                return AppResources.drawable.flag_twd;
            case "USD":
                return AppResources.drawable.flag_usd;
            case "VND":
                return AppResources.drawable.flag_vnd;
            case "XAU":
                return AppResources.drawable.flag_xau;
            case "XCD":
                return AppResources.drawable.flag_xcd;
            case "XOF":
                return AppResources.drawable.flag_xof;
            case "ZAR":
                return AppResources.drawable.flag_zar;
            default:
                return 0;
        }
    }

    public static String getMarketType(String market) {
        // Every case assigns the variable, so the empty starting value is never returned; market
        // must not be null, because a switch on a null String throws.
        String marketType = "";
        // RU, BH, UK, PL and AE give "EMEA", TW gives "TW", and any other code, including an empty
        // string, gives "APAC".
        switch (market) {
            case "RU":
            case "BH":
                marketType = "EMEA";
                break;
            case "TW":
                    marketType = "TW";
                    break;
                case "UK":
                    marketType = "EMEA";
                    break;
                case "PL":
                    marketType = "EMEA";
                    break;
                case "AE":
                    marketType = "EMEA";
                    break;
                default:
                marketType = "APAC";
                break;
        }
        return marketType;
    }

    public static Object getEnviornmentRule(RulesManager rulesManager) {

        // The rule key is the build-config VAR value, so each build variant reads its own rule.
        String env = getEnviornmnetInfo();

        Object o = rulesManager.getRule(env);
        return o;

    }

    public static String getEnviornmentRuleValue(RulesManager rulesManager,String key) {

        String env = getEnviornmnetInfo();

        // The rule for the environment has to be a JSONObject, or this cast throws
        // ClassCastException.
        JSONObject o = (JSONObject) rulesManager.getRule(env);
        if(o!=null) {
            try {
                // A missing key throws JSONException, which is caught, so the method falls through
                // to the empty-string return.
                return o.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // An empty string comes back both when there is no rule for the environment and when the
        // key is absent, so callers cannot tell the two apart.
        return "";

    }

    public static String getEnviornmnetInfo()
    {
        // Calls toString on the VAR build-config field; the field must be present for this to
        // succeed.
        return BuildConfigHelper.getBuildConfigFields("VAR").toString();
    }

    /**
     * Checks whether the app version differs from the current version
     */
    public static boolean isUpdatedVersion(String currentVersion, String appVersion) {
        // This is only an inequality test, not an ordering, so ("1.2.0", "1.3.0") and ("1.3.0",
        // "1.2.0") both return true. Values that differ only in letter case count as equal, and an
        // empty or null value on either side returns false.
        return !TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(appVersion) && !appVersion.equalsIgnoreCase(currentVersion);
    }

}
