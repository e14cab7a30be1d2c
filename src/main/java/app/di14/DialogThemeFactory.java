/*
 * Supplies DialogTheme instances for injection by taking an IStyleProvider from its Provider and
 * handing it to UiComponentsModule.getDialogTheme, which builds the theme from the style
 * provider's fast customization config.
 */
package app.di14;

import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class DialogThemeFactory implements Factory<DialogTheme> {
    private final UiComponentsModule module;
    private final Provider<IStyleProvider> styleProvider;

    public DialogThemeFactory(UiComponentsModule module, Provider<IStyleProvider> styleProvider) {
        this.module = module;
        this.styleProvider = styleProvider;
    }

    public static DialogThemeFactory create(UiComponentsModule module, Provider<IStyleProvider> styleProvider) {
        return new DialogThemeFactory(module, styleProvider);
    }

    /**
     * Usable without a factory instance by callers that already hold an IStyleProvider; the
     * module's result is passed through Preconditions.f before it is returned.
     */
    public static DialogTheme provideDialogTheme(UiComponentsModule module, IStyleProvider styleProvider) {
        return Preconditions.f(module.getDialogTheme(styleProvider));
    }

    @Override
    public DialogTheme get() {
        // Calls styleProvider.get() on every call, so each theme is built from whatever that
        // provider returns at that moment.
        return provideDialogTheme(module, styleProvider.get());
    }
}
