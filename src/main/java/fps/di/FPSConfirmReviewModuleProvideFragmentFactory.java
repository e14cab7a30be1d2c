package fps.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.a2a.ProxyTransferViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class FPSConfirmReviewModuleProvideFragmentFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * Static entry point that calls provideFragmentFactory on the given module instance. The
     * string is the message passed to Preconditions.checkNotNull.
     */
    public static ViewModelProvider.Factory proxyProvideFragmentFactory(
        FPSConfirmReviewModule instance, ProxyTransferViewModel proxyTransferViewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentFactory(proxyTransferViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
