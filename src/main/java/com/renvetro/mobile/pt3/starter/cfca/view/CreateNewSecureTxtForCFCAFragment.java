/*
 * BaseFragment subclass with no state: newInstance builds a plain instance with no arguments, and
 * the getViewModel hook always returns null instead of a view model.
 */
package com.renvetro.mobile.pt3.starter.cfca.view;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class CreateNewSecureTxtForCFCAFragment extends BaseFragment {

    public static CreateNewSecureTxtForCFCAFragment newInstance() {
        return new CreateNewSecureTxtForCFCAFragment();
    }
    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }
}
