/*
 * Hosts the segment upgrade pages in a ViewPager and reports which pages the user reaches.
 * onCreate reads the segment and card-holder flag from the arguments. onCreateView sends an entry
 * event and hands both values to a SegmentUpgradePagerAdapter on the child fragment manager, and a
 * page listener sends one event the first time each of pages 1 and 2 is selected. Event names and
 * the entry status bar color depend on isDvpSegment, which combines the segment with two feature
 * rules; on exit the status bar returns to the theme's primary color.
 */
package com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.AnalyticsTracker;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import rules.RulesManager;
import app.segmentupgrade.SegmentUpgradePagerAdapter;

import javax.inject.Inject;

public class SegmentUpgradeFragment extends BaseFragment {
    private String customerSegment;

    private Boolean isCardHolder = false;
    private Boolean welcomeShown = false;

    /**
     * Once-only guards for the page events; they live on this fragment instance and are not saved
     * to any bundle here.
     */
    private Boolean insightShown = false;
    private Boolean masterCardShown = false;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    RulesManager ruleConfig;

    /**
     * Exact, case-sensitive and null-safe match, so "citi_dvp" or a null segment gives false.
     * Either feature rule is enough, and the rules are queried on every call rather than cached.
     */
    private boolean isDvpSegment() {
        return TextUtils.equals(customerSegment, "CITI_DVP") && (RuleUtils.isFeatureRuleEnable("isDVPSegmentUpgradeSupported", ruleConfig) || RuleUtils.isFeatureRuleEnable("isNTBSegmentUpgradeSupported", ruleConfig));
    }

    public static SegmentUpgradeFragment newInstance(Bundle bundle) {
        SegmentUpgradeFragment f = new SegmentUpgradeFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected BaseViewModel getViewModel() {
        // No view model is supplied to the base class.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These argument keys are not the ones the child pages use; a missing key gives a null
        // segment and a false flag.
        customerSegment = getArguments().getString("customerSegment");
        isCardHolder = getArguments().getBoolean("IsCardHolder");
    }

    /**
     * True only on the first call, so the insight event is sent at most once per fragment
     * instance.
     */
    public boolean markInsightShown() {
        if (!insightShown) {
            insightShown = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean markMasterCardShown() {
        if (!masterCardShown) {
            masterCardShown = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sent every time the view is created, for example again after the view is rebuilt from
        // the back stack, whereas the page events below are limited by the guards.
        if(isDvpSegment()) {
            analytics.trackLinkWithData("segment_upgrade_dvp_intro_one", null);
        } else {
            analytics.trackLinkWithData("segment_upgrade_welcome", null);
        }
        View view = inflater.inflate(R.layout.fragment_segmentupgrade, container, false);
        ViewPager viewpager = view.findViewById(R.id.viewpager);
        // Uses the child fragment manager, so the pages share this fragment's lifecycle.
        viewpager.setAdapter(new SegmentUpgradePagerAdapter(getChildFragmentManager(), customerSegment, isCardHolder));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so 1 is the second page and 2 the third; page 0 sends
                // nothing here because its event goes out in onCreateView. For example, swiping 0,
                // 1, 0, 1 sends one insight event.
                if (position == 1) {
                    if(markInsightShown()) {
                        if(isDvpFragment(SegmentUpgradeFragment.this)) {
                            analytics.trackLinkWithData("segment_upgrade_dvp_intro_two", null);
                        } else {
                            analytics.trackLinkWithData("segment_upgrade_insight", null);
                        }
                    }
                } else if (position == 2) {
                    if(markMasterCardShown()) {
                        if(isDvpFragment(SegmentUpgradeFragment.this)) {
                            analytics.trackLinkWithData("segment_upgrade_dvp_intro_three", null);
                        } else {
                            analytics.trackLinkWithData("segment_upgrade_master_card", null);
                        }
                    }
                }
            }
        });

        return view;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        if (getActivity() != null) {
            // DVP segments get a translucent status bar with the sign-on header color; all others
            // get the theme's colorPrimary.
            if(isDvpSegment()) {
                CitiStatusBarUtil.setTranslucent(getActivity());
                CitiStatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.sign_on_header_bg_color), false);
            } else {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.colorPrimary), true);
            }
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (getActivity() != null) {
            // Resets to the theme's colorPrimary for every segment, undoing the DVP entry color.
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.colorPrimary), true);
        }
    }

    /**
     * Static entry used by the page listener; it evaluates the segment and rules at the moment a
     * page is selected.
     */
    static boolean isDvpFragment(SegmentUpgradeFragment segmentUpgradeFragment) {
       return segmentUpgradeFragment.isDvpSegment();
    }
}
