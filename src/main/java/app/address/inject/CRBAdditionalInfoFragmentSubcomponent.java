/*
 * Dagger-android subcomponent that injects the members of a CRBAdditionalInformationFragment; the
 * parent component creates it through the nested Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.CRBAdditionalInformationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface CRBAdditionalInfoFragmentSubcomponent extends AndroidInjector<CRBAdditionalInformationFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CRBAdditionalInformationFragment> {
    }

}
