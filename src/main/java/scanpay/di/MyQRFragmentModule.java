/*
 * Makes a ScanPayStubViewModel with no dependencies and wraps it in a ViewModelFactory under the
 * FRAGMENT name.
 */
package scanpay.di;

import app.payment.scan.ScanPayStubViewModel;

import javax.inject.Named;

public class MyQRFragmentModule {

    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory createFragmentViewModelFactory(
        ScanPayStubViewModel vm) {
        return new app.viewmodel.ViewModelFactory<>(vm);
    }

    /**
     * Needs no arguments, and each call constructs a new stub view model.
     */
    ScanPayStubViewModel createFragmentStore() {
        return new ScanPayStubViewModel();
    }

}
