/*
 * Hosts the pay screen: a view pager of cards, bills and loans pages under a header and tab bar.
 * Once the view model reports content loaded, the observer gathers three tab labels and setupPages
 * builds the pages, drops some by feature flag and account eligibility, and wires the adapter,
 * tabs, analytics and page-change refreshes. The viewModel field is set in getViewModel, which
 * onCreateView calls, so it is ready before onActivityCreated registers the observer. The
 * refresh-cards-bills-loans flag picks between two layouts: a toggle tab bar with a restyled
 * header, or the plain tab bar that setProgressVisible hides while progress shows.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.AnalyticsTracker;
import app.payment.di2.ProgressListener;
import app.payment.di2.RefreshCallback;
import app.payment.di2.VisibilityListener;
import navigation2.DashboardView;
import paymentsummary.SummaryPagerAdapter;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseBinding;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsFragment;
import com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsListFragment;
import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinFragment;
import com.renvetro.mobile.payment.pay.payloans.view.PayLoansFragment;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import constants.PaymentConstants;

public class PayBaseFragment extends CommonBaseBindingFragment<PayViewModel, FragmentPayBaseBinding> implements ProgressListener, VisibilityListener {

    /**
     * Factory qualified as FRAGMENT; getViewModel uses it to obtain the PayViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView pageTracker;
    @Inject
    AnalyticsTracker analytics;

    FragmentPayBaseBinding binding;
    private PayViewModel viewModel;
    /**
     * These flags are read from the arguments in onCreateView, and a missing key reads as false.
     */
    private boolean isOnlyBillsAllowed;
    private boolean isFromPaymentRefreshFlow;
    private boolean showBills;
    Bundle arguments;
    /**
     * Placeholder labels until setupPages replaces them with the titles left after pages are
     * dropped; setupViewPager hands this array to the tab layout.
     */
    String[] tabTitles = new String[]{PaymentConstants.DefaultStrings.DEFAULT_TEXT, PaymentConstants.DefaultStrings.DEFAULT_TEXT, PaymentConstants.DefaultStrings.DEFAULT_TEXT};

    public static PayBaseFragment newInstance() {
        return new PayBaseFragment();
    }

    /**
     * Called from onCreate, so the window's soft input mode is set before any view is created.
     */
    private void configureSoftInput() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Builds pages in the fixed order cards, bills, loans and trims titles by index to match, so
     * titles must arrive as [Card, Bills, Loans]. Example: refresh flag on, card cluster present,
     * eligible loan but toggle hidden gives pages [cards, bills], titles [Card, Bills] and
     * pageCount 2.
     */
    private void setupPages(List<String> titles) {

        ThemeManager.setTheme(getActivity());
        List<Fragment> pages = new ArrayList<>();

        PaymentBaseFragment dradeLinFragment = DradeLinFragment.newInstance(arguments);
        dradeLinFragment.setCallback(this);

        // With the refresh flag on, the cards page appears only for a credit card cluster; with it
        // off, the page always appears.
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            if (viewModel.hasCreditCardCluster()) {
                pages.add(dradeLinFragment);
            }
        } else {
            pages.add(dradeLinFragment);
        }

        // The refresh flow keeps the PR list variant created here; otherwise it is replaced by a
        // plain PayBillsFragment built from the same arguments.
        PayBillsFragment payBillsFragment = PRPayBillsListFragment.newInstance();
        payBillsFragment.setArguments(arguments);

        if (!isFromPaymentRefreshFlow) {
            payBillsFragment = PayBillsFragment.newInstance(arguments);
        }
        payBillsFragment.setCallback(this);

        // The bills page is always added, so pages is never empty after this point.
        pages.add(payBillsFragment);
        int pageCount;

        if (viewModel.hasEligibleLoanAccount()) {
            PaymentBaseFragment payLoanFragment = PayLoansFragment.newInstance(arguments);
            payLoanFragment.setCallback(this);
            pages.add(payLoanFragment);

            if (viewModel.isRefreshCardsBillsLoansEnabled()) {
                if (!viewModel.isPayLoanToggleDisplayed()) {
                    // The loan page is taken out again and its title at index 2 dropped, so pages
                    // and titles stay in step.
                    pages.remove(payLoanFragment);
                    if (titles != null && titles.size() > 2) {
                        titles.remove(2);
                    }
                    pageCount = 2;
                } else {
                    pageCount = 3;
                }
            } else {
                pageCount = 3;
            }
        } else {
            // No eligible loan account: the Loans title at index 2 is dropped.
            pageCount = 2;
            titles.remove(2);
        }

        // If only bills are allowed (payBillsFragment) we need to show only the bills page
        if (isOnlyBillsAllowed && titles != null && !titles.isEmpty()) {
            // Index 1 is still the Bills title here, because the Card title at index 0 is only
            // removed further down.
            String page = titles.get(1);
            pages.clear();
            pages.add(payBillsFragment);
            titles.clear();
            titles.add(page);
            // With a single page, the tab holder and the header are hidden.
            binding.llTabHolder.setVisibility(View.GONE);
            binding.citiHeaderPay.setVisibility(View.GONE);
            pageCount = 1;
        }


        // In refresh mode without a card cluster no cards page was added, so the Card title at
        // index 0 is dropped last; for example [Card, Bills, Loans] becomes [Bills, Loans] to
        // match pages [bills, loans].
        if(viewModel.isRefreshCardsBillsLoansEnabled() && !viewModel.hasCreditCardCluster()){
            titles.remove(0);
        }

        tabTitles = titles.toArray(new String[0]);
        // Refresh mode sizes the adapter by the real page list; otherwise pageCount is used, which
        // equals pages.size() in each non-refresh branch above (3, 2 or 1).
        SummaryPagerAdapter adapter = new SummaryPagerAdapter(getChildFragmentManager(), getActivity(), pages,
                viewModel.isRefreshCardsBillsLoansEnabled() ? pages.size() : pageCount);
        binding.citiViewPager.setAdapter(adapter);
        setupViewPager();

        //Show bills page
        if (showBills) {
            // Runs 100 ms later, after the adapter and tabs set up above; index 1 is the bills
            // page when the cards page sits at index 0.
            binding.citiViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.citiViewPager.setCurrentItem(1);
                }
            }, 100);
        }
        // onPageSelected does not fire for the page shown first, so the initial tab is tracked
        // here.
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            trackTabSelection(pages, 0);
        }

        // The right header icon, which applyHeaderStyle sets to a cross in refresh mode, disables
        // navigation and then leaves through a deep link.
        binding.citiHeaderPay.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageTracker.disableNavigation();
                pageTracker.openDeepLink("payBillCardLoans");
            }
        });

        binding.citiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Each selection asks a page that implements RefreshCallback to reload its data.
                if (pages.get(position) instanceof RefreshCallback) {
                    RefreshCallback pageFragment = (RefreshCallback) pages.get(position);
                    pageFragment.onRefresh();
                }

                // The bills page gets this fragment as its event listener on every selection.
                if (pages.get(position) instanceof com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsFragment) {
                    com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsFragment pageFragment = (com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsFragment) pages.get(position);
                    pageFragment.setEventListener(PayBaseFragment.this);
                }

                /**handle analytics for specific events for refresh flow**/
                trackTabSelection(pages, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Page 0 is the bills page here and is shown first without an onPageSelected call, so its
        // refresh is triggered directly; the unchecked cast needs it to implement RefreshCallback.
        if (viewModel.isRefreshCardsBillsLoansEnabled() && !viewModel.hasCreditCardCluster()) {
            if (!pages.isEmpty()) {
                RefreshCallback pageFragment = (RefreshCallback) pages.get(0);
                pageFragment.onRefresh();
            }
        }

        setupAccessibility();
    }

    /**
     * Analytics for tab toggle
     **/
    private void trackTabSelection(List<Fragment> pages, int position) {
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            if (pages.get(position) instanceof DradeLinFragment) {
                analytics.trackStateWithData("card_bill_loan_toggle_selected_action", PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_bill_loan_toggle_selected_action", "Cards"));
            } else if (pages.get(position) instanceof PayBillsFragment) {
                analytics.trackStateWithData("card_bill_loan_toggle_selected_action", PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_bill_loan_toggle_selected_action", "Bills"));
            } else if (pages.get(position) instanceof PayLoansFragment) {
                analytics.trackStateWithData("card_bill_loan_toggle_selected_action", PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_bill_loan_toggle_selected_action", "Loans"));
            }
        }
    }

    /**
     * Returning true consumes every touch on the root view, so touches do not pass through to
     * views stacked beneath this fragment.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Refresh-mode styling: swaps the plain tab bar for the toggle bar, recolors the header and
     * parent, sets the cross icon, and gives the tab holder 10dp margins left, top and right with
     * none at the bottom.
     */
    private void applyHeaderStyle() {
        Context context = getContext();
        int zeroSpacing = (int) getResources().getDimension(R.dimen.size0dp);
        int tenSpacing = (int) getResources().getDimension(R.dimen.size10dp);

        // Setup TabLayout
        binding.citiTabLayoutPay.setVisibility(View.GONE);
        binding.citiTabLayoutPayToggle.setVisibility(View.VISIBLE);

        // Header
        binding.citiHeaderPay.setViewSeperator(0);
        binding.citiHeaderPay.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
        binding.parent.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
        binding.citiHeaderPay.setChangeIconColor(true);
        binding.citiHeaderPay.setHeaderIconColor(ContextCompat.getColor(context, R.color.refresh_text_color));
        binding.citiHeaderPay.setHeaderTextColor(ContextCompat.getColor(context, R.color.refresh_text_color));
        binding.citiHeaderPay.setHeaderRightActionIconID(R.drawable.ic_cross_button);

        //Set the margins for the TabLayout
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.llTabHolder.getLayoutParams();
        layoutParams.setMargins(tenSpacing, tenSpacing, tenSpacing, zeroSpacing);
        binding.llTabHolder.setLayoutParams(layoutParams);
    }

    /**
     * Adds localized close and button descriptions to the header's right icon only while
     * accessibility is on; the labels come from the PayCard_Contacts_140 content section.
     */
    private void setupAccessibility() {
        if(mAccessibilityManager.isEnabled()) {
            String pay_card_loan_close = viewModel.getPaymentText("PayCard_Contacts_140", "A11y_DradeLin_Close");
            binding.citiHeaderPay.setHeaderRightActionIconDesc(pay_card_loan_close);
            String pay_card_loan_button = viewModel.getPaymentText("PayCard_Contacts_140", "A11y_DradeLin_Button");
            AccessibilityManager.addAccessInfoRoleDesc(binding.citiHeaderPay.getHeaderRightActionIcon(), pay_card_loan_button);
        }
    }

    /**
     * Binds the matching tab layout to the pager and labels it from tabTitles, which setupPages
     * assigns just before calling this.
     */
    private void setupViewPager() {
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            applyHeaderStyle();
            binding.citiTabLayoutPayToggle.setupWithViewPager(binding.citiViewPager);
            binding.citiTabLayoutPayToggle.setTabs(tabTitles);

            /**
             * Mimic a click on the 1st tabItem.
             * This methods sets the "selected" CompoundDrawable for the first tabItem.
             */
            if (binding.citiTabLayoutPayToggle.getTabCount() > 0) {
                TabLayout.Tab firstTab = binding.citiTabLayoutPayToggle.getTabAt(0);
                if (firstTab != null)
                    firstTab.select();
            }

        } else {
            binding.citiTabLayoutPay.setupWithViewPager(binding.citiViewPager);
            binding.citiTabLayoutPay.setTabs(tabTitles);
        }
    }

    @Override
    protected PayViewModel getViewModel() {
        // Also stores the instance in viewModel; onCreateView calls this and the other methods
        // read the field, so it stays null until the view is created.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PayViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each content change sets the header title and, when the PayCard_Contacts_140 section
        // exists, builds a fresh page set; the titles must be added in Card, Bills, Loans order
        // because setupPages removes them by index.
        viewModel.contentLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean complete) {
                // Falls back to the default text when the title key is missing.
                binding.citiHeaderPay.setHeaderTitleText((PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_Pay", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT)));
                //setup viewpager after selecting the proper text source for tap labels.
                if (viewModel.content != null && viewModel.content.get("PayCard_Contacts_140") != null) {
                    List<String> tabTitles = new ArrayList<>();
                    tabTitles.add(viewModel.content.get("PayCard_Contacts_140").get("Lbl_PayCard_Card"));
                    tabTitles.add(viewModel.content.get("PayCard_Contacts_140").get("Lbl_PayCard_Bills"));
                    tabTitles.add(viewModel.content.get("PayCard_Contacts_140").get("Lbl_PayCard_Loans"));
                    setupPages(tabTitles);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureSoftInput();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When the fragment exits with no animation given, it slides down; enter transitions and
        // explicit animations pass through unchanged.
        if (!enter && getActivity() != null && nextAnim == 0)
            nextAnim = R.anim.anim_slide_down;
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same bundle is passed to every page; when it is null the three flags stay false.
        arguments = getArguments();
        if (arguments != null) {
            isOnlyBillsAllowed = arguments.getBoolean("isOnlyBillsAllowed");
            showBills = arguments.getBoolean("showBills");
            isFromPaymentRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow");
        }
        binding = FragmentPayBaseBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        binding.getRoot().setOnTouchListener((view1, motionEvent) -> consumeTouch(view1, motionEvent));
        return binding.getRoot();
    }

    @Override
    public void onFragmentResumed() {
        // The back stack is cleared on every resume; the pay analytics link is sent only outside
        // refresh mode.
        pageTracker.clearBackStack();
        if (viewModel.isRefreshCardsBillsLoansEnabled()) return;

        analytics.trackLinkWithData("pay", null);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Refresh mode leaves the header and toggle bar in place; otherwise the header and plain
        // tab bar are hidden while progress shows and restored afterwards.
        if (viewModel.isRefreshCardsBillsLoansEnabled()) return;

        if (visible) {
            binding.citiHeaderPay.setVisibility(View.GONE);
            binding.citiTabLayoutPay.setVisibility(View.GONE);
        } else {
            binding.citiHeaderPay.setVisibility(View.VISIBLE);
            binding.citiTabLayoutPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Skipped when detached; the refresh flow uses the default status bar color and other
        // flows use white.
        if (getActivity() != null && isAdded()) {
            if (isFromPaymentRefreshFlow) {
                PaymentUtils.setStatusBarColorDefault(getActivity());
            } else {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
            }
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (getActivity() != null && isAdded()) {
            if (isFromPaymentRefreshFlow) {
                PaymentUtils.setStatusBarColorDefault(getActivity());
            } else {
                final Resources.Theme theme = getContext().getTheme();
                // On exit outside the refresh flow, the status bar takes the theme's citiBgStart
                // color.
                int color = resolveThemeColorForStatusBar(theme, R.attr.citiBgStart);
                CitiStatusBarUtil.setStatusBarColor(getActivity(),
                        color,
                        true);
            }
        }
    }

    @Override
    public void setEnabledState(boolean enabled) {
        // true shows the transparent full-screen loader and false hides it.
        if (enabled) {
            ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).showTransparentLoading();
        } else {
            ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).hideLoading();
        }
    }
}
