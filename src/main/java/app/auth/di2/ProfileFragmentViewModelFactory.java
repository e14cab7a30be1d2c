package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel;
import app.di8.d_2;
import app.di8.Preconditions;
import androidx.lifecycle.N_2;
import kdkj.strings.StringIndexer;

public final class ProfileFragmentViewModelFactory implements d_2<N_2.b_2> {
    /**
     * TempPasswordViewModelModule wraps the given PasswordGoodNewsViewModel, then Preconditions.checkNotNull receives
     * it with a keyed string.
     */
    public static N_2.b_2 proxyProvideProfileFragmentViewModel(TempPasswordViewModelModule instance, PasswordGoodNewsViewModel passwordGoodNewsViewModel) {
        return Preconditions.checkNotNull(instance.provideTempPasswordFragmentViewModel(passwordGoodNewsViewModel), StringIndexer._getString("4270"));
    }
}
