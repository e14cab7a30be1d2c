/*
 * Supplies a ViewModelProvider.Factory around a given ImportantNoticeViewModel via
 * ProfileEditViewModelModule.provideProfileEditFragmentViewModel, and returns the value after
 * Preconditions.checkNotNull.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ImportantNoticeViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

public final class ProfileEditFragmentViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * ProfileEditViewModelModule wraps the given ImportantNoticeViewModel, then Preconditions.checkNotNull receives it
     * with a keyed string.
     */
    public static ViewModelProvider.Factory proxyProvideProfileEditFragmentViewModel(ProfileEditViewModelModule instance, ImportantNoticeViewModel importantNoticeViewModel) {
        // This takes an existing model rather than building one. A null instance throws
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideProfileEditFragmentViewModel(importantNoticeViewModel), StringIndexer._getString("3704"));
    }
}
