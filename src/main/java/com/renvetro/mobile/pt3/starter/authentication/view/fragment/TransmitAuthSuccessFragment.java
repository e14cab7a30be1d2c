/*
 * Builds the post-authentication success screen. onCreateView inflates the binding, and
 * onViewCreated calls initListener, which wires the done button and observes the view model's
 * loaded flag. Each time that flag is true, applyTexts copies four content strings into the views.
 * initListener reads the viewModel field, and only getViewModel assigns that field in this class.
 * The done button returns to the LoginFragment back stack entry if that fragment is found,
 * otherwise to the NextGenHomeFragment entry.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.databinding.FragmentTransmitAuthSuccessBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.AuthenticationContentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Success screen shown after authentication. Its texts come from the "EvleRix_700" content map once
 * the view model reports loaded.
 */
public class TransmitAuthSuccessFragment extends BaseBindingFragment<AuthenticationContentViewModel, FragmentTransmitAuthSuccessBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    protected AuthenticationContentViewModel viewModel;

    protected FragmentTransmitAuthSuccessBinding binding;
    protected String titleText;
    protected String successText;
    protected String descriptionText;
    protected String doneButtonText;
    protected String footerText;
    /**
     * A false value leaves the views as they are. TextUtils.isEmpty counts null as empty, so a
     * missing or blank entry becomes "". For example, if the map has no "Btn_EvleRix_700_Done",
     * the button shows no text.
     */
    private void applyTexts(Boolean loaded) {
        if (loaded) {
            // The "EvleRix_700" entry is cast, so it must hold a string-to-string ObservableMap.
            final Map<String, String> mMap = (ObservableMap<String, String>) viewModel.content.get("EvleRix_700");
            titleText = TextUtils.isEmpty(mMap.get("Hdr_EvleRix_700_Title")) ? "" : mMap.get("Hdr_EvleRix_700_Title");
            successText = TextUtils.isEmpty(mMap.get("Txt_EvleRix_700_Desc1")) ? "" : mMap.get("Txt_EvleRix_700_Desc1");
            descriptionText = TextUtils.isEmpty(mMap.get("Txt_EvleRix_700_HBK_Desc2")) ? "" : mMap.get("Txt_EvleRix_700_HBK_Desc2");
            doneButtonText = TextUtils.isEmpty(mMap.get("Btn_EvleRix_700_Done")) ? "" : mMap.get("Btn_EvleRix_700_Done");

            // Only these four views are updated here, and footerText is not written by this
            // method.
            binding.tvTitle.setText(titleText);
            binding.tvSuccess.setText(successText);
            binding.tvDesc.setText(descriptionText);
            binding.btnDone.setText(doneButtonText);
        }
    }

    public static TransmitAuthSuccessFragment newInstance() {
        return new TransmitAuthSuccessFragment();
    }

    protected void initListener() {
        binding.btnDone.setOnClickListener(view -> {
            if (getBaseActivity() != null) {
                // Fragments are looked up by their simple class name, so this relies on
                // LoginFragment having been added under that tag.
                Fragment authFragment = getBaseActivity().getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName());
                    // popBackStackImmediate runs synchronously. The 0 flag pops entries above the
                    // named one but keeps the named entry itself on top.
                    getBaseActivity().getSupportFragmentManager().popBackStackImmediate(authFragment != null ? LoginFragment.class.getSimpleName()
                            : NextGenHomeFragment.class.getSimpleName(), 0);
            }
        });

        // LiveData delivers the latest value on subscription, so texts are applied even if loading
        // finished before this observer was added.
        viewModel.getLoaded().observe(this, loaded -> applyTexts(loaded));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTransmitAuthSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    @Override
    protected AuthenticationContentViewModel getViewModel() {
        // ViewModelProviders returns the instance scoped to this fragment, so repeated calls share
        // one view model.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthenticationContentViewModel.class);
        return viewModel;
    }
}
