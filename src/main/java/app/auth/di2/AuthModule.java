/*
 * Creates a DocumentUploadViewModel from four dependencies and wraps a supplied instance in a
 * ViewModelProvider.Factory under the FRAGMENT qualifier, so the fragment gets that prebuilt
 * object rather than one the framework constructs.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.DocumentUploadViewModel;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;
import events.EventBus;

import javax.inject.Named;

/**
 * Builds the DocumentUploadViewModel and a fragment factory around it.
 */
public class AuthModule {

    DocumentUploadViewModel provideViewModel(ContentApi contentApi, AuthService authService, EventBus eventBus, Gson gson) {
        return new DocumentUploadViewModel(contentApi, authService, eventBus, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(DocumentUploadViewModel viewModel) {
        // Wraps the given instance as it is; nothing is constructed here.
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
