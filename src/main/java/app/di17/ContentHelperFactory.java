/*
 * Supplies a ContentHelper for injection through QrLoginProviders.provideQrLoginContentHelper, the
 * same shape as the alternate factory but with a different module method. The ViewModelFactory is
 * resolved from its Provider at each get() call rather than when the factory is built, and
 * create() only wraps the constructor.
 */
package app.di17;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content.ContentHelper;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

import viewmodelfactory.ViewModelFactory;

public final class ContentHelperFactory implements Factory<ContentHelper> {
    private final QrLoginProviders module;

    private final Provider<ViewModelFactory> provider;

    public ContentHelperFactory(QrLoginProviders module,
            Provider<ViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ContentHelper get() {
        return provideContentHelper(module, provider.get());
    }

    public static ContentHelperFactory create(QrLoginProviders module,
            Provider<ViewModelFactory> provider) {
        return new ContentHelperFactory(module, provider);
    }

    public static ContentHelper provideContentHelper(QrLoginProviders instance,
            ViewModelFactory service) {
        // The module's result goes through checkNotNull with a message fetched by key from
        // StringIndexer.
        return Preconditions.checkNotNull(instance.provideQrLoginContentHelper(service),StringIndexer._getString("4185"));
    }
}
