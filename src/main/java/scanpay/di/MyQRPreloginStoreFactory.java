/*
 * Static provider that gets a ScanPayStubViewModel from MyQRPreloginModule and checks it with
 * checkNotNull.
 */
package scanpay.di;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.ScanPayStubViewModel;

public final class MyQRPreloginStoreFactory implements Factory<ScanPayStubViewModel> {
    /**
     * Only the module is needed, because the stub view model has no dependencies of its own.
     */
    public static ScanPayStubViewModel provideMyQRPreloginStore(MyQRPreloginModule module) {
        return Preconditions.checkNotNull(module.createMyQRPreloginStore(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
