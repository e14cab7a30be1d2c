/*
 * Supplies a LocaleProvider by passing a Context from its Provider to
 * AppModule.provideUtilityHelper on each get() call.
 */
package app.di7;

import android.content.Context;

import locale.LocaleProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;

public final class KeyValueHelperFactory implements Factory<LocaleProvider> {
    private final AppModule module;
    /**
     * Resolved only in get().
     */
    private final Provider<Context> contextProvider;

    public KeyValueHelperFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static KeyValueHelperFactory create(AppModule module, Provider<Context> provider) {
        return new KeyValueHelperFactory(module, provider);
    }

    public static LocaleProvider provideKeyValueHelper(AppModule module, Context context) {
        // The module method called is provideUtilityHelper, despite this static's name; a null
        // result goes to Preconditions.checkNotNull with the non-@Nullable message.
        return Preconditions.checkNotNull(module.provideUtilityHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocaleProvider get() {
        return provideKeyValueHelper(module, contextProvider.get());
    }
}
