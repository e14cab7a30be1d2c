/*
 * provideTemplate builds a MiveDexConfigViewModel from storage, content, rules and Gson, and
 * provideTemplateFragment wraps the supplied view model in a ViewModelFactory under the FRAGMENT
 * name.
 */
package mivedex.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import app.mivedex.viewmodel.MiveDexConfigViewModel;

import com.google.gson.Gson;

import javax.inject.Named;

/**
 * Supplies MiveDexConfigViewModel for the template screen and its fragment-scoped factory.
 */
public class MiveDexTemplateModule {
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideTemplateFragment(MiveDexConfigViewModel manager) {
        return new ViewModelFactory<>(manager);
    }

    /**
     * The arguments pass to the constructor in their declared order.
     */
    MiveDexConfigViewModel provideTemplate(StorageSession service, ContentApi client, RulesManager rules, Gson gson) {
        return new MiveDexConfigViewModel(service, client, rules, gson);
    }
}
