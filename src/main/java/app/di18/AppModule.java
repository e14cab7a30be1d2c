/*
 * Provider methods for the deep-link graph: the store built from a resolver is exposed both as
 * IxteNexManager and, by cast, as DeepDropManager. The parser service is assembled from that
 * store, a plain helper parser and the rules manager.
 */
package app.di18;

import app.deeplink.DeepLinkParser;
import ixtenex.IxteNexManager;
import deeplink.DeepLinkParserContract;
import app.deeplink2.DeepLinkState;
import app.deeplink3.DeepLinkResolver;
import rules.RulesManager;

import javax.inject.Singleton;

public class AppModule {

    @Singleton
    IxteNexManager provideStore(DeepLinkResolver source) {
        return new DeepLinkState(source);
    }

    /** The same link state under the deep-drop interface it also implements. */
    deeplink.DeepDropManager provideDeepDropManager(IxteNexManager store) {
        return (deeplink.DeepDropManager) store;
    }

    @Singleton
    DeepLinkParserContract provideService(IxteNexManager store, DeepLinkParser delegate, RulesManager config) {
        // The name is fully qualified because the imported DeepLinkParser is a different class,
        // which is passed in here as the delegate.
        return new app.deeplink2.DeepLinkParser(store, delegate, config);
    }

    @Singleton
    DeepLinkParser provideHelper() {
        return new DeepLinkParser();
    }
}
