/*
 * Makes a ScanPayStubViewModel that needs no services and wraps it in a ViewModelFactory under the
 * FRAGMENT name.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.payment.scan.ScanPayStubViewModel;
import app.viewmodel.ViewModelFactory;

import javax.inject.Named;

public class MyQRPreloginModule {
    @Named("FRAGMENT")
    ViewModelProvider.Factory createMyQRPreloginViewModelFactory(ScanPayStubViewModel scanPayViewModel) {
        return new ViewModelFactory<>(scanPayViewModel);
    }

    /**
     * Takes no arguments, and each call returns a newly constructed stub.
     */
    ScanPayStubViewModel createMyQRPreloginStore() {
        return new ScanPayStubViewModel();
    }

}
