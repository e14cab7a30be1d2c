/*
 * Shows a bottom sheet that introduces Transmit enrolment and reports the user's choice to a
 * SecureActionListener. The constructor reads embargo and ID verification state from the host
 * BaseActivity's session store and identity service. configure then picks a content map and key
 * set from the flow type and device-change flag, and updateTexts resolves the strings from it.
 * setContentView binds those strings to the layout and wires the buttons, so it must run after the
 * strings are resolved. Every close path ends in the dismiss listener, which uses the enrolClicked
 * flag to tell an enrol or verify tap from a skip and records EDU_DISMISS with the identity
 * service.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment;

import com.renvetro.mobile.pt3.R;
import app.bridge.StorageSession;

import rules.RulesManager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.databinding.ObservableMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.callbacks2.SecureActionListener;
import app.identity.IdentityServiceApi;
import app.prelogin.store.FeatureRules;
import app.logging2.Logger2;
import analytics.perf.TransmitErrorUtils;
import glassbox.GlassboxManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Bottom sheet introducing Transmit enrolment. The content is chosen from the
 * flow type, the device-change flag and the embargo / ID verification state.
 */
public class EduIntroBottomSheetDialog extends BottomSheetDialog {

    // ── Fields ────────────────────────────────────────────────────────────────
    private final SecureActionListener action2Listener;

    /**
     * Replaced by the constructor argument after configure runs; configure itself reads its
     * parameter, not this field.
     */
    private String flowType = " ";
    /**
     * This field and flowTracker are set only when the context is a BaseActivity; otherwise they
     * stay null.
     */
    private StorageSession sessionStore;
    private IdentityServiceApi flowTracker;
    private Context appContext;
    private String tableHeading;
    private String row1Heading, row1Description;
    private String row2Heading, row2Description;
    private String title;
    /**
     * Filled by loadEmbargoState. Either this flag or requiresIdVerification switches the content
     * to the embargo keys and shows the steps table, while requiresIdVerification alone swaps the
     * main button for the ID verification button.
     */
    private boolean embargoShown = false;
    private boolean requiresIdVerification = false;
    /**
     * True when face verification is on and the profile is national-ID tagged, whatever the face
     * ID flag; onEnrolClicked then marks verification as initiated.
     */
    private boolean validationRequired = false;
    /**
     * Read in onCreate, so setNonCancelable only takes effect if called before the dialog is first
     * shown.
     */
    private boolean nonCancelable = false;
    private boolean deviceChange = false;
    private boolean htmlFormat;
    private String description;
    private String buttonLabel;
    private String collapseLabel;
    private String headingText;
    private FeatureRules telletroConfig;
    private RulesManager rulesManager;
    private AppFlowPerfLogger perfLogger;

    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxTracker;

    private ImageView closeIcon;
    /**
     * Set by the enrol and verify handlers before dismiss() so that onDialogDismissed does not
     * treat those taps as a skip.
     */
    private Boolean enrolClicked = false;

    /**
     * These keys, like the content keys below, are static: values assigned by configure or
     * setEmbargoContent remain for later instances of the dialog until reassigned.
     */
    private static String tableHeadingKey   = "Txt_Embargo_Table_Heading";
    private static String row1HeadingKey    = "Txt_Embargo_Row1_Heading";
    private static String row2HeadingKey    = "Txt_Embargo_Row2_Heading";
    private static String row1DescriptionKey = "Txt_Embargo_Row1_Description";
    private static String row2DescriptionKey = "Txt_Embargo_Row2_Description";

    // Content keys, switched per flow
    private static String titleKey       = "Txt_migrationandroidfp_200_Title";
    private static String descriptionKey = "Txt_migrationandroidfp_200_desc";
    private static String description2Key= "Txt_migrationandroidfp_200_desc1";
    private static String buttonKey      = "Lbl_migrationandroidfp_200_enable";
    private static String headingKey     = "Txt_Heading";
    /**
     * The per-screen string map picked by configure from the outer content map; null when the
     * outer map has no entry for that screen, which makes updateTexts fall back to placeholders.
     */
    private ObservableMap<String, String> contentMap;

    // ── Constructor ───────────────────────────────────────────────────────────

