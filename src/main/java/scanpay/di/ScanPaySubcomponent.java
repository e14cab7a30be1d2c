/*
 * Declares the Dagger Android injector for ScanPayFragment, with its abstract Builder typed to
 * that fragment.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import dagger.android.AndroidInjector;

public interface ScanPaySubcomponent extends AndroidInjector<ScanPayFragment> {

  abstract class  Builder extends AndroidInjector.Builder<ScanPayFragment> {
  }

}
