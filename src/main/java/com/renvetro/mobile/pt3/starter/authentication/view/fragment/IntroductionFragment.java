/*
 * Runs the four-page introduction carousel shown before login. It tracks an analytics link for
 * each page that is selected, and a state when the confirm button is tapped, then pops the back
 * stack to leave. onCreateView inflates the binding, gets the view model (which also fills the
 * viewModel field), starts on page 0 and copies the goodLabel text onto the carousel button.
 * onActivityCreated depends on both of those fields. It rebuilds the pager adapter each time the
 * view model's intro data emits, so getViewModel must run before onActivityCreated.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.utils.CarouselPageChangeListener;
import com.renvetro.mobile.framework.ui.views.CitiViewPagerCarousel;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentLoginIntroductionBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.IntroViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.login3.LoginNavigationControllerImpl;
import app.ui.adapters.IntroPagerAdapter;

import javax.inject.Inject;
import javax.inject.Named;

public class IntroductionFragment  extends  BaseBindingFragment<IntroViewModel, FragmentLoginIntroductionBinding>
{

    /**
     * Filled as a side effect of getViewModel, so it stays null until onCreateView has run.
     */
    private IntroViewModel  viewModel;
    private FragmentLoginIntroductionBinding binding;
    @Inject @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navController;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    PreLoginQuaviTroHelper translator;

    /**
     * Holds the label of the page from the latest onButtonClicked call; it starts empty and is
     * sent to buildPageData when the button is tapped.
     */
    private String selectedLanguage = "";

    /**
     * Handed to the carousel together with each new adapter; both switches map positions 0 to 3
     * onto the four pages, and any other position falls back to the first page's value.
     */
    private CarouselPageChangeListener pageChangeListener = new CarouselPageChangeListener()
    {
        @Override
        public void onPageSelected(int position)
        {
            // For example, selecting position 2 tracks "intro_diyconvenience", while an
            // out-of-range position such as 7 tracks "intro_hello".
            switch (position)
            {
                case 0:
                    analytics.trackLinkWithData("intro_hello", null);
                    break;
                case 1:
                    analytics.trackLinkWithData("intro_madejustforyou", null);
                    break;
                case 2:
                    analytics.trackLinkWithData("intro_diyconvenience", null);
                    break;
                case 3:
                    analytics.trackLinkWithData("intro_comingsoon", null);
                    break;
                default:
                    analytics.trackLinkWithData("intro_hello", null);
            }
        }

        @Override
        public View.OnClickListener onButtonClicked(int position)
        {
            // The label is stored before the listener is returned, so the stored value always
            // comes from the most recent call to this method.
            switch (position)
            {
                case 0:
                    selectedLanguage = "Hello";
                    break;
                case 1:
                    selectedLanguage = "Made Just For You";
                    break;
                case 2:
                    selectedLanguage = "DIY Convenience";
                    break;
                case 3:
                    selectedLanguage = "Coming Soon";
                    break;
                default:
                    selectedLanguage = "Hello";
            }
            // Each call returns a new listener; all of them forward to the same handler.
            return (v) -> onSoundsGoodClicked(v);
        }

        private void onSoundsGoodClicked(View v)
        {
            // Builds page data from the stored label and records it as a state, then pops the back
            // stack so the user leaves the introduction.
            analytics.trackStateWithData("Intro Sounds Good", translator.buildPageData(selectedLanguage));
            navController.popBackStack();
        }
    };

    private void bindCarouselAdapter(CitiViewPagerCarousel viewPager, ObservableMap<String, String> resourceMap)
    {
        // Four icons in the same order as the four positions the page listener handles.
        Drawable icons[] = {
                getResources().getDrawable(R.drawable.manage_spending_intro),
                getResources().getDrawable(R.drawable.create_goals_intro),
                getResources().getDrawable(R.drawable.get_things_done_intro),
                getResources().getDrawable(R.drawable.coming_soon_intro)
        };
        // Runs on every intro-data emission, so the adapter is rebuilt from the latest resource
        // map each time.
        IntroPagerAdapter mSectionsPagerAdapter = new IntroPagerAdapter(getContext(), viewModel.buildIntroductions(icons, resourceMap));
        viewPager.setViewPagerAdapter(getContext(), mSectionsPagerAdapter, pageChangeListener);
    }

    public static IntroductionFragment newInstance()
    {
        return new IntroductionFragment();
    }

    @Override
    protected IntroViewModel getViewModel()
    {
        // Also stores the result in the field that onCreateView and onActivityCreated read.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(IntroViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // binding was set in onCreateView, which runs before this callback.
        CitiViewPagerCarousel viewPager = binding.viewPagerWithDots;
        // Records the first page's link as soon as the screen is set up.
        analytics.trackLinkWithData("intro_hello", null);
        // This default button listener always sends the "Hello" page data and does not read
        // selectedLanguage.
        viewPager.setButtonClickListener((view) -> {
            analytics.trackStateWithData("Intro Sounds Good", translator.buildPageData("Hello"));
            navController.popBackStack();
        });
        // Observed with the fragment as owner; each emitted map rebuilds the carousel adapter.
        viewModel.getIntroData().observe(this, introData -> {
            bindCarouselAdapter(viewPager, introData);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_introduction, container, false);
        binding.setViewmodel(getViewModel());
        // Resets the view model to the first page each time the view is created.
        viewModel.setCurrentPage(0);
        // Keeps the carousel button's text in step with the view model's label.
        viewModel.goodLabel.observe(this, new Observer<String>()
        {
            @Override
            public void onChanged(String text)
            {
                binding.viewPagerWithDots.setButtonText(text);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The instanceof test also covers a null activity, so the screen name is set only when a
        // LoginActivity hosts the fragment.
        if (getActivity() instanceof LoginActivity)
        {
            ((LoginActivity) getActivity()).setScreenName("Intro_Screen");
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter()
    {
        // On enter, uses a light status bar with the app background colour; on exit, always
        // switches back to dark.
        this.setLightStatusBar(getResources().getColor(R.color.citiPTBgColor2));
    }

    @Override
    protected void setStatusBarColorWhenExit()
    {
        this.setDarkStatusBar();
    }
}
