/*
 * Dagger-android subcomponent that injects the members of a CrbSummaryFragment through the nested
 * Builder.
 */
package app.address.inject;

import com.renvetro.mobile.payment.transfer.crb.view.CrbSummaryFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public  interface CrbSummaryFragmentSubcomponent extends AndroidInjector<CrbSummaryFragment> {

    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<CrbSummaryFragment> {
    }

}
