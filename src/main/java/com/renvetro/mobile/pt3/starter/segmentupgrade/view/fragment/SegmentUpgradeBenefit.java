/*
 * Renders a segment upgrade page that sits inside a ViewPager; its artwork, background and texts
 * depend on the customer segment given to newInstance. onCreate copies the segment and card-holder
 * flag out of the arguments. onCreateView picks images for CITI_PRIORITY, CITI_GOLD or
 * CITI_BIZ_GOLD, CITI_CPC, or the feature-flagged upgrade layout, and observes the view model's
 * content LiveData so bindContent can fill titles and button labels from the keyed map whenever
 * content arrives. Skip records an analytics state and routes to PFM onboarding or a dashboard,
 * while Next moves the enclosing ViewPager forward one page. getViewModel sets the viewModel
 * field, so it must run before the observer and click handlers use it.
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
import androidx.viewpager.widget.ViewPager;

import app.analytics2.AnalyticsTracker;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentupgradebenefitBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import dashboard.DashboardViewModel;
import app.login3.LoginNavigationControllerImpl;
import app.analytics6.SegmentUpgradeAnalytics;

import javax.inject.Inject;
import javax.inject.Named;

public class SegmentUpgradeBenefit extends BaseBindingFragment<DashboardViewModel, FragmentSegmentupgradebenefitBinding> {
    /**
     * Assigned only as a side effect of getViewModel; it stays null until onCreateView calls that
     * at the binding step, and every later use reads this field.
     */
    private DashboardViewModel viewModel;

    /**
     * Holds the data-binding inflation, whose root is not the view that onCreateView returns.
     */
    private FragmentSegmentupgradebenefitBinding binding;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory fragmentFactory;

    @Inject
    LoginNavigationControllerImpl router;

    /**
     * Segment code from the arguments; it may be null, so every comparison on it is null-guarded
     * and case-insensitive.
     */
    private String segment;
    /**
     * Picks between the two dashboard routes on Skip when PFM onboarding is off; a missing
     * argument key leaves it false.
     */
    boolean isCardHolder = false;

    /**
     * putBoolean takes a primitive, so passing a null Boolean throws a NullPointerException at the
     * unboxing; the two keys written here are the ones onCreate and onCreateView read back.
     */
    public static SegmentUpgradeBenefit newInstance(String segment, Boolean isCardHolder) {
        SegmentUpgradeBenefit f = new SegmentUpgradeBenefit();
        Bundle bundle = new Bundle();
        bundle.putString("custSegment", segment);
        bundle.putBoolean("isCardHolder", isCardHolder);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected DashboardViewModel getViewModel() {
        // The provider is scoped to this fragment, so repeated calls return the same
        // DashboardViewModel instance for it.
        viewModel = ViewModelProviders.of(this, fragmentFactory).get(DashboardViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance, or given equivalent arguments, before onCreate runs.
        segment = getArguments().getString("custSegment");
        isCardHolder = getArguments().getBoolean("isCardHolder");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_segmentupgradebenefit, container, false);
        // Calling getViewModel here is what assigns the viewModel field that the observer, the
        // branches and the click handlers below dereference.
        binding.setViewModel(getViewModel());
        Bundle analyticsData = getArguments();
        if (analyticsData != null) {
            // Reads the same key onCreate already read; the same bundle is kept below as
            // finalAnalyticsData and handed to the PFM route.
            isCardHolder = analyticsData.getBoolean("isCardHolder");
        }

        // A second inflation of the same layout: every widget below is found on this tree, and
        // this tree is the view returned, so it is the one displayed.
        View view = inflater.inflate(R.layout.fragment_segmentupgradebenefit, container, false);
        TextView contentView = view.findViewById(R.id.tv_fragTitle);
        TextView contSubTitle = view.findViewById(R.id.tv_fragSubTitle);
        TextView contSubTitle2 = view.findViewById(R.id.tv_fragSubTitle2);
        ImageView imgTop = view.findViewById(R.id.iv_upgradeBenImg);
        Button txtSkip = view.findViewById(R.id.bt_skip);
        Button txtNext = view.findViewById(R.id.bt_next);

        ConstraintLayout constrLayout = view.findViewById(R.id.segmentCitiPrivilege);
        ImageView ivTextImage = view.findViewById(R.id.iv_upgradeBenText);

        // The observer is bound to the fragment's view lifecycle. Text is applied whenever content
        // arrives, independent of the artwork chosen below.
        viewModel.getContentLiveData().observe(getViewLifecycleOwner(), contentInfo -> bindContent(contentView, contSubTitle, contSubTitle2, txtSkip, txtNext, contentInfo));

        // First artwork chain, matched in any letter case (for example "citi_gold" selects the
        // gold branch); any other segment keeps the layout's default images here.
        if (segment != null && segment.equalsIgnoreCase("CITI_PRIORITY")) {
            // IMAGE
            imgTop.setImageResource(R.drawable.segment_upgrade_citi_priority_benefits_2);

            // BACKGROUND IMAGE
            constrLayout.setBackgroundResource(R.drawable.background_citi_priority);

            // TEXT IMAGE
            ivTextImage.setImageResource(R.drawable.citi_priority_large3x_light);

        } else if (segment != null && (segment.equalsIgnoreCase("CITI_GOLD") || segment.equalsIgnoreCase("CITI_BIZ_GOLD"))) {
            // With the debit card face flag on, the gold card image is used as is; otherwise a
            // draft image is shown with adjustViewBounds, so the view follows the drawable's
            // aspect ratio.
            if(viewModel.isDebitCardFaceUpgradeEnabled()) {
                imgTop.setImageResource(R.drawable.segment_upgraded_dratfcitigold);
            } else {
                imgTop.setImageResource(R.drawable.segment_upgraded_draft_2);
                imgTop.setAdjustViewBounds(true);
            }

            // BACKGROUND IMAGE
            constrLayout.setBackgroundResource(R.drawable.background_citi_gold);

            // TEXT IMAGE
            ivTextImage.setImageResource(R.drawable.citi_gold_large3x_light);
        }

        final Bundle finalAnalyticsData = analyticsData;
        String citiPriCapiSegment = segment;
        // This chain is independent of the one above. CITI_CPC picks its image by flag priority:
        // debit face first, then the CPC benefit image, then the default. Any other segment,
        // CITI_PRIORITY and CITI_GOLD included, reaches the supported branch when
        // isSegmentUpgradeSupported is true, and that branch replaces the artwork set above.
        if(citiPriCapiSegment!=null && citiPriCapiSegment.equalsIgnoreCase("CITI_CPC")) {
            if(viewModel.isDebitCardFaceUpgradeEnabled()) {
                imgTop.setImageResource(R.drawable.segment_upgraded_dratfcitigold);
            }else if(viewModel.isCpcBenefitImageEnabled()) {
                imgTop.setImageResource(R.drawable.segment_upgraded_draft_2);
            } else {
                imgTop.setImageResource(R.drawable.segment_upgrade_benefit2);
            }
            constrLayout.setBackgroundResource(R.drawable.background_citi_cpc);
            ivTextImage.setImageResource(R.drawable.citi_gold_large3x_light);
        }
        else if(viewModel.isSegmentUpgradeSupported()){
            // The top image is stretched to full width with zero margins and FIT_XY, so it fills
            // the width whatever its aspect ratio; the cast below needs the image's parent to be a
            // ConstraintLayout.
            ViewGroup.LayoutParams parameter = imgTop.getLayoutParams();
            parameter.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgTop.setLayoutParams(parameter);

            ConstraintLayout.LayoutParams paramsPrik = (ConstraintLayout.LayoutParams) imgTop.getLayoutParams();
            paramsPrik.setMargins(0,0,0,0);
            imgTop.setLayoutParams(paramsPrik);

            // The drawable is resolved by UIUtils.getDVPImage from this page's screen key.
            imgTop.setImageResource(UIUtils.getDVPImage("dvp_intro_screen2", getContext()));
            imgTop.setScaleType(ImageView.ScaleType.FIT_XY);
            ivTextImage.setImageResource(R.drawable.citi_priority_large3x_light);
            // The color lookup needs an attached activity; without one, the background set by the
            // layout or by the chains above stays.
            if (getActivity() != null) {
                constrLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.route_blue));
            }
        }

        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label turns gray only outside the supported-upgrade flow, just before
                // navigation leaves the page.
                if(!viewModel.isSegmentUpgradeSupported()) {
                    txtSkip.setTextColor(Color.GRAY);
                }
                // Tracked before routing, using SegmentUpgradeAnalytics tracking data for index 1.
                analytics.trackStateWithData(null, SegmentUpgradeAnalytics.getTrackingData(1));
                // Routing priority: PFM onboarding wins when enabled and receives the arguments
                // bundle; otherwise card holders go to openNativeDashboardOrWeb and all others to
                // openDashboard.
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

        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes this page's root view is a direct child of a ViewPager; any other parent
                // type throws ClassCastException. For example, from item 1 this selects item 2.
                ViewPager viewPager = (ViewPager) getView().getParent();
                if (viewPager != null) viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        return view;
    }

    /**
     * Lets SegmentUpgradeObserver render the observed content through bindContent.
     */
    public static void applyContent(SegmentUpgradeBenefit benefit, TextView txtTitle, TextView txtSubTitle, TextView txtSubTitle2, Button txtSkip, Button txtNext, ObservableMap<String, String> contentInfo) {
        // Forwards to the private bindContent, which reads this fragment's segment and viewModel
        // fields, so it only gives a full result after onCreate and getViewModel have run.
        benefit.bindContent(txtTitle, txtSubTitle, txtSubTitle2, txtSkip, txtNext, contentInfo);
    }

    /**
     * Does nothing when the map is null. The segment branches copy values straight from the map,
     * so a missing key shows empty text. The supported branch and both button labels go through
     * getContent, so a missing key shows the missing-content placeholder instead.
     */
    private void bindContent(TextView txtTitle, TextView txtSubTitle, TextView txtSubTitle2, Button txtSkip, Button txtNext, ObservableMap<String, String> contentInfo) {
        if (contentInfo !=null ) {
            if (this.segment!=null && this.segment.equalsIgnoreCase("CITI_PRIORITY")) {
                txtTitle.setText(contentInfo.get("Lbl_CP2_Header"));
                txtSubTitle.setText(contentInfo.get("Lbl_CP2_Header1"));
                txtSubTitle2.setText(contentInfo.get("Lbl_CP2_Detail"));
            } else if (this.segment!=null && (this.segment.equalsIgnoreCase("CITI_GOLD") || this.segment.equalsIgnoreCase("CITI_BIZ_GOLD"))) {
                txtTitle.setText(contentInfo.get("Lbl_CG2_Header"));
                // Gold and CPC headers use one fixed ARGB color; the priority branch keeps the
                // layout's text colors.
                txtTitle.setTextColor(Color.parseColor("#FFB4975A"));
                txtSubTitle.setText(contentInfo.get("Lbl_CG2_Header1"));
                txtSubTitle.setTextColor(Color.parseColor("#FFB4975A"));
                txtSubTitle2.setText(contentInfo.get("Lbl_CG2_Detail"));
            }
            String citiPrivCapScreen = this.segment;
            // As in onCreateView, this chain is separate from the one above: for any non-CPC
            // segment with isSegmentUpgradeSupported true, the texts and styling below overwrite
            // what the first chain set.
            if (citiPrivCapScreen != null && citiPrivCapScreen.equalsIgnoreCase("CITI_CPC")) {
                txtTitle.setText(contentInfo.get("Lbl_CPC2_Header"));
                txtTitle.setTextColor(Color.parseColor("#FFB4975A"));
                txtSubTitle.setText(contentInfo.get("Lbl_CPC2_Header1"));
                txtSubTitle.setTextColor(Color.parseColor("#FFB4975A"));
                txtSubTitle2.setText(contentInfo.get("Lbl_CPC2_Detail"));
            }
            else if(viewModel.isSegmentUpgradeSupported()){
                // Title and subtitles switch to wrap-content sizing, with top margins of spacing_8
                // and spacing_6 and no minimum height, so each block shrinks to its text; the
                // casts need ConstraintLayout parents.
                ViewGroup.LayoutParams parameter = txtTitle.getLayoutParams();
                parameter.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                txtTitle.setLayoutParams(parameter);

                txtTitle.setText(this.getContent(contentInfo.get("Lbl_CDVP2_Header")));

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) txtSubTitle.getLayoutParams();
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.spacing_8), 0, 0);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                txtSubTitle.setLayoutParams(params);

                txtSubTitle.setText(this.getContent( contentInfo.get("Lbl_CDVP2_Header1")));

                //SubTitle description
                ConstraintLayout.LayoutParams paramss = (ConstraintLayout.LayoutParams) txtSubTitle2.getLayoutParams();
                paramss.setMargins(0, getResources().getDimensionPixelSize(R.dimen.spacing_6), 0, 0);
                txtSubTitle2.setLayoutParams(paramss);
                txtSubTitle2.setMinHeight(0);
                txtSubTitle2.setMinimumHeight(0);

                txtSubTitle2.setText(this.getContent(contentInfo.get("Txt_CitiPlus_Intro_Desc3")));

                // Font and color lookups need a context, so this styling is skipped when the
                // fragment is not attached to an activity.
                if (getActivity() != null) {
                    Typeface myCustomFont = ResourcesCompat.getFont(getActivity(),R.font.opensans_semibold);
                    txtTitle.setTypeface(myCustomFont);
                    txtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

                    txtSubTitle.setTypeface(myCustomFont);
                    txtSubTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

                    txtSubTitle2.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_55_));

                    txtSkip.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    txtNext.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                }
            }
            // Button labels come from the CP1 keys for every segment, including when the map is
            // missing those keys.
            txtSkip.setText(this.getContent( contentInfo.get("Lbl_CP1_Skip")));
            txtNext.setText(this.getContent( contentInfo.get("Lbl_CP1_Next")));
        }
    }

    /**
     * Returns Constants.UiStringConstants.missingContent for null or empty input, for example a
     * key absent from the map; any other string is returned unchanged.
     */
    public String getContent(String mContent) {
        if(TextUtils.isEmpty(mContent)) {
            return Constants.UiStringConstants.missingContent;
        }
        return mContent;
    }
}
