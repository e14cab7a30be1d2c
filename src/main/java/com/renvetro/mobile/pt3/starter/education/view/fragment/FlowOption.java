/*
 * Builds a bottom-sheet dialog that shows one onboarding or security message chosen by an
 * analytics key, optionally with a table of up to three feature rows. The constructor reads
 * session, profile and feature state from a BaseActivity host to set two display flags.
 * loadContent then picks a content block and key names, resolveStrings turns them into texts, and
 * the overridden setContentView writes those texts into the inflated layout and builds the rows.
 * The key names are static fields shared by all instances and rewritten on each construction. CTA
 * and close taps call the listeners set by setClickListeners or setCtaClickListener, then dismiss.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.prelogin.store.FeatureRules;
import analytics.perf.TransmitErrorUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlowOption extends BottomSheetDialog {
    /**
     * The single content block chosen by loadContent; resolveStrings reads every text from it.
     */
    private ObservableMap<String, String> contentMap;

    private String title;
    private String description;
    private String ctaLabel;
    private String collapseLabel;
    private View.OnClickListener closeListener;
    private View.OnClickListener ctaListener;
    /**
     * Comes from the host activity's view model; together with isTransmitIndicatorShown it
     * switches to the embargo keys and the row table.
     */
    private boolean isEmbargoShown = false;
    private StorageSession sessionManager;
    private IdentityServiceApi identityService;
    private FeatureRules configStore;
    /**
     * True only when the identity service is present, the indicator is enabled, and the profile is
     * both national-ID tagged and face-verified.
     */
    private boolean isTransmitIndicatorShown = false;


    /**
     * Static, so a value written by one instance stays in place for the next one until loadContent
     * or useEmbargoKeys overwrites it.
     */
    private static String titleKey = "Txt_migrationandroidfp_700_Title";
    private static String headingKey = "Txt_Heading";
    private static String descriptionKey = "Txt_migrationandroidfp_700_desc";
    private static String doneLabelKey = "Lbl_migration_700_Done";

    private static String embargoTableHeadingKey = "Txt_Embargo_Table_Heading";
    private String embargoTableHeading;
    private static String embargoRow1HeadingKey = "Txt_Embargo_Row1_Heading";
    private String embargoRow1Heading;
    private static String embargoRow2HeadingKey = "Txt_Embargo_Row2_Heading";
    private String embargoRow2Heading;
    private static String embargoRow3HeadingKey = "Txt_Embargo_Row3_Heading";
    private String embargoRow3Heading;
    private static String embargoRow1DescriptionKey = "Txt_Embargo_Row1_Description";
    private String embargoRow1Description;
    private static String embargoRow2DescriptionKey = "Txt_Embargo_Row2_Description";
    private String embargoRow2Description;
    private static String embargoRow3DescriptionKey = "Txt_Embargo_Row3_Description";
    private String embargoRow3Description;
    /**
     * Accessibility heading read from headingKey; if the block is empty it falls back to the
     * literal "heading".
     */
    private String heading;
    private boolean isDeviceChange;
    /**
     * With a host that is not a BaseActivity, both flags stay false and no session data is read,
     * so only the plain message shows.
     */
    public FlowOption(Context context, ObservableMap<String, ObservableMap<String, String>> contentMap, String analyticsKey, boolean isDeviceChange) {
        super(context, R.style.ThemeOverlay_App_BottomSheetDialog);
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = ((BaseActivity) context);
            sessionManager = baseActivity.getStorageSession();
            isEmbargoShown = baseActivity.getViewModel().isEmbargoEduShown(sessionManager);
            identityService = baseActivity.getAuthManager();
            configStore = baseActivity.getFeatureRules();
            if (sessionManager != null && sessionManager.getStore() != null) {
                // Stores the embargo decision in the session so other screens can read it.
                sessionManager.getStore().put("embargoEduShow", isEmbargoShown);
                LoginResponse loginResponse = (LoginResponse) sessionManager.getStore().get("ProfileData");
                if (loginResponse != null) {
                    isTransmitIndicatorShown = (identityService != null && identityService.isTransmitIndicatorEnabled() && loginResponse.isNationalIdTaggedFlag() && loginResponse.isFaceIdVerificationFlag());
                }
            }
        }
        // Must be set before loadContent, whose default branch reads it to choose between the
        // migration and device-change blocks.
        this.isDeviceChange=isDeviceChange;
        loadContent(contentMap, analyticsKey);
        // Runs last because the overridden setContentView reads the texts that loadContent
        // resolved.
        setContentView(getLayoutInflater().inflate(R.layout.layout_esf_feature_onboarding_face_auth, null, false));
    }
    private void loadContent(ObservableMap<String, ObservableMap<String, String>> contentMap, String analyticsKey) {
        // The close icon's accessibility label comes from the separate "Signon_210" block; a null
        // outer map would throw here, and a null analyticsKey would throw at the switch below.
        this.collapseLabel = getValue(contentMap.get("Signon_210"), "Txt_Collapse") ;
        // headingKey is reset on each construction because it is static.
        headingKey =  "Txt_Heading";
        switch (analyticsKey) {

            // "migrationStarted" and any unrecognised key share this branch, so an unknown key
            // still shows the migration or device-change message.
            case "migrationStarted":
            default:
                if(!isDeviceChange) {

                    this.contentMap = contentMap.get("Migrationandroidfp_700");
                    titleKey = "Txt_csapmigrationandroidfp_700_Title";
                    descriptionKey = "Txt_csapmigrationandroidfp_700_desc";
                    doneLabelKey = "Lbl_csapmigration_700_Done";
                }else{

                    this.contentMap = contentMap.get("Devicechange_700");
                    titleKey = "Hdr_Devicechange_700_Title";
                    descriptionKey = "Txt_Devicechange_700_desc";
                    doneLabelKey = "Btn_Devicechange_700";

                }
                resolveStrings();
                break;
            // Each named case only picks a block and three keys; resolveStrings may then replace
            // the keys with embargo ones.
            case "enhanced_security":
                this.contentMap = contentMap.get("TransmitIndicator_700");
                titleKey = "Txt_Embargo_Heading";
                descriptionKey = "Txt_Embargo_Description";
                doneLabelKey = "Txt_Embargo_CTA_Label";
                resolveStrings();
                break;
            case "FUIP":
                this.contentMap = contentMap.get("ReenrolUsrcredchg_700");
                titleKey = "Txt_ReenrolUsrcredchg_700_Title";
                descriptionKey = "Txt_ReenrolUsrcredchg_700_desc";
                doneLabelKey = "Lbl_ReenrolUsrcredchg_700_Done";
                resolveStrings();

                break;
            case "reenrollEnd":
                this.contentMap = contentMap.get("Reenrollmentandroidfp_700");
                titleKey = "Txt_reenrollmentandroidfp_700_Title";
                descriptionKey = "Txt_reenrollmentandroidfp_700_desc";
                doneLabelKey = "Lbl_reenrollment_700_Done";
                resolveStrings();

                break;
            case "CSAP":
                this.contentMap = contentMap.get("ReenrolCSAPErr_700");
                titleKey = "Txt_ReenrolCSAPErr_700_Title";
                descriptionKey = "Txt_ReenrolCSAPErr_700_desc";
                doneLabelKey = "Lbl_ReenrolCSAPErr_700_Done";
                resolveStrings();
                break;
        }

    }
    /**
     * Resets the title, description, CTA and all table keys to the embargo set; the content block
     * chosen by the case stays the same, so these keys are looked up in that block.
     */
    private void useEmbargoKeys() {
        titleKey = "Txt_Embargo_Heading";
        descriptionKey = "Txt_Embargo_Description";
        doneLabelKey = "Txt_Embargo_CTA_Label";
        embargoTableHeadingKey = "Txt_Embargo_Table_Heading";
        embargoRow1HeadingKey = "Txt_Embargo_Row1_Heading";
        embargoRow2HeadingKey = "Txt_Embargo_Row2_Heading";
        embargoRow3HeadingKey = "Txt_Embargo_Row3_Heading";
        embargoRow1DescriptionKey = "Txt_Embargo_Row1_Description";
        embargoRow2DescriptionKey = "Txt_Embargo_Row2_Description";
        embargoRow3DescriptionKey = "Txt_Embargo_Row3_Description";
    }
    /**
     * Returns the placeholder when the map is null or lacks the key; a present key with a null
     * value yields null.
     */
    private String getValue(Map<String, String> objMap, String objKey) {
        return (objMap != null && objMap.containsKey(objKey)) ? objMap.get(objKey) : Constants.UiStringConstants.missingContent;
    }
    /**
     * Passed to the adapter as its bind callback and left empty, so no extra per-row binding
     * happens here.
     */
    private static void bindRowItem(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem dataItem) {
        //Do nothing
    }
    /**
     * Passed as the row-click callback and left empty, so tapping a row does nothing.
     */
    private static void bindRowClick(View view, int position, CitiRecyclerItem data) {
        //Do nothing
    }
    /**
     * The listener is read at click time, so one set after construction still takes effect; the
     * dialog closes whether or not a listener is set.
     */
    private void onCloseClicked(View v) {
        if (closeListener != null) {
            closeListener.onClick(v);
        }
        dismiss();
    }
    private void onCtaClicked(View v) {
        if (ctaListener != null) {
            ctaListener.onClick(v);
        }
        dismiss();
    }
    private void resolveStrings() {
        // Either flag replaces the case's own keys with the embargo keys before any lookup.
        if (isEmbargoShown || isTransmitIndicatorShown) {
            useEmbargoKeys();
        }
        // Row fields are filled only when a flag is set; otherwise they stay null, and
        // buildRecyclerItems skips null headings as empty.
        if (contentMap != null && contentMap.size() > 0) {
            this.title = getValue(this.contentMap, titleKey);
            this.heading = getValue(this.contentMap, headingKey);
            this.description = getValue(this.contentMap, descriptionKey);
            this.ctaLabel = getValue(this.contentMap, doneLabelKey);
            if (isEmbargoShown || isTransmitIndicatorShown) {
                this.embargoTableHeading = getValue(this.contentMap, embargoTableHeadingKey);
                this.embargoRow1Heading = getValue(this.contentMap, embargoRow1HeadingKey);
                this.embargoRow1Description = getValue(this.contentMap, embargoRow1DescriptionKey);
                this.embargoRow2Heading = getValue(this.contentMap, embargoRow2HeadingKey);
                this.embargoRow2Description = getValue(this.contentMap, embargoRow2DescriptionKey);
                this.embargoRow3Heading = getValue(this.contentMap, embargoRow3HeadingKey);
                this.embargoRow3Description = getValue(this.contentMap, embargoRow3DescriptionKey);
            }
        } else {
            // An empty or missing block makes every text the placeholder, which buildRecyclerItems
            // then filters out of the rows.
            this.title = this.description = this.ctaLabel = Constants.UiStringConstants.missingContent;
            this.heading = "heading";
            if (isEmbargoShown || isTransmitIndicatorShown) {
                this.embargoTableHeading = this.embargoRow1Heading = this.embargoRow1Description = this.embargoRow2Heading = this.embargoRow2Description = this.embargoRow3Heading = this.embargoRow3Description = Constants.UiStringConstants.missingContent;
            }
        }
    }
    /**
     * Builds parallel heading, description and icon lists and then one item per index. For
     * example, with the embargo flag on, the indicator flag off and rows 1 and 2 resolved, it
     * returns two items, with the password and ID-card icons at positions 0 and 1.
     */
    private List<CitiRecyclerItem> buildRecyclerItems() {
        List<CitiRecyclerItem> recyclerItemList = new ArrayList<>();
        List<String> headingList = new ArrayList<>();
        List<String> subHeadingList = new ArrayList<>();
        List<Integer> imageList = new ArrayList<>();
        // Row 1 needs the embargo flag, row 3 needs the indicator flag, and row 2 needs only a
        // real heading; a heading equal to the placeholder is dropped.
        if (isEmbargoShown) {
            if (!TextUtils.isEmpty(embargoRow1Heading) && !embargoRow1Heading.contentEquals(Constants.UiStringConstants.missingContent)) {
                headingList.add(embargoRow1Heading);
                subHeadingList.add(embargoRow1Description);
                imageList.add(R.drawable.password_check);
            }

        }
        if (!TextUtils.isEmpty(embargoRow2Heading) && !embargoRow2Heading.contentEquals(Constants.UiStringConstants.missingContent)) {
            headingList.add(embargoRow2Heading);
            subHeadingList.add(embargoRow2Description);
            imageList.add(R.drawable.id_card);
        }
        if (isTransmitIndicatorShown && !TextUtils.isEmpty(embargoRow3Heading) && !embargoRow3Heading.contentEquals(Constants.UiStringConstants.missingContent)) {
            headingList.add(embargoRow3Heading);
            subHeadingList.add(embargoRow3Description);
            imageList.add(R.drawable.ic_face);
        }
        int rowCount = headingList.size();
        int position = 0;
        // No qualifying rows gives an empty list, so the adapter shows nothing.
        if (rowCount == position) {
            return recyclerItemList;
        }
        while (position < rowCount) {
            // The step icon depends on both the total row count and the index, so a row's icon can
            // change when other rows are added or dropped.
            int corner = TransmitErrorUtils.getStepIconRes(rowCount, position);
            CitiRecyclerDataItem itemDataHolder = new CitiRecyclerDataItem(69, headingList.get(position), subHeadingList.get(position), null, null, null, imageList.get(position), corner);
            recyclerItemList.add(itemDataHolder);
            position++;
        }
        return recyclerItemList;
    }
    /**
     * Uses one listener for both close and CTA; setCtaClickListener can then replace only the CTA
     * one.
     */
    public void setClickListeners(View.OnClickListener l) {
        this.ctaListener = l;
        this.closeListener = l;
    }
    public void setCtaClickListener(View.OnClickListener ctaListener) {
        this.ctaListener = ctaListener;
    }
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        Button btnCta = view.findViewById(R.id.btnCta);
        // The view with id description receives the title and the one with id title receives the
        // description; the accessibility text joins title and heading with a comma, as in
        // "Title,Heading".
        TextView heading = view.findViewById(R.id.description);
        heading.setText(title);
        heading.setContentDescription(title + "," + this.heading);
        TextView txtTitle = view.findViewById(R.id.title);
        txtTitle.setText(description);
        btnCta.setText(ctaLabel);
        ivClose.setContentDescription(collapseLabel);
        // The table is shown only when a flag is set; it then takes the place of the feature icon.
        if (isEmbargoShown || isTransmitIndicatorShown) {

            TextView testTableHeading = view.findViewById(R.id.txt_embargo_table_heading);
            testTableHeading.setText(embargoTableHeading);
            LinearLayout embargoTableLayout = view.findViewById(R.id.linLayoutTransmit);
            embargoTableLayout.setVisibility(View.VISIBLE);
            ImageView ivFeatureIcon = view.findViewById(R.id.ivFeatureIcon);
            ivFeatureIcon.setVisibility(View.GONE);
            RecyclerView recyclerView = view.findViewById(R.id.rv_timeline);
            // Turning off nested scrolling lets the rows scroll with the sheet instead of on their
            // own.
            recyclerView.setNestedScrollingEnabled(false);
            CitiRecyclerAdaptor recyclerAdapter = new CitiRecyclerAdaptor(view.getContext(), buildRecyclerItems(), (holder, view1, position, dataItem) -> bindRowItem(holder, view1, position, dataItem), (view1, position, data) -> bindRowClick(view1, position, data));
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setAdapter(recyclerAdapter);
        }
        // Listeners go on last, after all views are filled; each tap runs the stored listener and
        // then dismisses.
        ivClose.setOnClickListener(this::onCloseClicked);
        btnCta.setOnClickListener(this::onCtaClicked);
    }
}
