/*
 * Renders a segment upgrade page with a single Get Started button that routes the user onward.
 * onCreate copies the segment and card-holder flag from the arguments. onCreateView chooses the
 * top image and background for CITI_PRIORITY, CITI_GOLD or CITI_BIZ_GOLD, CITI_CPC, or the
 * feature-flagged upgrade layout, and observes the view model's content LiveData so bindContent
 * can set the titles and button label from the keyed map. The button routes to PFM onboarding or
 * to one of two dashboards, depending on view model flags and the card-holder flag. getViewModel
 * sets the viewModel field that the rest of the code dereferences, so it must run first.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentupgradecardBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import dashboard.DashboardViewModel;
import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

public class SegmentUpgradeCard extends BaseBindingFragment<DashboardViewModel, FragmentSegmentupgradecardBinding> {
    /**
     * Assigned only by getViewModel; it is null until onCreateView calls that during binding.
     */
    private DashboardViewModel viewModel;
    /**
     * Holds the data-binding inflation; the view returned by onCreateView is a separate inflation.
     */
    private FragmentSegmentupgradecardBinding binding;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory fragmentFactory;

    @Inject
    LoginNavigationControllerImpl router;

    /**
     * May be null; every comparison is null-guarded and ignores letter case.
     */
    private String segment;
    /**
     * Chooses the dashboard route when PFM onboarding is off; it is false if the argument key is
     * absent.
     */
    boolean isCardHolder = false;

    /**
     * A null Boolean throws a NullPointerException when putBoolean unboxes it; the keys match
     * those read in onCreate.
     */
    public static SegmentUpgradeCard newInstance(String segment, Boolean isCardHolder) {
        SegmentUpgradeCard f = new SegmentUpgradeCard();
        Bundle bundle = new Bundle();
        bundle.putString("custSegment", segment);
        bundle.putBoolean("isCardHolder", isCardHolder);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected DashboardViewModel getViewModel() {
        // Fragment-scoped, so each call returns the same DashboardViewModel for this fragment.
        viewModel = ViewModelProviders.of(this, fragmentFactory).get(DashboardViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, which newInstance supplies; without them this dereferences null.
        segment = getArguments().getString("custSegment");
        isCardHolder = getArguments().getBoolean("isCardHolder");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_segmentupgradecard, container, false);
        // getViewModel is called here for its side effect of setting the viewModel field used
        // below.
        binding.setViewModel(getViewModel());
        Bundle analyticsData = getArguments();
        if (analyticsData != null) {
            isCardHolder = analyticsData.getBoolean("isCardHolder");
        }
        // The widgets are looked up on this second inflation, and it is the view returned and
        // displayed.
        View view = inflater.inflate(R.layout.fragment_segmentupgradecard, container, false);
        TextView contentView = view.findViewById(R.id.tv_cardTitle);
        TextView contSubTitle = view.findViewById(R.id.tv_cardSubTitle);
        TextView contSubTitle2 = view.findViewById(R.id.tv_cardSubTitle2);
        ImageView imgTop = view.findViewById(R.id.iv_segupgradecard);
        Button txtGetStarted = view.findViewById(R.id.bt_card);

        // Captured for the click handler, which forwards the whole arguments bundle to openPfm.
        final Bundle finalAnalyticsData = analyticsData;
        ConstraintLayout constrLayout = view.findViewById(R.id.constrLayout);
        // Runs whenever content is published while the fragment's view lifecycle is active.
        viewModel.getContentLiveData().observe(getViewLifecycleOwner(), (contentInfo) -> {
            bindContent(contentView, contSubTitle, contSubTitle2, txtGetStarted, contentInfo);
        });

        // CITI_PRIORITY gets its own card image and background; any other segment not matched by
        // either chain keeps the layout defaults.
        if (segment != null && segment.equalsIgnoreCase("CITI_PRIORITY")) {
            // IMAGE
            imgTop.setImageResource(R.drawable.segment_upgrade_citi_priority_3_v1);

            // BACKGROUND IMAGE
            constrLayout.setBackgroundResource(R.drawable.background_citi_priority_card);
        } else if (segment != null && (segment.equalsIgnoreCase("CITI_GOLD") || segment.equalsIgnoreCase("CITI_BIZ_GOLD"))) {
            // The debit card face flag switches both the card image and the background for gold
            // segments.
            if(viewModel.isDebitCardFaceUpgradeEnabled()) {
                imgTop.setImageResource(R.drawable.segment_upgraded_card_citigold);
                constrLayout.setBackgroundResource(R.drawable.background_citi_gold);
            } else {
                imgTop.setImageResource(R.drawable.segment_upgrade_citi_gold_3);

                // BACKGROUND IMAGE
                constrLayout.setBackgroundResource(R.drawable.background_citi_priority);
                // Two background calls in a row: the second replaces the first, so
                // citigold_background is the one shown.
                constrLayout.setBackgroundResource(R.drawable.citigold_background);
            }
        }
        String citiPriSegment = segment;
        // Separate from the chain above: for any non-CPC segment, CITI_PRIORITY and CITI_GOLD
        // included, the supported branch runs when isSegmentUpgradeSupported is true and
        // overwrites the image and background chosen there.
        if(citiPriSegment!=null && citiPriSegment.equalsIgnoreCase("CITI_CPC")) {
            if(viewModel.isDebitCardFaceUpgradeEnabled()) {
                imgTop.setImageResource(R.drawable.segment_upgraded_card_citigold);
                constrLayout.setBackgroundResource(R.drawable.background_citi_cpc);
            }else {
                // Without debit face, the CPC benefit image flag decides between the gold card
                // image and the CPC default image.
                if (viewModel.isCpcBenefitImageEnabled()) {
                    imgTop.setImageResource(R.drawable.segment_upgrade_citi_gold_3);
                } else {
                    imgTop.setImageResource(R.drawable.segment_upgrade_cpc3);
                }
                constrLayout.setBackgroundResource(R.drawable.background_citi_priority);
                // The second background call wins, so cpc_background is shown.
                constrLayout.setBackgroundResource(R.drawable.cpc_background);
            } }
        else if(viewModel.isSegmentUpgradeSupported()){
            // Full width, zero margins, FIT_XY and adjustViewBounds off, so the image is stretched
            // to fill its bounds rather than keeping its aspect ratio; the cast needs a
            // ConstraintLayout parent.
            ViewGroup.LayoutParams parameter = imgTop.getLayoutParams();
            parameter.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgTop.setLayoutParams(parameter);

            ConstraintLayout.LayoutParams paramsPrik = (ConstraintLayout.LayoutParams) imgTop.getLayoutParams();
            paramsPrik.setMargins(0,0,0,0);
            imgTop.setLayoutParams(paramsPrik);

            imgTop.setImageResource(UIUtils.getDVPImage("dvp_intro_screen3", getContext()));
            imgTop.setScaleType(ImageView.ScaleType.FIT_XY);
            imgTop.setAdjustViewBounds(false);

            if (getActivity() != null) {
                // Needs an attached activity to resolve the color; otherwise the background set
                // above stays.
                constrLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.route_blue));
            }
        }
        txtGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label turns gray only when the supported-upgrade flow is off, just
                // before navigating.
                if(!viewModel.isSegmentUpgradeSupported()) {
                    txtGetStarted.setTextColor(Color.GRAY);
                }
                // No analytics event is sent on this button; routing prefers PFM onboarding, then
                // card holders to openNativeDashboardOrWeb, else openDashboard.
                if(viewModel.isPfmOnboardingEnabled()){
                    router.openPfm(finalAnalyticsData);
                } else {
                    if (isCardHolder) {
                        router.openNativeDashboardOrWeb();
                    } else {
                        router.openDashboard();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Does nothing for a null map. Segment texts are copied directly, so missing keys leave empty
     * text. The supported branch and the button label use getContent, so missing keys show the
     * placeholder.
     */
    private void bindContent(TextView txtTitle, TextView txtSubTitle, TextView txtSubTitle2, Button txtGetStarted, ObservableMap<String, String> contentInfo) {
        if (contentInfo !=null ) {
            if (this.segment!=null && this.segment.equalsIgnoreCase("CITI_PRIORITY")) {
                txtTitle.setText(contentInfo.get("Lbl_CP3_Header"));
                txtSubTitle.setText(contentInfo.get("Lbl_CP3_Header1"));
                txtSubTitle2.setText(contentInfo.get("Lbl_CP3_Detail"));
            } else if (this.segment!=null && (this.segment.equalsIgnoreCase("CITI_GOLD") || this.segment.equalsIgnoreCase("CITI_BIZ_GOLD"))) {
                txtTitle.setText(contentInfo.get("Lbl_CG3_Header"));
                txtTitle.setTextColor(Color.parseColor("#FFB4975A"));
                txtSubTitle.setText(contentInfo.get("Lbl_CG3_Header1"));
                txtSubTitle.setTextColor(Color.parseColor("#FFB4975A"));
                txtSubTitle2.setText(contentInfo.get("Lbl_CG3_Detail"));
            }
            String citiPrivCapSegment = segment;
            // Independent of the chain above, so with isSegmentUpgradeSupported true, any non-CPC
            // segment gets the supported texts and styling, replacing the earlier texts.
            if (citiPrivCapSegment != null && citiPrivCapSegment.equalsIgnoreCase("CITI_CPC")) {
                txtTitle.setText(contentInfo.get("Lbl_CPC3_Header"));
                txtTitle.setTextColor(Color.parseColor("#FFB4975A"));
                txtSubTitle.setText(contentInfo.get("Lbl_CPC3_Header1"));
                txtSubTitle.setTextColor(Color.parseColor("#FFB4975A"));
                txtSubTitle2.setText(contentInfo.get("Lbl_CPC3_Detail"));
            }else if(viewModel.isSegmentUpgradeSupported()){
                // Width set to wrap content and all minimum sizes set to zero, so the title and
                // subtitle shrink to their text; spacing_8 and spacing_6 set the top gaps.
                ViewGroup.LayoutParams parameter = txtTitle.getLayoutParams();
                parameter.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                txtTitle.setLayoutParams(parameter);

                txtTitle.setMinHeight(0);
                txtTitle.setMinimumHeight(0);
                txtTitle.setMinWidth(0);
                txtTitle.setMinimumWidth(0);

                txtTitle.setText(this.getContent(contentInfo.get("Lbl_CDVP3_Header")));

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) txtSubTitle.getLayoutParams();
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.spacing_8), 0, 0);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                txtSubTitle.setLayoutParams(params);
                txtSubTitle.setMinHeight(0);
                txtSubTitle.setMinimumHeight(0);
                txtSubTitle.setMinWidth(0);
                txtSubTitle.setMinimumWidth(0);

                txtSubTitle.setText(this.getContent( contentInfo.get("Lbl_CDVP3_Header1")));
                //SubTitle description
                ConstraintLayout.LayoutParams paramss = (ConstraintLayout.LayoutParams) txtSubTitle2.getLayoutParams();
                paramss.setMargins(0, getResources().getDimensionPixelSize(R.dimen.spacing_6), 0, 0);
                txtSubTitle2.setLayoutParams(paramss);
                txtSubTitle2.setMinHeight(0);
                txtSubTitle2.setMinimumHeight(0);

                txtSubTitle2.setText(this.getContent( contentInfo.get("Txt_CitiPlus_Intro_Desc4")));
                // The font and colors need a context, so they are only applied while the fragment
                // is attached to an activity.
                if (getActivity() != null) {
                    Typeface myCustomFont = ResourcesCompat.getFont(getActivity(),R.font.opensans_semibold);
                    txtTitle.setTypeface(myCustomFont);
                    txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

                    txtSubTitle.setTypeface(myCustomFont);
                    txtSubTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

                    txtSubTitle2.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_55_));

                    txtGetStarted.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                }
            }
            // The button label uses the CP3 key for every segment, falling back to the
            // missing-content placeholder.
            txtGetStarted.setText(this.getContent( contentInfo.get("Lbl_CP3_GetStarted")));
        }
    }

    /**
     * Null or empty input returns Constants.UiStringConstants.missingContent; any other string is
     * returned as is.
     */
    public String getContent(String mContent) {
        if(TextUtils.isEmpty(mContent)) {
            return Constants.UiStringConstants.missingContent;
        }
        return mContent;
    }
}
