/*
 * Runs the splash checks. When the activity is created, it asks the view model for first-launch,
 * upgrade and session status and records each result in a flag as its LiveData delivers it. A
 * session status below the host LoginActivity's required version marks a redirect and passes that
 * version to the view model. It also loads splash data, sends view-model debug messages to the log
 * and publishes a completed migration.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.bridge.StorageSession;

import dagger.Lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSplashBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.StoreBackedViewModel;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.google.gson.GsonBuilder;

import app.login3.LoginNavigationControllerImpl;

import app.logging2.Logger2;

import javax.inject.Inject;
import javax.inject.Named;

public class SplashFragment extends BaseBindingFragment<StoreBackedViewModel, FragmentSplashBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    Lazy<GsonBuilder> gsonProvider;

    @Inject
    IRoomKeyValueStore roomStore;

    @Inject
    StorageSession storage;

    private boolean hasActiveSession = false;

    private StoreBackedViewModel viewModel;

    private FragmentSplashBinding binding;

    private boolean needsRedirect=false;
    private boolean initialized = false;
    private boolean navigated = false;

    private boolean isFirstLaunch=false;
    private boolean isNoPendingUpgrade = false;
    private boolean shouldNavigate = false;

    private String userIdCache = "";
    private String lastUserId="";
    private String pendingUserId = "";

    private int retryCount = 0;


    private void onFirstLaunchResult(Integer result) {
        // A result of 0 marks a first launch; any other value clears the flag.
        isFirstLaunch = result.equals(0);
    }

    private void onUpgradeResult(Integer result) {
        // isNoPendingUpgrade is true only for a result of 0.
        isNoPendingUpgrade = result.equals(0);
    }

    private void onSessionStatus(Integer result) {
        // The host must be LoginActivity; any other activity makes this cast throw.
        int required = ((LoginActivity) getActivity()).getRequiredVersion();
        // -1 is the only value treated as no active session.
        hasActiveSession = result != -1;

        // Example: with required 5 and result 3, the redirect is set, isFirstLaunch is cleared and
        // the view model gets session state 1 and version 5. A result of 5 or more changes nothing
        // here.
        if (result < required) {
            needsRedirect = true;
            isFirstLaunch = false;
            viewModel.setSessionState(1);
            viewModel.setRequiredVersion(required);
        }
    }

    /** Whether this is the app's first start, as the launch count read at the splash tells. */
    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    private static void logMessage(String msg) {
        // Uses an empty tag, so entries carry only the message.
        Logger2.debug("", msg);
    }

    @Override
    protected StoreBackedViewModel getViewModel() {
        // Also stores the view model in the field. onCreateView calls this method, which is why
        // viewModel is set by the time onActivityCreated uses it.
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(StoreBackedViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resets the stored isHardwareRooted value to an empty string each time the splash is
        // created.
        storage.getSettings().putString("isHardwareRooted", "");

        // Each status is fetched and then observed with this fragment as owner. LiveData hands its
        // latest value to an observer added after the fetch, so this order does not lose results.
        viewModel.fetchFirstLaunchStatus();


        viewModel.getFirstLaunchStatus().observe(this, this::onFirstLaunchResult);

        viewModel.fetchUpgradeStatus();
        viewModel.getUpgradeStatus().observe(this, this::onUpgradeResult);

        viewModel.fetchSessionStatus();
        viewModel.getSessionStatus().observe(this, this::onSessionStatus);

        viewModel.fetchSplashData();

        // Debug log
        viewModel.debugMessage.observe(this, SplashFragment::logMessage);


        // Migration completion handoff
        if (AppLevelCordovaWebViewCreator.isMigrationSuccess()) {
            // Publishes MIGRATION_SUCCESS through the shared LiveData only when the creator
            // reports a successful migration.
            AppLevelCordovaWebViewCreator.getMigrationDataCompleted()
                    .setValue("MIGRATION_SUCCESS");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Intentionally empty; super is not called.
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the root
        // itself, and binds the view model so the layout can read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

}
