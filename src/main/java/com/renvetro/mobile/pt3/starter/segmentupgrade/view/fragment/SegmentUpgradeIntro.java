/*
 * Shows the first page of a segment-upgrade introduction inside a ViewPager. It picks the artwork,
 * background and corner icon from the customer segment in its arguments and from flags on the
 * DashboardViewModel, then fills the greeting, header and benefit texts each time the view model's
 * content LiveData emits a map. newInstance stores the segment and the card-holder flag as
 * arguments, onCreate reads them back, and onCreateView builds the screen. Skip records an
 * analytics state and leaves for PFM onboarding or a dashboard, while Next moves the parent
 * ViewPager forward one page.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentupgradeintroBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.login3.LoginNavigationControllerImpl;
import app.analytics2.AnalyticsTracker;
import app.analytics6.SegmentUpgradeAnalytics;
import dashboard.DashboardViewModel;

import javax.inject.Inject;
import javax.inject.Named;

public class SegmentUpgradeIntro extends BaseBindingFragment<DashboardViewModel, FragmentSegmentupgradeintroBinding> {
    /**
     * Given the view model in onCreateView; the hierarchy that is populated and returned comes
     * from a separate inflation of the same layout.
     */
    private FragmentSegmentupgradeintroBinding binding;
   /**
    * Set only as a side effect of getViewModel, so it stays null until onCreateView calls that
    * method.
    */
   private DashboardViewModel viewModel;
    /**
     * Segment code from the custSegment argument, always compared case-insensitively; null or
     * unlisted values get none of the priority, gold or CPC styling.
     */
    private String segment;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Decides between the two dashboard routes when Skip is pressed; read from the arguments in
     * onCreate and again in onCreateView.
     */
    boolean isCardHolder = false;


    /**
     * Gets the DashboardViewModel scoped to this fragment through the injected factory and caches
     * it in viewModel; repeated calls return the same instance the provider keeps for this
     * fragment.
     */
    @Override
    protected DashboardViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardViewModel.class);
        return viewModel;
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment, and its
     * arguments carry the state.
     */
    public SegmentUpgradeIntro() {
    }

    /**
     * putBoolean unboxes isCardHolder, so passing a null Boolean throws NullPointerException here.
     */
    public static SegmentUpgradeIntro newInstance(String seg, Boolean isCardHolder) {

        SegmentUpgradeIntro fragment = new SegmentUpgradeIntro();
        Bundle args = new Bundle();
        args.putString("custSegment", seg);
        args.putBoolean("isCardHolder", isCardHolder);
        fragment.setArguments(args);
        return fragment;
    }

    public String getContent(String text) {
        if (TextUtils.isEmpty(text)) {
            return Constants.UiStringConstants.missingContent;
        } else return text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must carry the Bundle
        // built by newInstance.
        segment = getArguments().getString("custSegment");
        isCardHolder = getArguments().getBoolean("isCardHolder");


    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getViewModel also assigns viewModel, which the observer and the flag checks below need,
        // so this call must stay before them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_segmentupgradeintro, container, false);
        binding.setViewModel(getViewModel());
        // isCardHolder is read again here, this time with a null check, and the bundle is captured
        // for the Skip handler.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isCardHolder = bundle.getBoolean("isCardHolder");
        }

        // Every view looked up below comes from this inflation, which is the view returned to the
        // framework.
        View rootView = inflater.inflate(R.layout.fragment_segmentupgradeintro, container, false);

        TextView feature = rootView.findViewById(R.id.textView2);

        TextView dear = rootView.findViewById(R.id.textView);
        TextView desc = rootView.findViewById(R.id.desc);
        TextView afterdesc = rootView.findViewById(R.id.afterdesc);
        ImageView gatoImgVw = rootView.findViewById(R.id.gatoImgVw);
        TextView imgDes = rootView.findViewById(R.id.imgDes);
        Button skip = rootView.findViewById(R.id.skipcitiPlusTxtVw);
        Button next = rootView.findViewById(R.id.nextcitiPlusTxtVw);
        ImageView cornerIcon = rootView.findViewById(R.id.corner_icon);
        RelativeLayout baseLayout = rootView.findViewById(R.id.base_layout);

        // Observed with the fragment's view lifecycle as owner. Texts are rebound on every content map
        // change.
        viewModel.getContentLiveData().observe(getViewLifecycleOwner(), new Observer<ObservableMap>() {
            @Override
            public void onChanged(ObservableMap observableMap) {
                // Uses the views captured in this call; a null map leaves them unchanged.
                bindIntroTexts(dear, feature, desc, afterdesc, imgDes, skip, next, observableMap);
            }
        });

        // Matching ignores case, so "citi_gold" also takes the gold branch.
        if (segment != null) {
            if (segment.equalsIgnoreCase("CITI_PRIORITY")) {
                gatoImgVw.setImageResource(R.drawable.cp_intro);
                imgDes.setText("");
                imgDes.setVisibility(View.INVISIBLE);
                baseLayout.setBackgroundResource(R.drawable.cp_background);
                cornerIcon.setImageResource(R.drawable.ic_base_layout_from_pt1_1);
            } else if (segment.equalsIgnoreCase("CITI_GOLD") || segment.equalsIgnoreCase("CITI_BIZ_GOLD")) {
                // With debit card face upgrade enabled, the gold segments reuse the priority
                // artwork instead of the stacked gold card.
                if (viewModel.isDebitCardFaceUpgradeEnabled())
                    gatoImgVw.setImageResource(R.drawable.priority_intro);
                else gatoImgVw.setImageResource(R.drawable.citigold_intro_stack_card);
                imgDes.setText("");
                imgDes.setVisibility(View.INVISIBLE);
                baseLayout.setBackgroundResource(R.drawable.citi_gold_background);
                cornerIcon.setImageResource(R.drawable.banking_icon);
            }
        }
        // This chain is independent of the one above: a priority or gold segment with segment
        // upgrade supported also enters the else-if below, which replaces its image, background
        // and corner icon with the DVP style.
        if (segment != null && segment.equalsIgnoreCase("CITI_CPC")) {
            // For CITI_CPC, debit card face upgrade takes precedence, then the CPC benefit-image
            // flag, then the prestige card stack; only the benefit-image case hides imgDes.
            if (viewModel.isDebitCardFaceUpgradeEnabled()) {
                gatoImgVw.setImageResource(R.drawable.priority_card_stack);
            } else {
                if (viewModel.isCpcBenefitImageEnabled()){
                    gatoImgVw.setImageResource(R.drawable.citigold_intro_stack_card);
                    imgDes.setText("");
                    imgDes.setVisibility(View.INVISIBLE);
                }
                else {
                    gatoImgVw.setImageResource(R.drawable.citi_prestige_card_stack);
                }
            }
            baseLayout.setBackgroundResource(R.drawable.citi_cpc_background);
            cornerIcon.setImageResource(R.drawable.banking_icon);
        }else if (viewModel.isSegmentUpgradeSupported()) {
            // Margins are zeroed and the image stretched with FIT_XY so the DVP artwork fills the
            // view's bounds; the cast requires the image view's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gatoImgVw.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            gatoImgVw.setLayoutParams(lp);
            gatoImgVw.setImageResource(UIUtils.getDVPImage("dvp_intro_screen1", getContext()));
            gatoImgVw.setScaleType(ImageView.ScaleType.FIT_XY);
            imgDes.setText("");
            // GONE rather than INVISIBLE, so imgDes takes no space in this layout.
            imgDes.setVisibility(View.GONE);
            cornerIcon.setImageResource(R.drawable.ic_base_layout_from_pt1_1);
            // The colour lookup needs a Context; with no Activity attached, the background stays
            // as the layout defines it.
            if (getActivity() != null) {
                baseLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dvpImageBackground));
            }


        }

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewModel.isSegmentUpgradeSupported()) {
                    skip.setTextColor(Color.GRAY);
                }

                // Analytics is recorded before navigating, with a null first argument and the
                // tracking data returned for 0.
                analytics.trackStateWithData(null, SegmentUpgradeAnalytics.getTrackingData(0));
                // PFM onboarding wins whenever it is enabled, whatever isCardHolder says;
                // otherwise card holders go to openNativeDashboardOrWeb and everyone else to
                // openDashboard. The bundle given to openPfm is the arguments captured in
                // onCreateView.
                if (viewModel.isPfmOnboardingEnabled()) {
                    navigator.openPfm(bundle);
                }
                else if (isCardHolder) navigator.openNativeDashboardOrWeb();
                else navigator.openDashboard();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the root view to sit directly inside a ViewPager, or the cast throws
                // ClassCastException; the null check covers only a view with no parent.
                ViewPager vp = ((ViewPager) getView().getParent());
                if (vp != null) {
                    // Moves forward one page, for example from page 0 to page 1.
                    vp.setCurrentItem(vp.getCurrentItem() + 1);
                }
            }
        });
        return rootView;
    }

    /**
     * Texts follow the same two independent chains as the images, so a priority or gold segment
     * with segment upgrade supported gets its own texts first and then has them overwritten by the
     * DVP texts.
     */
    private void bindIntroTexts(TextView dear, TextView feature, TextView desc, TextView afterdesc, TextView imgDes, Button skip, Button next, ObservableMap observableMap) {
        if (observableMap != null) {
            if (segment != null && segment.equalsIgnoreCase("CITI_PRIORITY")) {


                // Priority greets with getWelcomeTitle, gold and CPC with getWelcomeSubtitle, and
                // the DVP case with getWelcomeDescription.
                dear.setText((String) observableMap.get("Lbl_CP1_Hello") + " " + viewModel.getWelcomeTitle());
                // Headers and benefit text are cast straight from the map without getContent, so a
                // missing key passes null to setText, which shows empty text.
                feature.setText((CharSequence) observableMap.get("Lbl_CP1_Header"));

                desc.setText((CharSequence) observableMap.get("Lbl_CP1_Header1"));


                afterdesc.setText((CharSequence) observableMap.get("Lbl_CP1_Benefit"));
            } else if (segment != null && (segment.equalsIgnoreCase("CITI_GOLD") || segment.equalsIgnoreCase("CITI_BIZ_GOLD"))) {
                dear.setText((String) observableMap.get("Lbl_CG1_Hello") + " " + viewModel.getWelcomeSubtitle());
                // Gold tints the greeting, header and description with one fixed colour, while
                // afterdesc keeps its layout colour.
                dear.setTextColor(Color.parseColor("#FFB4975A"));
                feature.setText((CharSequence) observableMap.get("Lbl_CG1_Header"));
                feature.setTextColor(Color.parseColor("#FFB4975A"));

                desc.setText((CharSequence) observableMap.get("Lbl_CG1_Header1"));
                desc.setTextColor(Color.parseColor("#FFB4975A"));

                afterdesc.setText((CharSequence) observableMap.get("Lbl_CG1_Benefit"));
            }
            // CPC is the only segment that also sets the imgDes text, which stays visible unless
            // onCreateView hid it under the benefit-image flag.
            if (segment !=null && segment.equalsIgnoreCase("CITI_CPC")){
                dear.setText((String) observableMap.get("Lbl_CPC1_Hello") + " " + viewModel.getWelcomeSubtitle());
                dear.setTextColor(Color.parseColor("#FFB4975A"));
                feature.setText((CharSequence) observableMap.get("Lbl_CPC1_Header"));
                feature.setTextColor(Color.parseColor("#FFB4975A"));

                desc.setText((CharSequence) observableMap.get("Lbl_CPC1_Header1"));
                desc.setTextColor(Color.parseColor("#FFB4975A"));

                afterdesc.setText((CharSequence) observableMap.get("Lbl_CPC1_Benefit"));

                imgDes.setText((CharSequence) observableMap.get("Lbl_CPC1_ImgDes"));

            }else if (viewModel.isSegmentUpgradeSupported()) {
                // DVP texts go through getContent, so absent keys show the placeholder, and
                // String.format joins each pair with one space: "A" and "B" give "A B".
                dear.setText(String.format("%s %s", getContent((String) observableMap.get("Txt_CitiPlus_Intro_Desc1")), viewModel.getWelcomeDescription()));

                // The width changes to WRAP_CONTENT and both the TextView and View minimum sizes
                // are zeroed, since either limit alone would stop the header from shrinking to its
                // text.
                ViewGroup.LayoutParams layoutParams = feature.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                feature.setLayoutParams(layoutParams);

                feature.setMinHeight(0);
                feature.setMinimumHeight(0);
                feature.setMinWidth(0);
                feature.setMinimumWidth(0);
                feature.setText(String.format("%s %s", getContent((String) observableMap.get("Lbl_CDVP1_Header")), getContent((String) observableMap.get("Lbl_CDVP1_Header1"))));

                // desc is removed from the layout because the DVP header pair is shown together in
                // feature.
                desc.setVisibility(View.GONE);

                afterdesc.setMinHeight(0);
                afterdesc.setMinimumHeight(0);
                afterdesc.setText(getContent((String) observableMap.get("Txt_CitiPlus_Intro_Desc2")));
                // The colours and the font need a Context; with no Activity attached, the texts
                // keep their layout styling.
                if (getActivity() != null) {
                    dear.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dvpIntroDearTextColor));
                    feature.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dvpIntroFeatureTextColor));
                    feature.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.citi_regular));
                    afterdesc.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dvpIntroDearTextColor));
                    skip.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dvpIntroFeatureTextColor));
                    next.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dvpIntroFeatureTextColor));

                }
            }
            // These labels are set after both chains, so every segment gets them from the CP1
            // keys; the DVP branch above only changes their colour.
            skip.setText(getContent((String) observableMap.get("Lbl_CP1_Skip")));
            next.setText(getContent((String) observableMap.get("Lbl_CP1_Next")));
        }
    }
}
