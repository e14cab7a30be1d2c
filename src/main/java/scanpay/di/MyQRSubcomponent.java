/*
 * Declares the Dagger Android injector for MyQRFragment, with its abstract Builder typed to it.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.MyQRFragment;
import dagger.android.AndroidInjector;

public interface MyQRSubcomponent extends AndroidInjector<MyQRFragment> {

    abstract class Builder extends AndroidInjector.Builder<MyQRFragment> {
    }
}
