/*
 * Shows a welcome screen after a customer segment downgrade, styled by the segment passed in its
 * arguments. onCreate reads the segment and card-holder flag. onCreateView inflates the layout,
 * picks a header image for the segment, observes the welcome view model's content to fill the
 * texts, and wires the button to a dashboard route. Analytics records one link event each time the
 * view is created.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSegmentdowngradeBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import dashboard.WelcomeViewModel;

import javax.inject.Inject;
import javax.inject.Named;

public class SegmentDowngradeFragment extends BaseBindingFragment<WelcomeViewModel,
        FragmentSegmentdowngradeBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned only in getViewModel, so that method must have run before onCreateView reads this
     * field.
     */
    WelcomeViewModel viewModel;
    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    AnalyticsTracker analytics;
    private String customerSegment;
    
    /**
     * Chooses the button's destination: card holders go to openNativeDashboardOrWeb, everyone else
     * to openDashboard.
     */
    private Boolean isCardHolder = false;

    /**
     * The caller uses this factory to attach the arguments bundle; onCreate needs that bundle to
     * be non-null.
     */
    public static SegmentDowngradeFragment newInstance(Bundle bundle) {
        SegmentDowngradeFragment fragment = new SegmentDowngradeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WelcomeViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(WelcomeViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBoolean returns false when "IsCardHolder" is absent, so a missing flag routes the
        // button to openDashboard.
        customerSegment = getArguments().getString("customerSegment");
        isCardHolder = getArguments().getBoolean("IsCardHolder");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = null;

        view = inflater.inflate(R.layout.fragment_segmentdowngrade, container, false);

        TextView title = (TextView) view.findViewById(R.id.welcome);
        TextView header = (TextView) view.findViewById(R.id.dcHeader);
        TextView detail = (TextView) view.findViewById(R.id.bannerDetails);
        final Button button = (Button) view.findViewById(R.id.dowmgradeActionBtn);
        RelativeLayout imgHeader = (RelativeLayout) view.findViewById(R.id.dcImgHeader);

        // Observed with the view lifecycle owner, so updates stop once the view is destroyed and
        // never reach the text views captured here after that.
        viewModel.getContentLiveData()
                .observe(getViewLifecycleOwner(), observableMap -> {
                    updateSegmentViews(title, header, detail, button, observableMap);
                });

        // Segment codes match case-insensitively. Blue and business blue share one image and
        // priority uses another. A segment matching none keeps the layout's default background.
        if (customerSegment != null && (customerSegment.equalsIgnoreCase("CITI_BLUE") ||
                customerSegment.equalsIgnoreCase("CITI_BIZ_BLUE"))) {
            imgHeader.setBackgroundResource(R.drawable.bgartimage_blue);
        } else if (customerSegment != null && customerSegment.equalsIgnoreCase("CITI_PRIORITY")) {
            imgHeader.setBackgroundResource(R.drawable.bgconcierge);
        }

        // The gold check is a separate if, but a segment cannot equal both a blue and a gold code,
        // so at most one background is set.
        if (customerSegment != null && (customerSegment.equalsIgnoreCase("CITI_GOLD") ||
                customerSegment.equalsIgnoreCase("CITI_BIZ_GOLD"))) {
            imgHeader.setBackgroundResource(R.drawable.gold_bg);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Graying the text is the only feedback before navigation, and nothing here resets
                // it.
                button.setTextColor(Color.GRAY);
                if(isCardHolder){
                    navigator.openNativeDashboardOrWeb();
                }else{
                    navigator.openDashboard();
                }
            }
        });
        analytics.trackLinkWithData("segment_downgrade_welcome", null);
        return view;
    }

    private void updateSegmentViews(TextView title,
                                    TextView header,
                                    TextView detail,
                                    Button button,
                                    ObservableMap content) {

        // A null map leaves all texts as inflated.
        if (content != null) {
            String customerSegment = this.customerSegment;

            if (customerSegment != null && (customerSegment.equalsIgnoreCase("CITI_BLUE") ||
                    customerSegment.equalsIgnoreCase("CITI_BIZ_BLUE"))) {
                // String concatenation turns a missing label into the text "null" instead of
                // failing.
                title.setText(content.get("Lbl_DCB_Hello") + " " + viewModel.getWelcomeTitle());
                header.setText((CharSequence) content.get("Lbl_DCB_Header"));
                detail.setText((CharSequence) content.get("Lbl_DCB_Detail"));
            } else if (customerSegment != null && customerSegment.equalsIgnoreCase("CITI_PRIORITY")) {
                title.setText(content.get("Lbl_DCP_Hello") + " " + viewModel.getWelcomeTitle());
                header.setText((CharSequence) content.get("Lbl_DCP_Header"));
                detail.setText((CharSequence) content.get("Lbl_DCP_Detail"));
            }

            if (customerSegment != null && (customerSegment.equalsIgnoreCase("CITI_GOLD") ||
                    customerSegment.equalsIgnoreCase("CITI_BIZ_GOLD"))) {
                // The gold branch uses the welcome subtitle where the blue and priority branches
                // use the welcome title.
                title.setText(content.get("Lbl_DCG_Hello") + " " + viewModel.getWelcomeSubtitle());
                // The gold colour is given as an ARGB hex string and applied only to the title and
                // header.
                title.setTextColor(android.graphics.Color.parseColor("#FFB4975A"));
                header.setText((CharSequence) content.get("Lbl_DCG_Header"));
                header.setTextColor(android.graphics.Color.parseColor("#FFB4975A"));
                detail.setText((CharSequence) content.get("Lbl_DCG_Detail"));
            }
            // The button label always comes from the blue key "Lbl_DCB_GetStarted", for every
            // segment. It is set even when no segment branch matched.
            button.setText((CharSequence) content.get("Lbl_DCB_GetStarted"));
        }
    }
}
