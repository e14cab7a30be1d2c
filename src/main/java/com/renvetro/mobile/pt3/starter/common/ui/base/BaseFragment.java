package com.renvetro.mobile.pt3.starter.common.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;

import glassbox.GlassboxManager;

/**
 * Base of the starter screens. Everything shared with the other modules (injection through the
 * host's fragment injector, the injected rules / accessibility / glassbox managers, status-bar
 * colouring on enter and exit, delayed accessibility actions) comes from CommonBaseFragment; this
 * class adds the starter's typed view model and its typed host activity.
 */
public abstract class BaseFragment<V extends BaseViewModel> extends CommonBaseFragment<V> {

    /** Filled by BaseFragmentMembersInjector (the starter graph's glassbox logger). */
    GlassboxManager mGlassboxManager;

    private BaseActivity mActivity;

    /** The view model built in onCreate by getViewModel(); the same object as {@link #viewModel}. */
    protected V mViewModel;

    /** The host while attached, when it is a BaseActivity; null otherwise. */
    @Override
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
        // CommonBaseFragment injects the fields, then calls getViewModel() once.
        super.onCreate(savedInstanceState);
        mViewModel = viewModel;
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    protected abstract V getViewModel();
}
