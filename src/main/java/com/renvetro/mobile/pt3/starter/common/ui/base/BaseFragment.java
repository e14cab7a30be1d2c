package com.renvetro.mobile.pt3.starter.common.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import glassbox.GlassboxManager;

import injection.FragmentInjector;

/**
 * Base of the starter screens: injected from its host's fragment injector before anything else
 * runs, then builds its view model.
 */
public abstract class BaseFragment<V extends BaseViewModel> extends Fragment {

    GlassboxManager mGlassboxManager;

    private BaseActivity mActivity;
    private V mViewModel;

    /** The host while attached, when it is a BaseActivity; null otherwise. */
    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected fields are in place before super.onCreate and getViewModel read them.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    protected abstract V getViewModel();
}
