/*
 * BaseFragment subclass created through a two-argument newInstance that returns a plain new
 * instance; the getViewModel hook always returns null.
 */
package com.renvetro.mobile.pt3.starter.cfca.view;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class UserRegistrationForCFCAFragment extends BaseFragment {

    public static UserRegistrationForCFCAFragment newInstance(boolean isAuthenticationJourney, ValidateCardResponse validateCardResponse) {
        return new UserRegistrationForCFCAFragment();
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }
}
