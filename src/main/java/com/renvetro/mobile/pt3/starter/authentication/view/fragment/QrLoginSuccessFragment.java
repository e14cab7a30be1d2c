/*
 * Shows the QR-login success screen, taking the title, body and done label from the arguments keys
 * "TITLE", "content" and "Lbl_Done". Tapping done relaunches login with the "extra_bundle"
 * argument when present, otherwise finishes the host activity with an empty result. The navigator
 * is injected through QrLoginSuccessFragmentInjector.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.login3.LoginNavigationControllerImpl;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentQrLoginSuccessBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;

import javax.inject.Inject;

public class QrLoginSuccessFragment extends BaseFragment<LoginFragmentViewModel> {
    private FragmentQrLoginSuccessBinding binding;
    /**
     * Stay null when there are no arguments, in which case null is passed to the setters below.
     */
    private String title, body, doneText;
    private Bundle extraBundle;

    @Inject
    LoginNavigationControllerImpl navigator;

    public static QrLoginSuccessFragment newInstance() {
        QrLoginSuccessFragment qrLoginSuccessFragment = new QrLoginSuccessFragment();
        return qrLoginSuccessFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing string keys fall back to "", while a missing "extra_bundle" stays null and
        // decides what done does.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE", "");
            body = bundle.getString("content", "");
            doneText = bundle.getString("Lbl_Done", "");
            extraBundle = bundle.getBundle("extra_bundle");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qr_login_success, container, false);
        binding.textDone.setText(doneText);
        binding.authViewConfirm.setTitleText(title);
        binding.authViewConfirm.setBodyText(body);
        // Both colours come from the activity context and are skipped when the fragment is
        // detached.
        if (getActivity() != null) {
            binding.authViewConfirm.setTitleColor(ContextCompat.getColor(getActivity(), R.color.tab_strip_color));
            binding.authViewConfirm.setBodyTextColor(ContextCompat.getColor(getActivity(), R.color.tab_strip_color));
        }
        // With no extra bundle and no base activity the tap does nothing.
        binding.textDone.setOnClickListener(v -> {
            if (extraBundle != null) {
                navigator.launchLogin(extraBundle);
            } else {
                if (getBaseActivity() != null)
                    getBaseActivity().finishWithResult("");
            }

        });
        return binding.getRoot();

    }

    /**
     * No view model is used; base-class code calling this gets null.
     */
    @Override
    protected LoginFragmentViewModel getViewModel() {
        return null;
    }


}
