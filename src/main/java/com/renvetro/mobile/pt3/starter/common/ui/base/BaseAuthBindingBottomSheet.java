/*
 * Base bottom sheet that builds its view from a data binding supplied by the subclass. It opens
 * fully expanded on every start and adds itself through an immediate fragment transaction. The
 * loader helpers forward to the host BaseActivity and do nothing while no such host is attached.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import app.logging2.Logger2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class BaseAuthBindingBottomSheet<V extends BaseViewModel, T extends ViewDataBinding> extends BaseBottomSheetDialogFragment<V> {
    /**
     * Set in onCreateView from createBinding(); onStart reads it, so it must be non-null by then.
     */
    protected T mBinding;
    public abstract T createBinding();
    
    protected void hideLoader() {
        if(getBaseActivity()!=null) {
            getBaseActivity().onSessionStart();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 2132017416);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = createBinding();
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Casts the root's parent to FrameLayout, so the root must already sit inside such a
        // parent when onStart runs, or a ClassCastException is thrown.
        final View parent = (View)mBinding.getRoot().getParent();
        final BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((FrameLayout)parent);
        if(behavior != null) {
            // Opens at full height rather than in a collapsed or peek state.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getDialog()!=null && getDialog().getWindow()!=null) {
            getDialog().getWindow().getAttributes().windowAnimations = 2132017417;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            // Adds the sheet synchronously, even after the host has saved its state; an
            // IllegalStateException is logged instead of propagating.
            ft.commitNowAllowingStateLoss();
        } catch(IllegalStateException ex) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment "+ex.getMessage());
        }

    }

    protected void showLoader() {
        if(getBaseActivity()!=null) {
            getBaseActivity().onPrepareUi();
        }
    }
}