    /**
     * @param context         Activity context
     * @param contents        content map
     * @param enrollListener  notified on verify, enrol and dismiss without enrol
     * @param flowType        flow selecting the content
     * @param deviceChange    selects the device change content for the default flow
     * @param htmlFormat      renders the description as HTML
     * @param logger          instrumentation logger
     * @param rulesManager    decides whether login instrumentation is enabled
     */
    public EduIntroBottomSheetDialog(
            Context context,
            ObservableMap<String, ObservableMap<String, String>> contents,
            SecureActionListener enrollListener,
            String flowType,
            boolean deviceChange,
            boolean htmlFormat,
            AppFlowPerfLogger logger,
            RulesManager rulesManager
    ) {
        // The order below matters: the session store and identity service must be read before
        // loadEmbargoState, and deviceChange and htmlFormat must be set before configure, which
        // reads deviceChange and whose updateTexts reads htmlFormat.
        super(context, R.style.BottomSheetDialog);
        if (context instanceof BaseActivity) {
            sessionStore = ((BaseActivity) context).getStorageSession();
            flowTracker  = ((BaseActivity) context).getAuthManager();
            telletroConfig  = ((BaseActivity) context).getFeatureRules();
        }
        appContext = context;
        loadEmbargoState();
        this.deviceChange = deviceChange;
        // Needed by updateTexts() when building the description
        this.htmlFormat        = htmlFormat;
        configure(contents, flowType);
        this.flowType          = flowType;
        this.action2Listener       = enrollListener;
        this.perfLogger        = logger;
        this.rulesManager      = rulesManager;
        // Inflating and binding last ensures the texts resolved by configure are ready; this call
        // also wires the listeners and captures closeIcon for onCreate.
        setContentView(getLayoutInflater().inflate(R.layout.fragment_onboarding_view, null, false));
    }

    /**
     * Reports an EDU SUCCESS event with the given value to the host activity; nothing happens when
     * the context is not a BaseActivity.
     */
    private void reportSuccess(String value) {
        if (appContext instanceof BaseActivity)
            ((BaseActivity) appContext).transmitLoginEnroll("EDU", "SUCCESS", value,"");
    }


    // ── Configuration ─────────────────────────────────────────────────────────

    private void configure(ObservableMap<String, ObservableMap<String, String>> map, String flow) {
        // The collapse label comes from Signon_210 for every flow and becomes the close icon's
        // content description.
        collapseLabel = getStringOrEmpty(map.get("Signon_210"), "Txt_Collapse");
        headingKey    = "Txt_Heading";

        // The three re-enrolment flows each choose their own map and keys and return;
        // migrationStarted and any other flow fall through to the device-change choice below. A
        // null flow throws from the string switch.
        switch (flow) {
            case "FUIP":
                contentMap    = map.get("ReenrolmentUserCredChg_200");
                titleKey      = "Txt_ReenrolUsrcredchg_200_Title";
                descriptionKey= "Txt_ReenrolUsrcredchg_200_desc";
                description2Key="Txt_ReenrolUsrcredchg_200_desc1";
                buttonKey     = "LLbl_ReenrolUsrcredchg_200_continue";
                updateTexts();
                return;
            case "CSAP":
                contentMap    = map.get("ReenrolmentCSAPErr_200");
                titleKey      = "Txt_ReenrolCSAPErr_200_Title";
                descriptionKey= "Txt_ReenrolCSAPErr_200_desc";
                description2Key="Txt_ReenrolCSAPErr_200_desc1";
                buttonKey     = "Lbl_ReenrolCSAPErr_200_continue";
                updateTexts();
                return;
            case "reenrollStart":
                contentMap    = map.get("Reenrollmenttouchid_200");
                titleKey      = "Txt_reenrollmentandroidfp_200_Title";
                descriptionKey= "Txt_reenrollmentandroidfp_200_desc";
                description2Key="Txt_reenrollmentandroidfp_200_desc1";
                buttonKey     = "Lbl_reenrollmentandroidfp_200_enable";
                updateTexts();
                return;

            case "migrationStarted":
            default:
                break;
        }

        // For example, flow migrationStarted with deviceChange true reads Devicechange_200 with
        // its Hdr, Txt and Btn keys.
        if(!deviceChange) {
            // No device change — use Migrationtouchid_200 content
            contentMap     = map.get("Migrationtouchid_200");
            titleKey       = "Txt_csapmigrationandroidfp_200_Title";
            descriptionKey = "Txt_csapmigrationandroidfp_200_desc";
            description2Key= "Txt_csapmigrationandroidfp_200_desc1";
            buttonKey      = "Lbl_csapmigrationandroidfp_200_enable";
        }
        else {
            // Device change — use Devicechange_200 content
            contentMap     = map.get("Devicechange_200");
            titleKey       = "Hdr_Devicechange_200_Title";
            descriptionKey = "Txt_Devicechange_200_desc1";
            description2Key= "Txt_Devicechange_200_desc2";
            buttonKey      = "Btn_Devicechange_200";
        }

        updateTexts();
    }

