/*
 * Hosts the pay screen: a header, a tab strip and a view pager with two pages, a postpaid bill
 * list and a prepaid top-up page. Each time the view model's contentLoaded signal fires, the
 * header and tab labels are read from viewModel.content and setupViewPager builds both page
 * fragments. Each page gets this fragment as its visibility listener. The pages then call
 * setProgressVisible to hide or restore the header and tabs, and setEnabledState toggles the
 * full-screen loader. viewModel is assigned only in getViewModel, so that must run before
 * onActivityCreated subscribes to it.
 */
package com.renvetro.mobile.payment.id_payments.view;

import app.payment.qr.PaymentUtils;

import navigation2.DashboardView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.AnalyticsTracker;

import app.payment.di2.ProgressListener;
import app.payment.di2.VisibilityListener;

import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseBinding;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidBillListFragment;
import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupFragment;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import constants.PaymentConstants.DefaultStrings;

import paymentsummary.SummaryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class IDPayBaseFragment extends PaymentBaseFragment<IDPayBaseFragmentViewModel, FragmentPayBaseBinding> implements ProgressListener, VisibilityListener {

    FragmentPayBaseBinding binding;
    /**
     * Two placeholder titles, used until setupViewPager replaces the array with the loaded labels.
     */
    String[] tabTitles = new String[]{DefaultStrings.DEFAULT_VALUE, DefaultStrings.DEFAULT_VALUE};

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Used for clearing the back stack, disabling navigation and opening deep links; event
     * tracking goes through eventTracker instead.
     */
    @Inject
    DashboardView analyticsTracker;

    private IDPayBaseFragmentViewModel viewModel;

    @Inject AnalyticsTracker eventTracker;
    Bundle args;

    public static IDPayBaseFragment newInstance(){
        return new IDPayBaseFragment();
    }
    /**
     * Returning true marks every touch on the root as handled, so it is not passed further up the
     * view hierarchy.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent){
        return true;
    }

    @Override
    protected IDPayBaseFragmentViewModel getViewModel(){
        // Stores the instance in the field as well as returning it, because onActivityCreated
        // reads viewModel directly.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(IDPayBaseFragmentViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on every emission, not only the first, so each change rebuilds the pager with new
        // page fragments and a new adapter.
        viewModel.contentLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean contentLoaded) {
                binding.citiHeaderPay.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("PayBills_120",
                        "Lbl_UBP_PayHeader", viewModel.content, DefaultStrings.DEFAULT_VALUE));
                // Title order must match the page order in setupViewPager: bills first, prepaid
                // top-up second.
                List<String> titleList = new ArrayList<>();
                titleList.add(PaymentUtils.getMapValueOrDefault("PayBills_120",
                        "Lbl_UBP_BillsTab", viewModel.content, DefaultStrings.DEFAULT_VALUE));
                titleList.add(PaymentUtils.getMapValueOrDefault("PayBills_120",
                                "Lbl_payBills120_PrepaidTopUp", viewModel.content,
                                DefaultStrings.DEFAULT_VALUE));
                setupViewPager(titleList);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureSoftInput();
    }

    private void configureSoftInput() {
        getActivity().getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        //Animate out when there is an active activity
        if (!enter && getActivity() != null && nextAnim == 0) {
            // Only exit transitions that have no animation of their own get the slide-down;
            // entering transitions and explicit animations pass through unchanged.
            nextAnim = R.anim.anim_slide_down;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        args = getArguments();
        binding = FragmentPayBaseBinding.inflate(inflater, container, false);
        // The root consumes all touches so they stop at this screen rather than reaching views
        // behind it.
        binding.getRoot().setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
        return binding.getRoot();
    }

    @Override
    public void onFragmentResumed() {
        // Each resume clears the navigation back stack and then records a "pay" link event with no
        // extra data.
        analyticsTracker.clearBackStack();
        eventTracker.trackLinkWithData("pay", null);
    }

    private void setupViewPager(List<String> title) {
        // The theme is applied before the child fragments and adapter are created.
        ThemeManager.setTheme(getActivity());
        List<Fragment> dashboardList = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        List<String> pageNames = new ArrayList<>();

        IDPostPaidBillListFragment recentPayments = IDPostPaidBillListFragment.newInstance();
        // Hands this fragment in as the page's ProgressListener, which the page calls when its
        // search bar gains focus or is cancelled.
        recentPayments.setVisibilityListener(this);
        Bundle argumentBundle = new Bundle();
        IDPrepaidTopupFragment topupFragment = IDPrepaidTopupFragment.newInstance();
        topupFragment.setVisibilityListener(this);
        Bundle topupFragmentBundle = new Bundle();

        recentPayments.setArguments(argumentBundle);
        recentPayments.setCallback(this);
        dashboardList.add(recentPayments);
        topupFragment.setArguments(topupFragmentBundle);
        topupFragment.setCallback(this);
        dashboardList.add(topupFragment);
        // The loaded labels replace the placeholder array; with the list built in
        // onActivityCreated this holds two entries.
        this.tabTitles = title.toArray(new String[0]);

        SummaryPagerAdapter adapter =
                new SummaryPagerAdapter(getChildFragmentManager(), getActivity(), dashboardList, 2);
        binding.citiViewPager.setAdapter(adapter);
        // The tab layout is linked only after the adapter is set, and setTabs then applies the
        // loaded titles.
        binding.citiTabLayoutPay.setupWithViewPager(binding.citiViewPager);
        binding.citiTabLayoutPay.setTabs(this.tabTitles);
        binding.citiHeaderPay.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is disabled before the deep link to the bill dashboard is opened.
                analyticsTracker.disableNavigation();
                analyticsTracker.openDeepLink("payBillDashBoard");
            }
        });

        binding.citiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // true hides the header and tabs, as when a page's search bar takes focus; false shows
        // them again after cancel.
        if(isVisible) {
            binding.citiHeaderPay.setVisibility(View.GONE);
            binding.citiTabLayoutPay.setVisibility(View.GONE);
        }else {
            binding.citiHeaderPay.setVisibility(View.VISIBLE);
            binding.citiTabLayoutPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Entering sets a white status bar; exiting restores the colour resolved from the theme's
        // citiBgStart attribute.
        CitiStatusBarUtil.setStatusBarColor(getActivity(),
                getResources().getColor(R.color.white),
                false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        CitiStatusBarUtil.setStatusBarColor(getActivity(),
                resolveThemeColorForStatusBar(
                        getContext().getTheme(),
                        R.attr.citiBgStart),
                true);
    }

    @Override
    public void setEnabledState(boolean enabled) {
        // true shows the transparent loader over the screen and false hides it; the loader is
        // looked up by id on every call.
        if (enabled) {
            ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).showTransparentLoading();
        } else {
            ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).hideLoading();
        }
    }
}
