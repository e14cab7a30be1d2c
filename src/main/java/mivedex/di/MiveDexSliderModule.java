/*
 * provideSlider builds a MiveDexViewModel from six dependencies, including a Context and a
 * ContextHolder, and provideSliderFragment wraps whichever view model the graph supplies in a
 * ViewModelFactory.
 */
package mivedex.di;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.context.ContextHolder;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import app.mivedex.viewmodel.MiveDexViewModel;

import com.google.gson.Gson;

import javax.inject.Named;

/**
 * Supplies the slider screen's MiveDexViewModel and the factory that hands that instance to the
 * fragment.
 */
public class MiveDexSliderModule {
    /**
     * Injection points must carry the FRAGMENT name to receive this factory instead of another
     * ViewModelProvider.Factory.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSliderFragment(MiveDexViewModel manager) {
        return new ViewModelFactory<>(manager);
    }

    MiveDexViewModel provideSlider(StorageSession service, ContentApi client, RulesManager rules, Gson gson,
            Context activity, ContextHolder holder) {
        return new MiveDexViewModel(service, client, rules, gson, activity, holder);
    }
}
