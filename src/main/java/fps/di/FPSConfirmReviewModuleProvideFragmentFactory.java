package fps.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.a2a.ProxyTransferViewModel;
import app.di8.d_2;
import app.di8.f_2;

public final class FPSConfirmReviewModuleProvideFragmentFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * Static entry point that calls provideFragmentFactory on the given module instance. The
     * string is the message passed to f_2.c.
     */
    public static ViewModelProvider.Factory proxyProvideFragmentFactory(
        FPSConfirmReviewModule instance, ProxyTransferViewModel proxyTransferViewModel) {
        return f_2.c(instance.provideFragmentFactory(proxyTransferViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
