/*
 * Dagger module that builds the selfie-flow view models from their dependencies and exposes three
 * of them to fragments through named ViewModelProvider.Factory bindings. Each named factory takes
 * the view model from the matching provide method here and wraps it in a
 * SingleInstanceViewModelFactory. No method is scoped, so each injection builds new objects.
 */
package app.telletro.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentApi
import app.lifecycle.instance.SingleInstanceViewModelFactory
import app.prelogin.store.PreloginCache
import app.telletro.TelletroApi
import app.telletro.TelletroListener
import app.telletro.viewmodel.ContentViewModel
import app.telletro.viewmodel.EnrollmentCheckViewModel
import app.telletro.viewmodel.TelletroAuthResultViewModel
import app.telletro.viewmodel.TelletroFlowViewModel
import auth.api.SessionState
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SelfieModule {

    /**
     * Its only consumer here is the FRAGMENT_SELFIE_CAPTURE factory.
     */
    @Provides
    fun provideSelfieCaptureViewModel(contentManager: ContentApi): ContentViewModel {
        return ContentViewModel(contentManager)
    }

    /**
     * Although named for success, this builds the TelletroFlowViewModel that FRAGMENT_SUCCESS
     * receives.
     */
    @Provides
    fun provideSuccessViewModel(
        contentManager: ContentApi, telletroManager: TelletroApi,
        appSessionProvider: PreloginCache, loginEligibilityManager: SessionState,
        telletroSplunkLogManager: TelletroListener
    ): TelletroFlowViewModel {
        // Arguments are positional, so their order must follow TelletroFlowViewModel's
        // constructor.
        return TelletroFlowViewModel(
            contentManager, telletroManager,
            appSessionProvider, loginEligibilityManager, telletroSplunkLogManager
        )
    }

    /**
     * Despite its name, this provides EnrollmentCheckViewModel, which the FRAGMENT_SELFIE factory
     * wraps.
     */
    @Provides
    fun provideSelfieViewModel(contentManager: ContentApi, telletroManager: TelletroApi): EnrollmentCheckViewModel {
        return EnrollmentCheckViewModel(contentManager,telletroManager)
    }

    /**
     * Binds TelletroAuthResultViewModel as the unqualified ViewModel. A second unqualified
     * ViewModel provider in the same component would be a duplicate binding.
     */
    @Provides
    fun provideViewModel(viewModel: TelletroAuthResultViewModel): ViewModel {
        return viewModel
    }


    @Provides
    @Named("FRAGMENT_SELFIE_CAPTURE")
    fun provideSelfieCaptureFactory(viewModel: app.telletro.viewmodel.ContentViewModel?): ViewModelProvider.Factory {
        return SingleInstanceViewModelFactory(viewModel)
    }

    @Provides
    @Named("FRAGMENT_SELFIE")
    fun provideSelfieFactory(viewModel: app.telletro.viewmodel.EnrollmentCheckViewModel?): ViewModelProvider.Factory {
        return SingleInstanceViewModelFactory(viewModel)
    }

    @Provides
    @Named("FRAGMENT_SUCCESS")
    fun provideSuccessFactory(viewModel: app.telletro.viewmodel.TelletroFlowViewModel?): ViewModelProvider.Factory {
        return SingleInstanceViewModelFactory(viewModel)
    }
}
