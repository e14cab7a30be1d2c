/*
 * Hosts a screen that fetches a JWT, then hands a deep link built from it to the host activity's
 * navigation controller, or backs out. Arguments arrive either as a Bundle or as a flat JSONObject
 * converted by bundleFromJson. onActivityCreated stores them and, when the feature is enabled,
 * shows the host's spinner, records the offer id and asks the view model for a JWT. The outcome
 * returns through two LiveData observers: a JWT with stored arguments opens the site, while an
 * error clears the spinner and pops the screen. onCreateView picks the navigation controller that
 * both outcomes depend on.
 */
package com.renvetro.mobile.pt3.starter.applink_aia.view;

import navigation.DashboardNavigator;

import app.aia.AiaJwtViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.pt3.databinding.FragmentApplinkLayoutBinding;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import app.login3.LoginNavigationControllerImpl;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class AIAFragment extends BaseFragment {
    private FragmentApplinkLayoutBinding binding;
    /**
     * Set only in getViewModel; observeViewModel, onJwtLoaded and onActivityCreated dereference it
     * without a null check, so getViewModel has to have been called first.
     */
    private AiaJwtViewModel viewModel;
    /**
     * Chosen in onCreateView from the host activity's type; it stays null for any other host, and
     * then navigateBack and onJwtLoaded match neither branch and navigate nowhere.
     */
    private BaseNavigationControllerImpl navigationController;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Null when the fragment was created without arguments, which makes onJwtLoaded skip
     * navigation.
     */
    private Bundle savedArguments;

    private void observeViewModel() {
        // Both observers are bound to this fragment's lifecycle, so results are delivered only
        // while it is at least started.
        viewModel.getJwtLiveData().observe(this, this::onJwtLoaded);
        viewModel.getErrorLiveData().observe(this, this::onJwtError);
    }

    // Helper to convert the json into bundle
    public static Bundle bundleFromJson(JSONObject jsonObject) {
        // Each value is stored as a String via getString, so the bundle is flat; e.g.
        // {"offerid":"A1"} yields a bundle whose "offerid" is "A1".
        Bundle bundle = new Bundle();

        Iterator<String> iterator = jsonObject.keys();
        // A JSONException ends the loop early, but keys copied before it stay and the bundle is
        // still returned, so callers can get partial arguments instead of an error.
        try {
            while(iterator.hasNext()) {
                String key = iterator.next();
                bundle.putString(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            Logger2.error("Issue bundling params from Angular JSONObject: ", e);
        }

        return bundle;
    }

    private void onJwtLoaded(JWTResponse jwt_response) {
        // Navigation needs both a JWT and the stored arguments; the response object itself is
        // dereferenced, so it must not be null.
        if (jwt_response.getJwt() != null && savedArguments != null) {
            Logger2.debug("Loaded jwt");
            String deepLink = viewModel.buildDeepLinkUrl(jwt_response.getJwt(), savedArguments);
            // The controller receives this freshly created, empty Bundle alongside the deep link
            // string.
            Bundle bundle = new Bundle();


            if (navigationController instanceof LoginNavigationControllerImpl) {
                ((LoginNavigationControllerImpl) navigationController).openAiaSite(bundle, deepLink);
            } else if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).openAiaSite(bundle, deepLink);
            }
        } else {
            // Without a JWT or arguments the spinner is cleared but the fragment stays on screen;
            // unlike onJwtError, nothing is popped.
            getBaseActivity().getViewModel8().setIsLoading(false);
        }
    }

    private void onJwtError(ApplicationException ae) {
        Logger2.errorWithCause(ae, "Generate JWT Error: ", ae);
        // The spinner turned on in onActivityCreated is cleared before the screen is popped.
        getBaseActivity().getViewModel8().setIsLoading(false);
        navigateBack();
    }

    private void navigateBack() {
        // On the dashboard path navigation is disabled after the pop; the login path only pops.
        if(navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStack();
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).popBackStack();
            ((DashboardNavigator) navigationController).disableNavigation();
        }
    }

    public static AIAFragment newInstance(Bundle bundle) {
        AIAFragment applinkFragment = new AIAFragment();
        // Arguments are attached here so that onActivityCreated can read them through
        // getArguments.
        applinkFragment.setArguments(bundle);
        return applinkFragment;
    }
    public static AIAFragment newInstanceFromJson(JSONObject jsonObject) {
        AIAFragment applinkFragment = new AIAFragment();
        // JSON input goes through bundleFromJson, so a JSONException gives a fragment with partial
        // or empty arguments rather than a failure.
        applinkFragment.setArguments(bundleFromJson(jsonObject));
        return applinkFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stays empty when there are no arguments or no "offerid" key; that empty value is still
        // passed to trackAction.
        String offerId = "";

        Bundle arguments = getArguments();
        if (arguments != null) {
            savedArguments = arguments;
            offerId = arguments.getString("offerid", "");
        }

        // Observers are attached before the request below is issued.
        observeViewModel();


        // When the feature is off, no JWT is requested and the screen is popped right away.
        if (viewModel.isFeatureEnabled()) {
            getBaseActivity().getViewModel8().setIsLoading(true); // show spinner while we call jwt
            viewModel.trackAction(offerId);
            viewModel.requestJwt();
        } else {
            // navigate back
            navigateBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentApplinkLayoutBinding.inflate(inflater, container, false);

        // Determining the navigation controller of the host activity
        if (getActivity() instanceof LoginActivity) {
            navigationController = ((LoginActivity) getActivity()).getNavigationController();
        } else if (getActivity() instanceof DashboardTabbarActivity) {
            navigationController = ((DashboardTabbarActivity)getActivity()).getNavigationController();
        }

        return binding.getRoot();
    }



    @Override
    protected BaseViewModel getViewModel() {
        // Each call asks the factory again and overwrites the field that the rest of the fragment
        // reads.
        viewModel = viewModelFactory.create(AiaJwtViewModel.class);
        return viewModel;
    }
}
