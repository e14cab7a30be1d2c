package app.inject3;

import app.di8.d_2;

import app.bridge.StorageSession;
import app.session.ViewModelInjector;

import javax.inject.Provider;

public final class PaymentViewModelFactory implements d_2<InjectedPresenter> {
    private final Provider<StorageSession> sessionProvider;


    public PaymentViewModelFactory(Provider<StorageSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static PaymentViewModelFactory create(Provider<StorageSession> sessionProvider) {
        return new PaymentViewModelFactory(sessionProvider);
    }

    /**
     * Each call builds a new InjectedPresenter and injects a session taken from the provider at that
     * moment. Nothing is cached here, so two calls give two view models.
     */
    @Override
    public InjectedPresenter get() {
        InjectedPresenter instance = new InjectedPresenter();
        ViewModelInjector.injectSession(instance, sessionProvider.get());
        return instance;
    }
}
