/*
 * Shows one onboarding card inside the pager. newInstance stores the card index in the arguments,
 * onCreate reads it back, and onCreateView inflates the binding and observes pfmOnboarding, so
 * each emitted value rebinds the card at that index. The observe call dereferences the viewModel
 * field that only getViewModel assigns, so getViewModel must have run before the view is created.
 */
package com.renvetro.mobile.pt3.starter.pfm.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.pfm.dashboard.PfmDashboardViewModel;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentPfmCarouselBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboarding;
import com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboardingCard;

import javax.inject.Inject;
import javax.inject.Named;

public class PFMCarouselFragment extends BaseBindingFragment<PfmDashboardViewModel, FragmentPfmCarouselBinding> {

    private FragmentPfmCarouselBinding binding;
    private PfmDashboardViewModel viewModel;
    private int position = 0;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    public PFMCarouselFragment() {
    }

    public static PFMCarouselFragment newInstance(int position) {
        PFMCarouselFragment fragment = new PFMCarouselFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getInt returns 0 when the key is missing, so a fragment built without newInstance shows the
     * first card.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pfm_carousel, container, false);

        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed,
        // and it receives any value already held as soon as it attaches.
        viewModel.pfmOnboarding.observe(getViewLifecycleOwner(), data -> updatePage(data));

        return binding.getRoot();
    }

    private void updatePage(PfmOnboarding onboardingData) {
        if (onboardingData != null) {
            // Precondition: the list must contain at least position + 1 cards, or get throws
            // IndexOutOfBoundsException.
            PfmOnboardingCard pfmCorouselModel  = onboardingData.getCorouselModelList().get(position);
            binding.setPfmCorouselModel(pfmCorouselModel);
            // Resolves the image name to a drawable id in the app's own package; for example,
            // "pfm_card_1" yields the id of R.drawable.pfm_card_1, and a name with no match yields
            // 0.
            int imageResourceId = getResources().getIdentifier(pfmCorouselModel.getImageName(),
                    "drawable", getActivity().getPackageName());
            binding.imgPfmCard.setImageResource(imageResourceId);
        }
    }

    /**
     * Scoped to this fragment's own ViewModelStore, so this instance is separate from the one
     * PFMFragment obtains.
     */
    @Override
    protected PfmDashboardViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PfmDashboardViewModel.class);
        return viewModel;
    }
}
