package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.databinding.FragmentP2pCrbAdhocBinding;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import app.analytics2.AnalyticsTracker;
import app.payee.CrbAdhocViewModel;
import app.payment.qr.ErrorDialogHandler;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import javax.inject.Inject;

/**
 * Adhoc cross-border payee screen: the beneficiary form of FragmentP2pCrbAdhocBinding over a
 * CrbAdhocViewModel. Subclasses (RU/UAE refresh, cross-border bottom sheet) fill in the fields.
 */
public class CRBAdhocFragment extends CommonBaseFragment<CrbAdhocViewModel> {

    /** Flow listener of the hosting screen; set by each subclass's newInstance. */
    public static OnRetryListener paymentFlowData;

    @Inject public IKeyValueStore keyValueStore;
    @Inject public CommonErrorHandler errorHandler;
    @Inject public ErrorDialogHandler dialogHelper;
    @Inject public DashboardView navigator;
    @Inject public PaymentErrorHandlerHelper paymentErrorHandler;
    @Inject public AnalyticsTracker analytics;
    @Inject public TextFieldMaskUtils textFieldMaskUtils;
    @Inject public ViewModelProvider.Factory viewModelFactory;

    protected FragmentP2pCrbAdhocBinding binding;

    @Override
    protected CrbAdhocViewModel getViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CrbAdhocViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewModel == null) {
            getViewModel();
        }
        binding = FragmentP2pCrbAdhocBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected void initViews() {
    }

    /**
     * Filters for a text field: only the characters of allowedChars pass (all pass when it is
     * empty), and at most maxLength characters.
     */
    public static InputFilter[] getInputFilters(final String allowedChars, String filterType, int maxLength) {
        InputFilter charFilter = (source, start, end, dest, dstart, dend) -> {
            if (allowedChars == null || allowedChars.isEmpty()) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (allowedChars.indexOf(c) >= 0) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
        return new InputFilter[]{charFilter, new InputFilter.LengthFilter(maxLength)};
    }

    /** A clickable span drawn in one colour while pressed and another otherwise. */
    public abstract static class PressableColorSpan extends ClickableSpan {
        private boolean pressed;
        private final int normalColor;
        private final int pressedColor;

        public PressableColorSpan(int normalColor, int pressedColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
        }

        public void setPressed(boolean isPressed) {
            pressed = isPressed;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(pressed ? pressedColor : normalColor);
            paint.setUnderlineText(false);
        }
    }
}
