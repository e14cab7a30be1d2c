/*
 * Declares the Dagger Android injector for MyQRFragmentForPrelogin, with its abstract Builder
 * typed to that fragment.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.MyQRFragmentForPrelogin;
import dagger.android.AndroidInjector;

public interface MyQRPreloginSubcomponent extends AndroidInjector<MyQRFragmentForPrelogin> {

    abstract class Builder extends AndroidInjector.Builder<MyQRFragmentForPrelogin> {
    }
}
