/*
 * Shows an error screen whose button text, header and description come from one content map of the
 * view model, and refills them each time the view model's loaded signal emits. onCreateView
 * inflates the binding, and onViewCreated registers the observer and the button listener. The
 * button follows one of two paths. In an unauthenticated Oblavo flow it navigates to an empty
 * destination. Otherwise it pops the navigation back stack and hands control to the activity.
 * Before popping, if the fragment just below the top is a CordovaFragment, the back-stack guard is
 * first attached to the activity's fragment manager.
 */
package com.renvetro.mobile.pt3.odyssey.oblavoError;

import app.content.ContentApi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import guard.FragmentStateGuard;

import app.identity.IdentityServiceApi;

import com.renvetro.mobile.pt3.databinding.FragmentOblavoErrorBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel2;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * An error screen whose texts come from the "OblavoEnroll_900" content map. Its one button
 * either navigates away or pops back, depending on the Oblavo and authentication state.
 */
public class OblavoErrorFragment extends BaseFragment<PreloginViewModel2> {
    private FragmentOblavoErrorBinding mBinding;

    @Inject
    protected ContentApi mNavigator;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mFragmentViewModelFactory;

    private PreloginViewModel2 mOblavoErrorViewModel;

    public ObservableMap<String, ObservableMap<String, String>> mMessages = new ObservableArrayMap<>();

    @Inject
    FragmentStateGuard mBackStackManager;

    @Inject
    ErrorDialogUtil mErrorDialogUtil;

    @Inject
    IdentityServiceApi mIdentityService;

    /**
     * The fragment list is read before popBackStack, so skipOdyDshbrdRefresh sees the stack with
     * this fragment still on top. getActivity() is used without a null check, so this may run only
     * while the fragment is attached.
     */
    private void navigateBackToDashboard() {
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();
        if (skipOdyDshbrdRefresh(fragmentList)) mBackStackManager.attachManager(getActivity().getSupportFragmentManager());
        getBaseActivity().getNavigationController().popBackStack();
    }

    /**
     * The Boolean value is ignored: any emission of the loaded LiveData, true or false, reloads
     * every text.
     */
    private void onRefreshRequested(Boolean refreshRequested) {
        initData();
    }

    private void onDoneClicked(View view) {
        // This is the same condition initData uses to add the third paragraph, so the longer
        // description and the navigate-away path always go together.
        if (mIdentityService.isOblavoFlow() && !mIdentityService.isAuthenticated()) {
            // Only this branch checks getBaseActivity() for null; the else branch calls it
            // directly.
            if (getBaseActivity() != null) {
                getBaseActivity().navigateTo("");
            }
        } else{
            navigateBackToDashboard();
            // handleControlFlow runs after popBackStack has been requested, not before.
            getBaseActivity().handleControlFlow();
        }
    }

    public static OblavoErrorFragment newInstance() {

        return new OblavoErrorFragment();
    }

    private void initData() {
        // The content map is looked up again on every call, so content that arrives after the
        // first load is shown when loaded emits again.
        ObservableMap contentMap = mViewModel.contentMap.get("OblavoEnroll_900");
        mBinding.btnDone.setText(mViewModel.getValueOrDefault(contentMap, "Btn_OblavoFVError_Close"));

        mBinding.tvFail.setText(mViewModel.getValueOrDefault(contentMap, "Hdr_OblavoFVError"));
        String des1 = mViewModel.getValueOrDefault(contentMap, "Txt_OblavoFVError_Desc1");
        String des2 = mViewModel.getValueOrDefault(contentMap, "Txt_OblavoFVError_Desc2");

        String desFinal;
        // Example: with des1 "A", des2 "B" and des3 "C", an unauthenticated Oblavo flow shows
        // "A\n\nB\n\nC". Every other state shows "A\n\nB".
        if(mIdentityService.isOblavoFlow() && !mIdentityService.isAuthenticated()) {
            String des3 = mViewModel.getValueOrDefault(contentMap, "Txt_OblavoFVError_Desc3");
            desFinal = String.format("%s\n\n%s\n\n%s",des1,des2, des3);
        } else{
            desFinal = String.format("%s\n\n%s",des1,des2);
        }
        mBinding.tvDesc.setText(desFinal);
    }

    /**
     * Example: with fragments [A, CordovaFragment, this], the size is 3 and index 1 is a
     * CordovaFragment, so this returns true. A null list or a list of one fragment returns false.
     */
    private boolean skipOdyDshbrdRefresh(@Nullable List<Fragment> fragmentList) {
        return fragmentList != null && fragmentList.size() > 1 && (fragmentList.get(fragmentList.size() - 2) instanceof CordovaFragment);
    }

    /**
     * Each call creates a new view model from the "FRAGMENT" factory and overwrites
     * mOblavoErrorViewModel with it.
     */
    @Override
    protected PreloginViewModel2 getViewModel() {
        mOblavoErrorViewModel = mFragmentViewModelFactory.create(PreloginViewModel2.class);
        return mOblavoErrorViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = FragmentOblavoErrorBinding.inflate(inflater, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBinding is set in onCreateView, which runs before onViewCreated, so initData never runs
        // before the binding exists.
        mViewModel.getLoaded().observe(this, this::onRefreshRequested);
        mBinding.btnDone.setOnClickListener(this::onDoneClicked);
        // The loading flag is cleared only when the host is a DashboardTabbarActivity; other hosts
        // are left as they are.
        if (getBaseActivity() instanceof DashboardTabbarActivity) {
            getBaseActivity().getViewModel8().setIsLoading(false);
        }


    }
}