    /**
     * Only the keys are swapped here, not contentMap. Embargo strings are therefore read from the
     * map the flow already selected. The description key follows the Telletro flag, and the row 1
     * description key follows the EFR flag.
     */
    private void setEmbargoContent() {
        // Called from updateTexts before any string is read, so these keys override the title,
        // description and button keys configure just chose; headingKey is left unchanged.
        titleKey        = "Txt_Embargo_Heading";
        descriptionKey  = telletroConfig.isTransmitTelletroFVEnabled()
                ? "Txt_Embargo_Description_Telletro"
                : "Txt_Embargo_Description";
        buttonKey       = "Txt_Embargo_CTA_Label";
        tableHeadingKey = "Txt_Embargo_Table_Heading";
        row1HeadingKey  = "Txt_Embargo_Row1_Heading";
        row2HeadingKey  = "Txt_Embargo_Row2_Heading";
        row1DescriptionKey = telletroConfig != null && telletroConfig.isSyroTraEnabled()
                ? "Txt_Embargo_Row1_Description_EFR"
                : "Txt_Embargo_Row1_Description";
        row2DescriptionKey = "Txt_Embargo_Row2_Description";
    }

    /**
     * Returns the mapped value when the key exists, which is null if the map holds null for it,
     * and the missingContent marker when the map is null or lacks the key; buildRows compares
     * against that marker.
     */
    private String getStringOrEmpty(Map<String, String> map, String key) {
        if (map != null && map.containsKey(key)) {
            String value = map.get(key);
            return value;
        }
        return Constants.UiStringConstants.missingContent;
    }


    /**
     * Wired only when requiresIdVerification is true. Marks verification as INITIATE and asks the
     * listener to retry; because requiresIdVerification is set, the dismiss listener then copies
     * that status to idVerificationStatusLog and removes it.
     */
    private void onVerifyClicked(View view) {
        reportSuccess("Call Jwt");
        sessionStore.getStore().putItem("idVerificationStatus", "INITIATE");
        action2Listener.onRetry();
        enrolClicked = true;
        dismiss();
    }

    private static void bindRowHolder(CitiViewHolder cvh, View view, int pos, CitiRecyclerDataItem item) {}

    private static void onRowItemClicked(View view, int pos, CitiRecyclerItem item) {}

