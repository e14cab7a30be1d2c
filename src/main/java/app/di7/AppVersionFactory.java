/*
 * Supplies a String binding from AppModule.provideDoubleEncryptionType; each get() calls the
 * module again and keeps nothing.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class AppVersionFactory implements Factory<String> {
    private final AppModule module;

    public AppVersionFactory(AppModule module) {
        this.module = module;
    }

    public static AppVersionFactory create(AppModule module) {
        return new AppVersionFactory(module);
    }

    public static String provideInstance(AppModule module) {
        return Preconditions.checkNotNull(module.provideDoubleEncryptionType(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideInstance(module);
    }
}
