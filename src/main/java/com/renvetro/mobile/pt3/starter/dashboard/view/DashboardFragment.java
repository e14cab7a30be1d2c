/*
 * Shows a loading screen with a logo and an animated progress button, placed from coordinates kept
 * in session data. When accessibility is on, content updates from the view model set the activity
 * title and the logo's spoken description, with the text chosen by the image loader's placeholder
 * name. A bus event with id 1116 hides the login button and logo and shows the bottom view. When
 * login instrumentation is enabled, creation and destruction are logged. Resume shows the button
 * and logo again, and stop hides the button.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import app.payment.qr.PaymentUtils;

import app.dashboard.ContentViewModel2;

import events.EventBus;
import events.BusEvent;
import common.SchedulerProvider;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import analytics.perf.TransmitErrorUtils;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.imageloader.ImageLoader;

import features.FeatureFlags;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class DashboardFragment extends BaseBindingFragment<ContentViewModel2, FragmentDashboardBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    StorageSession preferences;
    @Inject
    FeatureFlags accessibilityRules;
    @Inject
    EventBus eventBus;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    ImageLoader cardTypeProvider;
    @Inject
    AppFlowPerfLogger perfLogger;
    /**
     * Assigned in getViewModel; onCreateView dereferences it, so getViewModel must have run before
     * the view is created.
     */
    ContentViewModel2 viewModel;
    FragmentDashboardBinding binding;
    /**
     * Disposables tied to the view; onDestroyView clears them.
     */
    io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    CUCiruclarProgressButton progressButton;

    public static DashboardFragment newInstance() {

        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ContentViewModel2 getViewModel() {
        // Stores the result in the field as well as returning it, since onCreateView and the title
        // helpers read the field.
        viewModel = viewModelFactory.create(ContentViewModel2.class);
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LogUtil.isLoginIntrumentationEnabled(mRulesManager))
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Dashboard_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Showing Spash/Segment screen")));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        progressButton = v.findViewById(R.id.btnCitiOdyssey);
        // The content observer is registered only when accessibility is enabled. The logo is made
        // focusable and the progress button is excluded from accessibility, so only the logo
        // carries the spoken text.
        if (mAccessibilityManager.isEnabled()) {
            binding.imgLogo.setFocusable(true);
            viewModel.getContentLiveData().observe(this, contentDataStore ->
                    updateTitleAndLogo(contentDataStore));
            progressButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both coordinates default to 0 when absent; stored values are cast to int, so they must
        // be kept in session data as Integer.
        int x_cord = 0, y_cord = 0;
        if (preferences.getSessionData().getValue("X_Cordinate") != null)
            x_cord = (int) preferences.getSessionData().getValue("X_Cordinate");
        if (preferences.getSessionData().getValue("Y_Cordinate") != null)
            y_cord = (int) preferences.getSessionData().getValue("Y_Cordinate");
        // The bottom margin is 0 only when both coordinates are non-zero. For example, x=120, y=0
        // gives margins (120, 0, 0, 50), while x=120, y=300 gives (120, 300, 0, 0).
        layoutParams.setMargins(x_cord, y_cord, 0, (x_cord != 0 && y_cord != 0) ? 0 : 50 );
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressButton.setLayoutParams(layoutParams);
        progressButton.setBackgroundColor(Color.TRANSPARENT);

        // The spinner color changes only when both the theme flag and the spinner-color flag are
        // on.
        if (accessibilityRules.isThemeEnabled() && accessibilityRules.isSpinnerColorEnabled())
            progressButton.setSpinningBarColor(R.color.cui_color_primary_808);


        // A zero-delay post still runs on a later pass of the main loop, so the animation starts
        // after onCreateView has returned the view.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                progressButton.prepareAnimation();
                progressButton.setSpinnerSpeed(400);
                progressButton.startAnimation();
            }
        }, 0);
        // Only events with id 1116 pass the filter. The subscription is held by the view model's
        // composite disposable, not by this fragment's disposables field.
        viewModel.getCompositeDisposable().add(
                eventBus.listen(BusEvent.class)
                        .filter(event -> event.getEventId() == 1116)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(new io.reactivex.rxjava3.functions.Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent busEvent) throws Exception {
                // The activity check skips the visibility changes once the fragment is no longer
                // attached.
                if (busEvent != null && getActivity() != null){
                    binding.odysseyLoginButton.setVisibility(View.GONE);
                    binding.imgLogo.setVisibility(View.GONE);
                    binding.bottomView.setVisibility(View.VISIBLE);
                }
            }
        }));
        // Loads the logo image after the view is set up, so it happens whatever the accessibility
        // state.
        cardTypeProvider.loadInto(binding.imgLogo, getContext());
        return v;
    }

    @Override
    public void onDestroy() {
        // Logged before super.onDestroy so it runs while the fragment's injected logger is still
        // in hand.
        if (LogUtil.isLoginIntrumentationEnabled(mRulesManager))
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Dashboard_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Removing Spash/Segment screen")));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Sends a tracked link with no extra data each time the fragment resumes.
        analytics.trackLinkWithData("transaction", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the button that onStop hides, and the logo that the 1116 event may have hidden.
        progressButton.setVisibility(View.VISIBLE);
        binding.imgLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        // The null check on progressButton covers a stop that happens before onCreateView has
        // assigned it.
        if (getActivity()!=null && progressButton!=null)
            progressButton.setVisibility(View.GONE);
        super.onStop();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter(true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }

    /**
     * Starts from the generic logo text and replaces it for three placeholder names; any other
     * name keeps the generic text. Each lookup falls back to an empty string when the key is
     * missing from contentMap.
     */
    private String getLogoTitle() {
        String value = PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_CitiLogo",
                viewModel.contentMap, "");
        switch (cardTypeProvider.getPlaceholderName()) {
            case "CITI_GOLD":
                value = PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_CitiGold",
                        viewModel.contentMap, "");
                break;
            case "CITI_PRIORITY":
                value = PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_CitiPriority",
                        viewModel.contentMap, "");
                break;
            case "CITI_CPC":
                value = PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_CitiPlus", viewModel.contentMap,
                        "");
                break;
        }
        return value;
    }


    /**
     * Ignores the observed map and reads the view model's contentMap instead. The title is set
     * only while attached, but the logo description is set either way.
     */
    private void updateTitleAndLogo(ObservableMap contentDataStore) {
        if (getActivity()!=null)
            getActivity().setTitle(PaymentUtils.getMapValueOrDefault("Signon_220", "Txt_LoadingTitle",
                    viewModel.contentMap, ""));
        binding.imgLogo.setContentDescription(getLogoTitle());
    }

}
