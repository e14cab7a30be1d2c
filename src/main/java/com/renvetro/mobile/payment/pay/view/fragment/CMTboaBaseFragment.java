/*
 * Hosts a tabbed pager for choosing a transfer target, with one page for someone else's account
 * and one for the user's own account. It reads flags from the arguments and waits for the view
 * model's content-loaded signal before building the view. It then builds the pages once the
 * eligibility result arrives. Pages are created with the same arguments Bundle and get this
 * fragment as their callback, so their progress and enabled-state calls come back here. Tab and
 * header visibility and colours depend on whether the payment-refresh flow is active, on how many
 * pages survived and on transferMode.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentAnalytics;
import app.payment.viewmodel.P2pTransferViewModel;
import app.payment.di2.ProgressListener;
import app.payment.di2.RefreshCallback;
import app.payment.di2.VisibilityListener;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;
import paymentsummary.SummaryPagerAdapter;
import constants.PaymentConstants;

import com.renvetro.mobile.payment.R;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.databinding.FragmentTboaBaseBinding;
import com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PPayeeListFragment;
import com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PPayeeTemplateListFragment;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaFragment;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CMTboaBaseFragment extends PaymentBaseFragment<P2pTransferViewModel, FragmentTboaBaseBinding>
        implements ProgressListener, VisibilityListener {
    /**
     * Tab titles, starting with two slots (someone, own account); the eligibility observer later
     * replaces the array with the surviving titles, which may leave it shorter, hence the length
     * checks before indexing.
     */
    String[] tabLabels;
    @Inject DashboardView dashboardView;
    FragmentTboaBaseBinding binding;
    private List<String> tabTitles;
    /**
     * Read from the "transferMode" argument; the value 2 keeps the tabs hidden even when there are
     * several pages.
     */
    private int transferMode;
    /**
     * Set from the view model in onCreateView; it picks the toggle tab layout, the refresh colours
     * and the analytics events, and gates both show-only flags.
     */
    private boolean fromPaymentRefresh;
    private P2pTransferViewModel viewModel;
    @Inject @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject AnalyticsTracker analytics;
    @Inject ErrorDialogHandler dialogHelper;
    private boolean showOnlyP2P;
    private boolean showOnlyTboa;
    /**
     * Number of pager pages from the last eligibility result; 1 means single-page mode, which
     * hides the tabs.
     */
    private int pageCount;

    /**
     * Shared with every child page created here, so values put into it in onCreateView reach those
     * pages too.
     */
    Bundle arguments;
    public CMTboaBaseFragment() {
        tabLabels = new String[2];
    }

    /**
     * The show-only flags take effect only inside the refresh flow; outside it both helpers return
     * false whatever the arguments say.
     */
    private boolean isShowOnlyP2PMode() {
        return fromPaymentRefresh && showOnlyP2P;
    }

    private boolean isShowOnlyTboaMode() {
        return fromPaymentRefresh && showOnlyTboa;
    }

    private boolean isSingleTransferMode() {
        return pageCount == 1;
    }

    /**
     * A null value counts as not loading. The state is forwarded to this fragment's own callback,
     * not to its children.
     */
    private void onLoadingChanged(Boolean loading) {
        if (getCallback() != null) {
            getCallback().setEnabledState(loading != null && loading);
        }
    }

    /**
     * The emitted value is ignored: each emission disables dashboard navigation and opens the
     * "payTransfer" deep link.
     */
    private void onReviewChanged(Boolean isReady) {
        dashboardView.disableNavigation();
        dashboardView.openDeepLink("payTransfer");

    }

    private void reloadViewModel() {
        viewModel.markReady();
    }

    public static CMTboaBaseFragment newInstance() {
        return new CMTboaBaseFragment();
    }

    /**
     * Only one of the two tab layouts is shown: the toggle layout in the refresh flow, the plain
     * layout otherwise.
     */
    private void setTabVisibility(int visibility) {
        if (fromPaymentRefresh) {
            binding.citiTabLayoutPayToggle.setVisibility(visibility);
        } else {
            binding.citiTabLayoutPay.setVisibility(visibility);
        }
    }

    /**
     * Each label is applied only when accessibility is on and that label is non-null, so a missing
     * label leaves the header icon unchanged.
     */
    private void initAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (viewModel.getCloseAriaLabel() != null) {
                binding.citiHeaderPay.setHeaderRightActionIconDesc(viewModel.getCloseAriaLabel());
            }
            if (viewModel.getButtonAriaLabel() != null) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.citiHeaderPay.getHeaderRightActionIcon(),
                        viewModel.getButtonAriaLabel());
            }
        }
    }

    private void trackAccountClick(int position) {
        // Position 0 is reported as the someone-else page and any other position as the
        // own-account page.
        if (position == 0) {
            analytics.trackScreen("someone_account_click");
        } else {
            analytics.trackScreen("own_account_click");
        }
    }

    /**
     * Runs once content has loaded, because the labels and header texts are read from
     * viewModel.content with a default fallback.
     */
    private void initView() {
        LiveData<Boolean> loading = viewModel.getIsLoading();
        loading.observe(this, this::onLoadingChanged);
        tabLabels[0] = PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P_Someone", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT);
        tabLabels[1] = PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P_OwnAcct", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT);
        ThemeManager.setTheme(getActivity());
        final List<Fragment> fragments = new ArrayList<>();
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
        // remove calls below would throw.
        tabTitles = new ArrayList<>(Arrays.asList(tabLabels));
        // The shimmer list stands in for the tabs, which stay hidden until the eligibility
        // observer has decided the pages.
        binding.citiTabLayoutShimmer.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.citiTabLayoutShimmer.setAdapter(new ShimmerAdapter(getContext(), 10, 3));
        binding.citiTabLayoutShimmer.setVisibility(View.VISIBLE);

        setTabVisibility(View.GONE);
        // Header title: in the refresh flow, only-P2P shows the someone label and only-Tboa shows
        // the own-account label; every other case shows the generic to-account label.
        if (fromPaymentRefresh) {
            if (showOnlyP2P || showOnlyTboa) {
                if (showOnlyP2P) {
                    binding.citiHeaderPay.setHeaderTitleText(tabLabels[0]);
                } else if (showOnlyTboa) {
                    binding.citiHeaderPay.setHeaderTitleText(tabLabels[1]);
                }
            } else {
                binding.citiHeaderPay.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P_ToAccount",
                        viewModel.content, PaymentConstants.DefaultStrings.DEFAULT));
            }
        } else {
            binding.citiHeaderPay.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P_ToAccount",
                    viewModel.content, PaymentConstants.DefaultStrings.DEFAULT));
        }
        // Builds the pages from the eligibility result, whose value arrives in the parameter named
        // isLoading. For example, outside the refresh flow, with a true result, no Gba restriction
        // and no multi transaction type: pages become [payee list, CMTboaFragment], titles stay
        // [someone, own], pageCount is 2 and the tabs show unless transferMode is 2.
        viewModel.getEligibilityResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                PaymentBaseFragment fragmentA;
                if (isShowOnlyTboaMode()) {
                    // In only-Tboa mode one source account or fewer stops here with an error
                    // dialog, and no pager is ever set up.
                    if (viewModel.getSourceAccountCount() <= 1) {
                        showLoadError();
                        return;
                    }
                    if (tabLabels.length > 0) {
                        // Only-Tboa mode drops the someone title and adds no first page.
                        tabTitles.remove(tabLabels[0]);
                    }
                } else {
                    if (isShowOnlyP2PMode()) {
                        fragmentA = P2PPayeeTemplateListFragment.newInstance(arguments);
                    } else {
                        fragmentA = P2PPayeeListFragment.newInstance(arguments);
                    }
                    fragmentA.setCallback(CMTboaBaseFragment.this);
                    fragments.add(fragmentA);
                    // A Gba restriction removes the page that was just added, so the list can hold
                    // only the second page.
                    if (viewModel.isGbaRestricted()) {
                        fragments.remove(fragmentA);
                    }
                }
                if (isLoading != null && isLoading) {
                    // The own-account title is dropped in the refresh flow when only P2P is wanted
                    // or Tboa is disabled, and no second page is added.
                    if (fromPaymentRefresh && (showOnlyP2P || viewModel.isTboaDisabled())) {
                        if (tabLabels.length > 1) {
                            tabTitles.remove(tabLabels[1]);
                        }
                    } else {
                        // The someone title is removed only while it still equals the content
                        // label for the someone tab.
                        if (viewModel.isGbaRestricted() && tabLabels.length > 1 &&
                                (TextUtils.equals(tabLabels[0], PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P_Someone", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT)))) {
                            tabTitles.remove(tabLabels[0]);
                        }
                        if (viewModel.isMultiTransactionType()) {
                            CMTboaMultiTransTypeFragment multiTransTypeFragment = CMTboaMultiTransTypeFragment.newInstance(arguments);
                            multiTransTypeFragment.setCallback(CMTboaBaseFragment.this);
                            fragments.add(multiTransTypeFragment);
                        } else {
                            PaymentBaseFragment fragmentB = CMTboaFragment.newInstance(arguments);
                            fragmentB.setCallback(CMTboaBaseFragment.this);
                            fragments.add(fragmentB);
                        }
                    }
                } else {
                    // A false or null result adds no own-account page and removes its title.
                    tabTitles.remove(PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P_OwnAcct", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT));
                }
                // Rebuilt from the surviving titles so that setupViewPager gets one label per
                // remaining page.
                tabLabels = tabTitles.toArray(new String[0]);
                pageCount = fragments.size();
                SummaryPagerAdapter pagerAdapter = new SummaryPagerAdapter(
                        getChildFragmentManager(), getActivity(), fragments, fragments.size());
                binding.citiViewPager.setAdapter(pagerAdapter);


                // With no pages the shimmer stays visible and the tabs stay hidden.
                if (!fragments.isEmpty()) {
                    Fragment fragment = fragments.get(0);
                    if (fragment instanceof P2PPayeeListFragment) {
                        ((P2PPayeeListFragment) fragment).setPayeeListener(CMTboaBaseFragment.this);
                    }
                    binding.citiTabLayoutShimmer.setVisibility(View.GONE);
                    // Tabs are hidden for a single page in the refresh flow, for transferMode 2,
                    // or for a single page under a Gba restriction; otherwise they are shown.
                    if (isPaymentRefreshSinglePage()) {
                        setTabVisibility(View.GONE);
                    } else {
                        if (transferMode == 2) {
                            setTabVisibility(View.GONE);
                        } else {
                            setTabVisibility(View.VISIBLE);
                        }
                    }
                    if (viewModel.isGbaRestricted() && isSingleTransferMode()) {
                        setTabVisibility(View.GONE);
                    }

                    setupViewPager();
                    // The first page is refreshed directly here; other pages are refreshed by the
                    // page-change listener below when they are selected.
                    if (isShowOnlyTboaMode() || viewModel.isGbaRestricted()) {
                        if (fragment instanceof RefreshCallback) {
                        ((RefreshCallback) fragment).onRefresh();
                        }
                    }
                }
            }
        });

        // Called after the eligibility observer is registered so that its result reaches the
        // page-building code above.
        viewModel.checkEligibility(isShowOnlyTboaMode());
        binding.citiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                if (fragments != null && !fragments.isEmpty()) {
                    // Analytics: when the shared flag is set, the page position is reported;
                    // otherwise only a Tboa page selected in Gba-only mode sends its load event.
                    if (PaymentAnalytics.getSharedInstance().returnFlag(fromPaymentRefresh)) {
                        CMTboaBaseFragment.this.trackAccountClick(position);
                    } else {
                        if (viewModel.isGbaOnly()) {
                            if (fragments.get(position) instanceof CMTboaFragment) {
                                if (fragments.get(position) instanceof RefreshCallback) {
                                    analytics.trackLinkWithData("transfer_to_gba_customer_screen_load_state", null);
                                }
                            }
                        }
                    }
                    // Each selected page that implements RefreshCallback reloads, and a payee-list
                    // page gets this fragment as its listener again.
                    if (fragments.get(position) instanceof RefreshCallback) {
                        ((RefreshCallback) fragments.get(position)).onRefresh();
                    }
                    if (fragments.get(position) instanceof P2PPayeeListFragment) {
                        ((P2PPayeeListFragment) fragments.get(position)).setPayeeListener(CMTboaBaseFragment.this);
                    }
                }
            }
        });

        viewModel.getDestinationReady().observe(this, this::onReviewChanged);
        // The close icon and the error dialog's button both end in markReady.
        binding.citiHeaderPay.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.markReady();
            }
        });
        if (fromPaymentRefresh) {
            setPaymentRefreshChanges();
        }
        initAccessibility();
    }

    /**
     * Skipped while the fragment has no context. getDimension returns pixels, which are truncated
     * to int for the tab holder margins (left, top and right use size10dp, bottom uses size0dp).
     */
    private void setPaymentRefreshChanges() {
        Context context = getContext();
        if (context != null) {
            int toPx = (int) getResources().getDimension(R.dimen.size0dp);
            int toP = (int) getResources().getDimension(R.dimen.size10dp);
            binding.parent.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
            binding.citiHeaderPay.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
            binding.citiHeaderPay.setChangeIconColor(true);
            binding.citiHeaderPay.setHeaderIconColor(ContextCompat.getColor(context, R.color.refresh_text_color));
            binding.citiHeaderPay.setHeaderTextColor(ContextCompat.getColor(context, R.color.refresh_text_color));
            binding.citiHeaderPay.setHeaderRightActionIconID(R.drawable.ic_cross_button);
            binding.citiHeaderPay.setViewSeperator(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.llTabHolder.getLayoutParams();
            params.setMargins(toP, toP, toP, toPx);
            binding.llTabHolder.setLayoutParams(params);
            // The plain tab layout is always hidden in the refresh flow, since the toggle layout
            // is used there instead.
            binding.citiTabLayoutPay.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after tabLabels is rebuilt, because the labels are applied to the tabs after the
     * layout is bound to the pager.
     */
    private void setupViewPager() {
        if (fromPaymentRefresh) {
            binding.citiTabLayoutPayToggle.setupWithViewPager(binding.citiViewPager);
            binding.citiTabLayoutPayToggle.setTabs(tabLabels);
            // In the refresh flow the first tab is selected explicitly; the plain layout is left
            // at its default selection.
            if (binding.citiTabLayoutPayToggle.getTabCount() > 0) {
                TabLayout.Tab tabAt = binding.citiTabLayoutPayToggle.getTabAt(0);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        } else {
            binding.citiTabLayoutPay.setupWithViewPager(binding.citiViewPager);
            binding.citiTabLayoutPay.setTabs(tabLabels);
        }
    }

    /**
     * True only in the refresh flow with exactly one page; outside that flow it is always false.
     */
    public boolean isPaymentRefreshSinglePage() {
        if (fromPaymentRefresh) {
            return pageCount == 1;
        }
        return false;
    }

    /**
     * Uses content labels with defaults, and the single button calls reloadViewModel. The final
     * false argument is passed through unchanged.
     */
    public void showLoadError() {
        dialogHelper.showSingleButtonErrorMessage(getContext(),
                PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P_UnabletoLoad", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT),
                PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P100_AccountErrorDesc", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT),
                PaymentUtils.getMapValueOrDefault("P2P_100", "Lbl_P2P100_Done", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT),
                () -> reloadViewModel(), false);
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only exit transitions while the fragment is attached are changed; enter animations and
        // given exit animations pass through unchanged.
        if (!enter && getActivity() != null && nextAnim == 0) {
            // Slide down on exit when no animation is given
            nextAnim = R.anim.anim_slide_down;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A missing arguments Bundle is replaced by an empty one so the put and get calls below
        // cannot fail; missing keys then read as false or 0.
        arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        fromPaymentRefresh = viewModel.isPaymentEnabled();
        // Written into the arguments before the child pages are created, so every page sees the
        // same flow flag.
        arguments.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefresh);
        showOnlyP2P = arguments.getBoolean("isShowOnlyP2P");
        showOnlyTboa = arguments.getBoolean("isShowOnlyTBOA");
        
        transferMode = arguments.getInt("transferMode");
        binding = FragmentTboaBaseBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        // initView runs on each true emission; false or null does nothing. The observer is
        // registered before loadContent so its signal is not missed.
        viewModel.getContentLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoaded) {
                if (isLoaded != null && isLoaded) {
                    initView();
                }
            }
        });
        viewModel.loadContent();
        return binding.getRoot();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Resume analytics: outside the refresh flow the generic transfer event is sent unless the
        // view model is Gba-only; inside it, the event depends on showOnlyTboa.
        if (!fromPaymentRefresh) {
            if (!viewModel.isGbaOnly()) {
                analytics.trackLinkWithData("transfer", null);
            }
        } else {
            if (showOnlyTboa) {
                analytics.trackLinkWithData("transfer_to_own_account_selection_load", null);
            } else {
                analytics.trackLinkWithData("transfer_to_p2p_account_selection_load", null);
            }
        }
    }


    @Override
    public void setProgressVisible(boolean isLoading) {
        // While loading, the header and tabs are hidden. Afterwards the header always returns, but
        // the tabs return only when the refresh flow does not have a single page and transferMode
        // is not 2.
        if (isLoading) {
            binding.citiHeaderPay.setVisibility(View.GONE);
            setTabVisibility(View.GONE);
        } else {
            binding.citiHeaderPay.setVisibility(View.VISIBLE);
            if (!isPaymentRefreshSinglePage() && transferMode != 2) {
                setTabVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // The refresh flow shows the info screen instead of setting the white status bar.
        if (fromPaymentRefresh) {
            showInfoScreen();
        } else {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
        }

    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        // On exit the status bar takes the theme's citiBgStart colour.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), true);
    }

    @Override
    public void setEnabledState(boolean isEnabled) {
        // Child pages call this through their callback: true shows the transparent full-screen
        // loader, false hides it.
        if (isEnabled) {
            ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).showTransparentLoading();
        } else {
            ((CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout)).hideLoading();
        }
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    protected P2pTransferViewModel getViewModel() {
        // Also assigns the viewModel field. ViewModelProviders scopes the instance to this
        // fragment, so repeated calls return the same view model.
        return viewModel = ViewModelProviders.of(this, viewModelFactory).get(P2pTransferViewModel.class);
    }

}
