/*
 * Dagger Android injector for PayAllBottomSheetFragment, created through the nested abstract
 * Builder bound to that same fragment type.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.bottomsheet.PayAllBottomSheetFragment;

import dagger.android.AndroidInjector;

public interface PayAllBottomSheetSubcomponent extends AndroidInjector<PayAllBottomSheetFragment> {
    abstract class Builder extends AndroidInjector.Builder<PayAllBottomSheetFragment> {
    }
}
