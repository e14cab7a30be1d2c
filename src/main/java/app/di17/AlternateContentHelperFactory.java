/*
 * Supplies a ContentHelper for injection by delegating to
 * QrLoginProviders.provideScanQrContentHelper. The ViewModelFactory is fetched from its Provider
 * on every get(), not at construction, so the factory can exist before that dependency is ready.
 * The static provide method lets a caller that already holds both pieces skip the factory object.
 */
package app.di17;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content.ContentHelper;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

import viewmodelfactory.ViewModelFactory;

public final class AlternateContentHelperFactory implements Factory<ContentHelper> {
    private final QrLoginProviders module;

    private final Provider<ViewModelFactory> provider;

    public AlternateContentHelperFactory(QrLoginProviders module,
            Provider<ViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ContentHelper get() {
        return provideAlternateContentHelper(module, provider.get());
    }

    public static AlternateContentHelperFactory create(QrLoginProviders module,
            Provider<ViewModelFactory> provider) {
        return new AlternateContentHelperFactory(module, provider);
    }

    public static ContentHelper provideAlternateContentHelper(QrLoginProviders instance,
            ViewModelFactory service) {
        // The message handed to checkNotNull is looked up by key from StringIndexer.
        return Preconditions.checkNotNull(instance.provideScanQrContentHelper(service),StringIndexer._getString("3788"));
    }
}
