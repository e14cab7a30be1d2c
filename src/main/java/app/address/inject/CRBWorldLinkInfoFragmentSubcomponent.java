/*
 * Dagger-android subcomponent that injects the members of a CRBWorldLinkAdditionInforFragment; the
 * parent component creates it through the nested Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.CRBWorldLinkAdditionInforFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface CRBWorldLinkInfoFragmentSubcomponent extends AndroidInjector<CRBWorldLinkAdditionInforFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CRBWorldLinkAdditionInforFragment> {
    }

}
