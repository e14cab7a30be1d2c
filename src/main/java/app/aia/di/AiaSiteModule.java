/*
 * Builds a new BooleanStateViewModel and wraps that one instance in a
 * SingleInstanceViewModelFactory, which is bound under the name FRAGMENT for the site fragment.
 */
package app.aia.di;

import androidx.lifecycle.ViewModelProvider;

import app.aia.BooleanStateViewModel;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class AiaSiteModule {

    BooleanStateViewModel provideAiaSiteViewModel() {
        return new BooleanStateViewModel();
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSiteFragmentFactory(BooleanStateViewModel booleanStateViewModel) {
        return new SingleInstanceViewModelFactory<>(booleanStateViewModel);
    }
}
