/*
 * Produces the fragment ViewModelProvider.Factory for SamlLoginViewModel via ChatBotModule's
 * FRAGMENT factory method, returned after Preconditions.checkNotNull with a StringIndexer message.
 */
package app.dashboard.inject;

import app.dashboard.SamlLoginViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class ChatBotViewModelProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(ChatBotModule chatBotModule, SamlLoginViewModel samlLoginViewModel) {
        return Preconditions.checkNotNull(chatBotModule.provideFragmentViewModelFactory(samlLoginViewModel), StringIndexer._getString("6747"));
    }
}
