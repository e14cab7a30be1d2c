/*
 * Fragment base that tracks its host BaseActivity between attach and detach. It obtains its view
 * model once per creation, after dependency injection.
 */
package com.renvetro.mobile.framework.common.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import injection.FragmentInjector;

public abstract class BaseFragment<V extends BaseViewModel> extends Fragment {


    private BaseActivity mActivity;
    private V mViewModel;



    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves the reference null, so getBaseActivity can
        // return null.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.onFragmentAttached();


        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that injected fields are available when getViewModel is called
        // below.
        FragmentInjector.inject(this);
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
        setHasOptionsMenu(false);
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }


    protected abstract V getViewModel();

}
