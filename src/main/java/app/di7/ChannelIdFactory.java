/*
 * Supplies the channel ID string from AppModule.provideChannelId, calling the module again on
 * every get().
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ChannelIdFactory implements Factory<String> {
    private final AppModule module;

    public ChannelIdFactory(AppModule module) {
        this.module = module;
    }

    public static ChannelIdFactory create(AppModule module) {
        return new ChannelIdFactory(module);
    }

    public static String provideChannelId(AppModule module) {
        // Several factories in this package also yield String, so this value is told apart by the
        // factory, not by its type.
        return Preconditions.checkNotNull(module.provideChannelId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideChannelId(module);
    }
}
