package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ImportantNoticeViewModel;
import androidx.lifecycle.N_2;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

public final class ProfileEditFragmentViewModelFactory implements d_2<N_2.b_2> {
    /**
     * ProfileEditViewModelModule wraps the given ImportantNoticeViewModel, then Preconditions.checkNotNull receives it
     * with a keyed string.
     */
    public static N_2.b_2 proxyProvideProfileEditFragmentViewModel(ProfileEditViewModelModule instance, ImportantNoticeViewModel importantNoticeViewModel) {
        return Preconditions.checkNotNull(instance.provideProfileEditFragmentViewModel(importantNoticeViewModel), StringIndexer._getString("3704"));
    }
}
