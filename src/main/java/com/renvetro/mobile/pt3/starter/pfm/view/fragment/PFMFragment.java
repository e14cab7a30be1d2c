/*
 * Runs the PFM onboarding pager. When pfmOnboarding emits, bindPfmData gives the ViewPager2 an
 * adapter over the card list and tells the carousel indicator how many pages there are. A
 * page-change callback keeps the indicator and both buttons in step with the current page.
 * Continue advances one page or leaves on the last page, and Skip leaves at once. Leaving goes
 * through the navigation controller taken from the host activity, so the same fragment serves both
 * the login flow and the dashboard flow.
 */
package com.renvetro.mobile.pt3.starter.pfm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import app.pfm.ui.PfmCarouselAdapter;
import app.login3.LoginNavigationControllerImpl;
import navigation.DashboardNavigator;
import app.bridge.StorageSession;
import app.pfm.dashboard.PfmDashboardViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.cpb.cucarousel.CarouselColor;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentPfmBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboarding;

import javax.inject.Inject;
import javax.inject.Named;

public class PFMFragment extends BaseBindingFragment<PfmDashboardViewModel, FragmentPfmBinding> {

    private FragmentPfmBinding binding;
    /**
     * Read from the IsCardHolder argument and passed to setSwipeEnabled when leaving through the
     * login flow; getBoolean yields false when the key is absent.
     */
    private Boolean isCardHolder = false;
    private Boolean isFromIxteNex = false;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    StorageSession helper;

    private PfmDashboardViewModel viewModel;
    /**
     * Set from the host activity in onActivityCreated. Under any other host it stays null, and
     * exitFlow then does nothing, because instanceof is false for null.
     */
    private BaseNavigationControllerImpl navigationController;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;


    public PFMFragment() {
    }

    /**
     * A null bundle leaves the arguments unset, so onCreate skips reading them and both flags stay
     * false.
     */
    public static PFMFragment newInstance(Bundle param) {
        PFMFragment fragment = new PFMFragment();


        if (param != null) {
            fragment.setArguments(param);
        }
        return fragment;
    }

    /**
     * Each non-null emission builds a fresh adapter over the card list, using the child fragment
     * manager so the page fragments belong to this fragment. The indicator receives the same
     * count; for example, 3 cards send 3. The view model is bound to the layout even when data is
     * null.
     */
    private void bindPfmData(PfmOnboarding data) {
        binding.setPfmViewModel(viewModel);

        if (data != null) {
            PfmCarouselAdapter pfmDashboardAdapter = new PfmCarouselAdapter(
                    getChildFragmentManager(), getLifecycle(), data.getCorouselModelList());
            binding.pfmViewpager.setAdapter(pfmDashboardAdapter);
            binding.carousel.sendCarouselData(data.getCorouselModelList().size());
        }
    }

    private void observeViewModel() {

        viewModel.pfmOnboarding.observe(getViewLifecycleOwner(), data -> {
            bindPfmData(data);
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeViewModel();

        if (getActivity() instanceof LoginActivity) {
            navigationController = ((LoginActivity) getActivity()).getNavigationController();
        } else if (getActivity() instanceof DashboardTabbarActivity) {
            navigationController = ((DashboardTabbarActivity) getActivity()).getNavigationController();
        }

        setupViewPager();
        binding.carousel.colorRes(new CarouselColor(2131099944));
        binding.carousel.setCarouselAccessibilityScroll(binding.pfmViewpager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isCardHolder = getArguments().getBoolean("IsCardHolder");
            isFromIxteNex = getArguments().getBoolean("IsPFMFromIxteNex");
        }
        // Records the intro as seen as soon as the fragment is created, before the user finishes
        // or skips. The value is stored as the string "true".
        keyValueStore.storeItem("IS_PFM_INTRO_SEEN", "true").subscribe();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pfm, container, false);
        setupViewPager();

        binding.carousel.colorRes(new CarouselColor(2131099944));
        binding.carousel.setCarouselAccessibilityScroll(binding.pfmViewpager);
        observeViewModel();
        return binding.getRoot();
    }


    private void setupViewPager() {
        binding.pfmViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Here position is the leftmost visible page, so the last-page labels apply only
                // once that page is fully in view, and they revert as soon as a drag back begins.
                updateButtons(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // After a selection, getCurrentItem equals the selected position, so the indicator
                // and the buttons agree.
                binding.carousel.setSelectedPosition(position);
                updateButtons(binding.pfmViewpager.getCurrentItem());
            }

            // With 3 cards the item count is 3, so position 2 hides Skip and shows the lets-start
            // text on Continue, while positions 0 and 1 show Skip and the secondary-button text.
            // Both branches read the current pfmOnboarding value, so it must already be set when
            // pages move.
            private void updateButtons(int position) {
                if (position == binding.pfmViewpager.getAdapter().getItemCount() - 1) {
                    binding.btnSkip.setVisibility(View.GONE);
                    binding.btnContinue.setText(viewModel.pfmOnboarding.getValue().getLastPrimaryButtonLetsStart());
                } else {
                    binding.btnSkip.setVisibility(View.VISIBLE);
                    binding.btnContinue.setText(viewModel.pfmOnboarding.getValue().getSecondaryButtonName());
                }
            }
        });

        binding.btnContinue.setOnClickListener(view -> onContinueClicked(view));
        binding.btnSkip.setOnClickListener(view -> onSkipClicked(view));
    }

    private void onSkipClicked(View view) {
        exitFlow();
    }

    /**
     * With 3 cards, a click on page 0 or 1 scrolls smoothly to the next page, and a click on page
     * 2 leaves the flow. Before an adapter exists, the click is ignored.
     */
    private void onContinueClicked(View view) {
        if (binding.pfmViewpager.getAdapter() != null) {
            if (binding.pfmViewpager.getCurrentItem() < binding.pfmViewpager.getAdapter().getItemCount() - 1) {
                binding.pfmViewpager.setCurrentItem(binding.pfmViewpager.getCurrentItem() + 1, true);
            } else {
                exitFlow();
            }
        }
    }

    /**
     * In the login flow this only sets swiping from isCardHolder and does not navigate.
     */
    private void exitFlow() {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).setSwipeEnabled(isCardHolder);
        } else if (navigationController instanceof DashboardNavigator) {
            // Both dashboard branches pop the back stack; only when no bottom sheet is shown does
            // this also open the dashboard data with false.
            if (DashboardTabbarActivity.isBottomSheetShown) {
                navigationController.popBackStack();
            } else {
                navigationController.popBackStack();
                ((DashboardNavigator) navigationController).openMrcDashboardData(false);
            }
        }
    }

    @Override
    protected PfmDashboardViewModel getViewModel() {
        // Scoped to this fragment, so the card fragments get their own instances. The observers
        // dereference the field this assigns, so it must run before them.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PfmDashboardViewModel.class);
        return viewModel;
    }
}
