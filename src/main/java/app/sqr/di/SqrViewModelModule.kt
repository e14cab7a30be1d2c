/*
 * Dagger module that builds SqrViewModel from its three dependencies and exposes a
 * ViewModelProvider.Factory under the name "SQRFragment" that wraps that instance.
 */
package app.sqr.di

import androidx.lifecycle.ViewModelProvider
import auth.api.AuthService
import app.content.ContentApi
import rules.RulesManager
import app.lifecycle.instance.SingleInstanceViewModelFactory
import viewmodel.SqrViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SqrViewModelModule {
    /**
     * No scope annotation is present, so Dagger calls this for each injection and every request
     * yields a new SqrViewModel.
     */
    @Provides
    fun provideSqrViewModel(
        contentManager : ContentApi,
        rulesManager: RulesManager,
        authenticationManager: AuthService
    ): SqrViewModel = SqrViewModel(contentManager, rulesManager, authenticationManager)

    @Provides
    @Named("SQRFragment")
    fun provideSqrFactory(sqrViewModel : SqrViewModel): ViewModelProvider.Factory =
        SingleInstanceViewModelFactory(
            sqrViewModel
        )
}
