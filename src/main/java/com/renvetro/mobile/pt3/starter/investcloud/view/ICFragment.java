/*
 * Fetches a JWT and then opens a single sign-on site. Once the activity exists, the fragment keeps
 * its arguments, loads a region config for the flow and subscribes to the language, token and
 * error streams. It then either requests the token with the activity loader shown, or pops
 * straight back when the feature is off. A loaded token, the chosen language key and a relay state
 * become a SAML URL, which is handed to whichever navigator the host activity supplied. Errors
 * clear the loader, post "false", pop back and, for flows launched from the dashboard, reopen the
 * dashboard.
 */
package com.renvetro.mobile.pt3.starter.investcloud.view;

import navigation.DashboardNavigator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.pt3.databinding.FragmentIcLayoutBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.investcloud.data.model.JWTResponse;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;

import app.login3.LoginNavigationControllerImpl;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import app.login4.LoginViewModel;

public class ICFragment extends BaseFragment {

    private LoginViewModel viewModel;
    /**
     * Defaults to "en" and changes only when a non-null language is emitted. It is read when the
     * SAML URL is built, so only a language that arrives before the token is used.
     */
    private String language = "en";
    /**
     * Set in onCreateView, which Android runs before onActivityCreated, so it is in place before
     * any observer callback can fire.
     */
    private BaseNavigationControllerImpl navigationController;
    /**
     * Holds getArguments() once onActivityCreated runs. It stays null when the fragment was
     * created without arguments, which makes onJwtLoaded return early.
     */
    private Bundle arguments;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private FragmentIcLayoutBinding binding;

    /*
        Store the selected language key, as the same key is passed on in the IC call.
     */
    private void observeSupportedLanguages() {
        // Loading is started before the observer is attached, and whatever language the view model
        // emits then reaches onLanguageSelected.
        viewModel.loadLanguages();
        viewModel.getLanguagesSubject().observe(this, this::onLanguageSelected);
    }

    private void observeJwtAndErrors() {
        viewModel.getJwtResultSubject().observe(this, this::onJwtLoaded);
        viewModel.getErrorSubject().observe(this, this::onJwtError);
    }

    /**
     * Copies every top-level key of the JSON object into a Bundle as a string. A null object
     * yields an empty Bundle, and a JSONException stops the loop and logs the error, keeping only
     * the keys copied before it.
     */
    public static Bundle jsonToBundle(JSONObject params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            Iterator<String> keys = params.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, params.getString(key));
                }
            } catch (JSONException e) {
                Logger2.error("Issue bundling params from Angular JSONObject: ", e);
            }
        }

        return bundle;
    }

    private void onLanguageSelected(LanguageSelection.SupportedLanguages userLanguage) {
        if (userLanguage != null) {
            language = userLanguage.getKey();
        }
    }

    private void onJwtLoaded(JWTResponse jwtResponse) {
        // Without a token or captured arguments, nothing else happens: no event is posted and no
        // site is opened.
        if (jwtResponse.getJwt() == null || arguments == null) return;

        Logger2.debug("Loaded jwt");
        viewModel.postEvent("true");

        /* Use the relayState from the arguments if passed.
        In case it is empty, build the relayState from the contextId.
         */
        String relayState = arguments.getString("relayState", "");
        // An absent or empty relayState falls back to a URL built from contextId, which itself
        // defaults to a single space. For example, no relayState and contextId "abc" gives
        // buildUrl("abc").
        relayState = android.text.TextUtils.isEmpty(relayState) ? viewModel.buildUrl(arguments.getString("contextId", " ")) : relayState;

        String samlUrl = viewModel.buildSamlUrl(jwtResponse.getJwt(), arguments, language, relayState);
        viewModel.recordPageLog("INVESTCLOUD", "After JWT call");
        // Only the two known navigator types are handled; with any other host activity the SAML
        // URL is built but not opened.
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).openIcSite(arguments, samlUrl);
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).openInvestCloudSite(arguments, samlUrl);
        }
    }

    private void onJwtError(ApplicationException error) {
        Logger2.errorWithCause(error, "Generate JWT Error: ", error);
        //remove the loader that was shown before the JWT API call.
        getBaseActivity().getActivityViewModel().setIsLoading(false);

        viewModel.postEvent("false");
        navigateBack();

        // The match ignores case, so "TRUE" also counts. The dashboard is reopened only when the
        // navigator is the dashboard one.
        if (arguments.containsKey("isFromDashboard") && arguments.getString("isFromDashboard", "").equalsIgnoreCase("true")) {
            if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).invokeM63Dashboard();
            }
        }
    }

    /**
     * The dashboard path also disables navigation after popping, which the login path does not do.
     */
    private void navigateBack() {
        if (navigationController instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) navigationController).popBackStack();
        } else if (navigationController instanceof DashboardNavigator) {
            ((DashboardNavigator) navigationController).popBackStack();
            ((DashboardNavigator) navigationController).disableNavigation();
        }
    }

    public static ICFragment newInstance(Bundle args) {
        ICFragment fragment = new ICFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This method takes requestor params and creates a bundle which is set as
     * arguments of fragment.
     *  @param params - list of properties that will be used throughout.
     * @return ICFragment instance with proper arguments
     */
    public static ICFragment newInstanceFromJson(JSONObject params) {
        ICFragment fragment = new ICFragment();
        fragment.setArguments(jsonToBundle(params));
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.arguments = bundle;

            // A non-empty flow is lower-cased, so "IC" becomes "ic". A missing or empty flow uses
            // "ic", and no region config is loaded at all when the fragment has no arguments.
            if (arguments.containsKey("flow") && !TextUtils.isEmpty(arguments.getString("flow"))) {
                viewModel.loadRegionConfig(arguments.getString("flow").toLowerCase());
            } else {
                viewModel.loadRegionConfig("ic");
            }
        }
        observeSupportedLanguages();
        observeJwtAndErrors();

        // The loader shown here is cleared in this class only on the error path; on success it
        // stays up until something else hides it.
        if(viewModel.isFeatureEnabled()) {
            //show loader for JWT API call
            getBaseActivity().getActivityViewModel().setIsLoading(true);
            viewModel.recordPageLog("INVESTCLOUD", "Before JWT call");
            viewModel.requestJwt();
        } else {
            navigateBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIcLayoutBinding.inflate(inflater, container, false);
        if(getActivity() instanceof LoginActivity) {
            navigationController = ((LoginActivity)getActivity()).getNavigationController();
        }else if(getActivity() instanceof DashboardTabbarActivity){
            navigationController=((DashboardTabbarActivity) getActivity()).getNavigationController();
        }
        return binding.getRoot();
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Each call creates a new view model through the injected factory and replaces the stored
        // field with it.
        viewModel = viewModelFactory.create(LoginViewModel.class);
        return viewModel;
    }
}
