/*
 * Builds a SimpleScreenContext from a ContentApi and a RulesManager, and wraps a given context in
 * a SingleInstanceViewModelFactory for use with ViewModelProvider.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class ContextModule {

        SimpleScreenContext createContext(ContentApi contentApi, RulesManager rulesManager) {
            return new SimpleScreenContext(contentApi, rulesManager);
        }

        ViewModelProvider.Factory createContextBuilder(SimpleScreenContext context) {
            return new SingleInstanceViewModelFactory<>(context);
        }
    }