    /**
     * Handles the main button: when ID validation is required, either by the identity service or
     * by the profile flags, it marks verification as INITIATE and reports it, then notifies the
     * listener through onDismiss2.
     */
    private void onEnrolClicked(View view) {
        if( LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit Popup Enrol clicked by User"))
            );
        }
        if(flowTracker.isIdValidationRequired() || validationRequired) {
            sessionStore.getStore().putItem("idVerificationStatus", "INITIATE");
            reportSuccess("Show Validation Required");
        }
        action2Listener.onDismiss2();
        // Marks a genuine Enrol tap, so the dismiss listener does not treat it as a skip
        enrolClicked=true;
        dismiss();
    }



    /**
     * Runs for every way the sheet closes: enrol, verify, the close icon, or a back press or
     * outside tap when cancelable.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        // With ID verification in play, the current status is copied to idVerificationStatusLog
        // and the live key removed.
        if(this.requiresIdVerification && this.sessionStore!=null&& sessionStore.getStore()!=null){
            sessionStore.getStore().putItem("idVerificationStatusLog", sessionStore.getStore().getItem("idVerificationStatus"));
            sessionStore.getStore().deleteItem("idVerificationStatus");
        }

        if(!enrolClicked){
            // User dismissed without tapping Enrol
            action2Listener.onComplete2();
            if( LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_AUTHENTICATE_ERROR",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit Popup dismissed without Enrol by User"))
                );
            }
        }
        // Reported on every dismissal; the close icon path already reported EDU_DISMISS in
        // onSkipClicked, so that path reports it twice.
        flowTracker.updateEduStatus("EDU_DISMISS");
    }


    public void setNonCancelable(boolean nonCancelable){
        this.nonCancelable = nonCancelable;
    }

    /**
     * Runs on the first show(), after the constructor's setContentView, so closeIcon is already
     * bound. The sheet locks only when setNonCancelable(true) was called and the identity service
     * marks the education as mandatory; the close icon then becomes INVISIBLE, keeping its space
     * in the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(nonCancelable && flowTracker.isEduMandatory()){
            closeIcon.setVisibility(View.INVISIBLE);
            setCancelable(false);
        }else {
            setCancelable(true);
        }
        // A Dialog runs onCreate once per instance, so EDU_SHOWN is recorded on the first show
        // only.
        flowTracker.updateEduStatus("EDU_SHOWN");
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);

        CUCiruclarProgressButton actionButton = contentView.findViewById(R.id.onboardCta);
        closeIcon = contentView.findViewById(R.id.onboardClose);
        // Any exception from registration is logged and swallowed so the texts and listeners below
        // are still bound.
        try{
            //Enable Glassbox
            glassboxTracker.registerView(contentView,this.getClass().getSimpleName());
        } catch (Exception gcb){
            Logger2.error("EduIntroBottomSheetDialog",gcb.getMessage());
        }
        ((TextView) contentView.findViewById(R.id.onboardTitle)).setText(title);
        ((TextView) contentView.findViewById(R.id.onboardTitle)).setContentDescription(title + "," + headingText);
        TextView onboardSummary = contentView.findViewById(R.id.onboardSummary);
        if(LogUtil.isLoginIntrumentationEnabled(rulesManager)) {
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_BIND_ERROR",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit POPUP appears"))
            );
        }
        // For ID verification the main button is hidden and the verify button shown, both labelled
        // with buttonLabel; the main button still receives its text and listener below but stays
        // GONE.
        if (requiresIdVerification) {
            Button doIdVerification = contentView.findViewById(R.id.doIdVerification);
            actionButton.setVisibility(View.GONE);
            doIdVerification.setVisibility(View.VISIBLE);
            doIdVerification.setText(buttonLabel);
            doIdVerification.setOnClickListener(view -> onVerifyClicked(view));
        }

        // Same condition under which updateTexts loaded the table heading and row strings.
        if (embargoShown || requiresIdVerification) {
            ((TextView) contentView.findViewById(R.id.embargoTableHeading)).setText(tableHeading);
            ((LinearLayout) contentView.findViewById(R.id.stepsContainer)).setVisibility(View.VISIBLE);

            RecyclerView stepsRecycler = contentView.findViewById(R.id.stepsRecycler);
            // With nested scrolling off, the short list scrolls with the sheet rather than on its
            // own.
            stepsRecycler.setNestedScrollingEnabled(false);

            CitiRecyclerAdaptor rowAdaptor = new CitiRecyclerAdaptor(
                    contentView.getContext(),
                    buildRows(),
                    (CitiViewHolder cvh, View view, int pos, CitiRecyclerDataItem item) ->
                            bindRowHolder(cvh, view, pos, item),
                    (View view, int pos, CitiRecyclerItem item) ->
                            onRowItemClicked(view, pos, item)
            );

            stepsRecycler.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            stepsRecycler.setAdapter(rowAdaptor);
        }

        // updateTexts joined the description with <br> or a blank line to match this choice.
        if (htmlFormat) {
            onboardSummary.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            onboardSummary.setText(description);
        }

        actionButton.setText(buttonLabel);
        closeIcon.setContentDescription(collapseLabel);

        actionButton.setOnClickListener(v -> onEnrolClicked(v));
        // Registered here so that every dismissal path reaches onDialogDismissed.
        setOnDismissListener(this::onDialogDismissed);
        closeIcon.setOnClickListener(this::onSkipClicked);
    }

    /**
     * Collects up to two rows in parallel label, description and icon lists, then turns each into
     * a data item whose step icon depends on its position and the total. For example, with both
     * headings present total is 2 and the items get getStepIconRes(2, 0) and getStepIconRes(2, 1);
     * with ID verification but no embargo only row 1 can appear, giving getStepIconRes(1, 0).
     */
    private List<CitiRecyclerItem> buildRows() {
        List<CitiRecyclerItem> rows = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<String> descriptions = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();

        // Row 1 — shown when its heading has content
        if (!TextUtils.isEmpty(row1Heading) && !Constants.UiStringConstants.missingContent.contentEquals(row1Heading)) {
            labels.add(row1Heading);
            descriptions.add(row1Description);
            icons.add(R.drawable.ic_vector_48px_agree);
        }

        // Row 2 — shown only for the embargo content and when its heading has content
        if (embargoShown && !TextUtils.isEmpty(row2Heading) && !Constants.UiStringConstants.missingContent.contentEquals(row2Heading)) {
            labels.add(row2Heading);
            descriptions.add(row2Description);
            icons.add(R.drawable.ic_baseline_lock_48);
        }

        int total = labels.size();
        // With no rows the adapter gets an empty list while the steps container is still made
        // visible.
        if (total == 0) return rows;

        for (int i = 0; i < total; i++) {
            int stepNum = TransmitErrorUtils.getStepIconRes(total, i);
            rows.add(new CitiRecyclerDataItem(69, labels.get(i),
                    descriptions.get(i), null, null, null,
                    icons.get(i), stepNum));
        }
        return rows;
    }

    /**
     * The close icon path reports a CANCEL skip event and leaves enrolClicked false, so the
     * dismiss listener also calls onComplete2.
     */
    private void onSkipClicked(View v) {
        if (appContext instanceof BaseActivity)
            ((BaseActivity) appContext).transmitLoginEnroll("EDU", "CANCEL", "skip","");
        flowTracker.updateEduStatus("EDU_DISMISS");
        dismiss();
    }

    /**
     * Needs sessionStore and flowTracker from the constructor. Both ID flags require face
     * verification enabled and a national-ID tagged profile; requiresIdVerification also needs the
     * profile's face ID flag, so whenever it is true validationRequired is too. With no stored
     * profile both stay false.
     */
    private void loadEmbargoState() {
        embargoShown = flowTracker != null && flowTracker.isEmbargoEnabled();
        if (sessionStore != null && sessionStore.getStore() != null) {
            // Records the embargo decision in the session store under embargoEduShow.
            sessionStore.getStore().putItem("embargoEduShow", embargoShown);
            LoginResponse profile = (LoginResponse)
                    sessionStore.getStore().getItem("ProfileData");
            if (profile != null) {
                requiresIdVerification = flowTracker != null
                        && flowTracker.isFaceVerificationEnabled()
                        && profile.isNationalIdTaggedFlag()
                        && profile.isFaceIdVerificationFlag();
                validationRequired = flowTracker != null
                        && flowTracker.isFaceVerificationEnabled()
                        && profile.isNationalIdTaggedFlag();
            }
        }
    }

    /**
     * Resolves every display string from contentMap with the keys configure set, switching to the
     * embargo keys first when embargo or ID verification applies.
     */
    private void updateTexts() {
        if (embargoShown || requiresIdVerification) {
            setEmbargoContent();
        }
        if (contentMap != null && contentMap.size() > 0) {
            title       = getStringOrEmpty(contentMap, titleKey);
            headingText = getStringOrEmpty(contentMap, headingKey);

            // For example, desc "A" and desc1 "B" give "A", a blank line, then "B" in plain mode,
            // and "A<br>B" in HTML mode.
            if (!htmlFormat) {
                // Plain text → \n\n creates paragraph spacing
                description = getStringOrEmpty(contentMap, descriptionKey)
                        + "\n\n"
                        + getStringOrEmpty(contentMap, description2Key);
            } else {
                // HTML rendering → <br> separates the paragraphs
                description = getStringOrEmpty(contentMap, descriptionKey)
                        + "<br>"
                        + getStringOrEmpty(contentMap, description2Key);
            }

            buttonLabel = getStringOrEmpty(contentMap, buttonKey);
            // Embargo content uses only the first description, so the joined text is replaced, and
            // the table heading and both rows are loaded.
            if (embargoShown || requiresIdVerification) {
                description = getStringOrEmpty(contentMap, descriptionKey);
                tableHeading = getStringOrEmpty(contentMap, tableHeadingKey);
                row1Heading = getStringOrEmpty(contentMap, row1HeadingKey);
                row1Description = getStringOrEmpty(contentMap, row1DescriptionKey);
                row2Heading = getStringOrEmpty(contentMap, row2HeadingKey);
                row2Description = getStringOrEmpty(contentMap, row2DescriptionKey);
            }
        } else {
            // With no strings at all, every visible text becomes the missingContent marker, which
            // also makes buildRows produce no rows; headingText gets a fixed value used only in
            // the title's content description.
            String missingContent = Constants.UiStringConstants.missingContent;
            title             = missingContent;
            headingText       = "heading";
            description       = missingContent;
            buttonLabel       = missingContent;
            if (embargoShown || requiresIdVerification) {
                tableHeading    = missingContent;
                row1Heading     = missingContent;
                row1Description = missingContent;
                row2Heading     = missingContent;
                row2Description = missingContent;
            }
        }
    }

}
