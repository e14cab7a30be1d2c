/*
 * Resolves a deep link for the target passed under the "mivadex" argument and hands the result to
 * the dashboard navigator. onCreateView turns the arguments into a JSON parameter object, shows a
 * full-screen loader and asks the view model to route the mapped service name. The view model's
 * unhandled-link LiveData then delivers the resolved URL to handleNavigation, which hides the
 * loader and dispatches the URL or leaves the screen. A bus subscription, cleared in
 * onDestroyView, also pops the fragment when the feature flag is on.
 */
package com.renvetro.mobile.pt3.starter.ixtenex_mivadex.view;

import navigation.DashboardNavigator;

import rules.RulesManager;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import features.FeatureFlags;

import app.dashboard.ui.BaseSessionViewModel;
import app.logging2.Logger2;
import app.viewmodel.ObservableViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentMivaDexBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a deep link key for the "mivadex" argument. The result either opens a Cordova
 * page or sends a Cordova event, and this fragment pops itself.
 */
public class MivaDexFragment extends BaseBindingFragment<ObservableViewModel, FragmentMivaDexBinding> {

    private ObservableViewModel viewModel;
    private FragmentMivaDexBinding binding;

    private Context context;
    /**
     * When this is null or empty, initView starts no request and the loader is never shown.
     */
    private String upgradeTarget;
    /**
     * handleNavigation adds keys to this same object before passing it on, so the keys it adds
     * persist in the object across calls.
     */
    private JSONObject deepLinkParams;

    private CitiFullScreenLoaderDialog loaderDialog;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    RulesManager pageConfig;

    @Inject
    FeatureFlags featureToggle;

    private void subscribeToEvents() {
        // The subscription is added to the view model's composite, so clearDisposables in
        // onDestroyView ends it. Both subscribing and delivery use the default scheduler.
        viewModel.getCompositeDisposable()
                .add(EventBus.getInstance()
                        .toObservable(BusEvent.class)
                        .filter(MivaDexFragment::isTargetEvent)
                        .subscribeOn(SchedulerProvider.defaultScheduler())
                        .observeOn(SchedulerProvider.defaultScheduler())
                        .subscribe(this::onEvent)
                );
    }

    private void observeUrl() {
        // Uses the fragment itself as lifecycle owner, not its view, so the observer lasts until
        // the fragment is destroyed.
        viewModel.getUnhandledLink().observe(this, this::handleNavigation);
    }

    /**
     * Only bus events with id 1414 get through. The throws clause matches RxJava's Predicate,
     * which lets this be used as a method reference.
     */
    private static boolean isTargetEvent(BusEvent event) throws Throwable {
        return event.getId() == 1414;
    }

    /**
     * Events are ignored while the feature flag is off, and in that case only handleNavigation
     * pops the fragment.
     */
    private void onEvent(BusEvent event) throws Throwable {
        if (featureToggle.isEnabled()) {
            navigateBack();
        }
    }

    /**
     * Flag off: pops and disables navigation, then still dispatches any non-null URL. Flag on with
     * a null URL: pops and opens the M63 dashboard. Flag on with a URL: the fragment stays, only
     * the dispatch below runs, and leaving depends on the 1414 bus event.
     */
    private void handleNavigation(String url) {
        loaderDialog.hideLoading();
        if (!featureToggle.isEnabled()) {
            navigateBack();
        } else if (featureToggle.isEnabled() && url == null) {
            navigateBack();
            navigator.invokeM63Dashboard();
        }

        if (url != null) {
            // The params get the flag value, a feature of "watchlist" when the target equals
            // "EBRKWatchlist" ignoring case (otherwise "tradenow"), and the deep link key. A
            // JSONException is only logged, and the page still opens with whatever keys were added
            // before it.
            if (TextUtils.equals(url, "ODY_STOCKSERVICES")) {
                try {
                    deepLinkParams.put(Constants.PayloadKeys.FEATURE_TOGGLE, featureToggle.isEnabled());
                    if (!TextUtils.isEmpty(upgradeTarget) && upgradeTarget.equalsIgnoreCase("EBRKWatchlist")) {
                        deepLinkParams.put("feature", "watchlist");
                    } else {
                        deepLinkParams.put("feature", "tradenow");
                    }
                    deepLinkParams.put("deepLinkKey", "ODY_STOCKSERVICES");
                } catch (JSONException jsonException) {
                    Logger2.error("Stock Services Linkout Exception", jsonException.getMessage());
                }

                String m63Dashboard = "angular:m63MRCDashboard";
                navigator.openCordovaPage(m63Dashboard, deepLinkParams);
            } else {
                // Any other URL is sent as the Cordova event name, together with the params.
                navigator.sendCordovaEvent(url, deepLinkParams);
            }
        }
    }

    /**
     * Both exit paths in handleNavigation and onEvent go through here, so a pop is always paired
     * with disableNavigation.
     */
    private void navigateBack() {
        navigator.popBackStack();
        navigator.disableNavigation();
    }

    public static MivaDexFragment newInstance(Bundle bundle) {
        MivaDexFragment fragment = new MivaDexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers the LiveData observer and the bus subscription before the route request is made.
     * The loader shown here is hidden only in handleNavigation.
     */
    private void initView() {
        observeUrl();
        subscribeToEvents();

        if (!TextUtils.isEmpty(upgradeTarget)) {
            loaderDialog.showLoading();
            // The raw target is mapped through the rules manager before routing.
            viewModel.routeAngularLink(BaseSessionViewModel.mapServiceName(pageConfig, upgradeTarget));
        }
    }

    /**
     * Copies every argument using bundle.get, so each value is passed to JSONObject.put as the
     * object the Bundle returns. If any put throws JSONException, the result is null rather than a
     * partial object.
     */
    public JSONObject bundleToJson(Bundle bundle) {
        JSONObject jsonObj = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                jsonObj.put(key, bundle.get(key));
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
            return null;
        }
        return jsonObj;
    }

    /**
     * Creates a new view model on every call and sets the field that all the other methods use.
     */
    @Override
    protected ObservableViewModel getViewModel() {
        viewModel = viewModelFactory.create(ObservableViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMivaDexBinding.inflate(inflater, container, false);
        // The context is captured before the loader is built, and the loader is built before
        // initView, which may show it.
        context = getContext();

        Bundle bundle = getArguments();
        // Without arguments, deepLinkParams and upgradeTarget stay null, and initView sends no
        // request.
        if (bundle != null) {
            deepLinkParams = bundleToJson(bundle);
            upgradeTarget = bundle.getString("mivadex", Constants.DefaultValues.DEFAULT_STRING);
        }
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Ends the bus subscription along with the view. The guard skips clearing when the view
        // model has no composite.
        if (viewModel.getCompositeDisposable() != null) {
            viewModel.clearDisposables();
        }
        super.onDestroyView();
    }

    /**
     * Makes the status bar translucent, then sets it white with the flag false, but only while a
     * context is available.
     */
    @Override
    protected void setStatusBarColorWhenEnter(){
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        if (getContext() != null) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.citi_white), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit(){
        super.setStatusBarColorWhenEnter();

        CitiStatusBarUtil.setTranslucent(getActivity());
        if (getContext() != null) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiPrimaryColor), true);
        }
    }
}
