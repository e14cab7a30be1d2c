/*
 * Subclass of OdysseyLoginBottomSheet that adds nothing: newInstance builds it with no arguments,
 * and the getViewModel hook always returns null in place of a LoginFragmentViewModel.
 */
package com.renvetro.mobile.pt3.starter.cfca.view;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

public class OdysseyLoginCFCABottomSheet extends OdysseyLoginBottomSheet {

    public static OdysseyLoginCFCABottomSheet newInstance() {
        return new OdysseyLoginCFCABottomSheet();
    }

    @Override
    protected LoginFragmentViewModel getViewModel() {
        return null;
    }
}
