/*
 * Builds DocumentUploadViewModel through AuthModule from content, auth, event-bus and Gson
 * collaborators.
 */
package app.auth.di2;

import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import auth.api.AuthService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.DocumentUploadViewModel;
import com.google.gson.Gson;
import events.EventBus;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for [DocumentUploadViewModel]
 */
public final class LoginViewModelFactory implements Factory<DocumentUploadViewModel> {
    public static DocumentUploadViewModel provide(AuthModule instance, ContentApi contentApi, AuthService authService, EventBus eventBus, Gson gson) {
        // Arguments go unchanged and in order to AuthModule.provideViewModel, and the result
        // passes through Preconditions.checkNotNull with a StringIndexer-keyed message.
        return Preconditions.checkNotNull(instance.provideViewModel(contentApi, authService, eventBus, gson), StringIndexer._getString("3775"));
    }
}
