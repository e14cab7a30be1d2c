/*
 * Supplies an AllowedUrlChecker and a ViewModelProvider.Factory built around that same object.
 */
package di;

import androidx.lifecycle.ViewModelProvider;

import app.login4.AllowedUrlChecker;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class MicrositeModule {

    /**
     * Builds the AllowedUrlChecker from Gson and RulesManager, in that argument order.
     */
    AllowedUrlChecker provideMicrositeViewModel(
        Gson gson,
        RulesManager rulesManager) {

        return new AllowedUrlChecker(
            gson,
            rulesManager);
    }

    /**
     * Wraps the given AllowedUrlChecker in a SingleInstanceViewModelFactory, qualified by the name
     * "FRAGMENT".
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideMicrositeFactory(AllowedUrlChecker micrositeViewModel) {
        return new SingleInstanceViewModelFactory<AllowedUrlChecker>(
            micrositeViewModel);
    }
}
