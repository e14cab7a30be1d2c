/*
 * Supplies IZoomableLayoutConfiguration instances by asking UiComponentsModule, which calls
 * createZoomableLayoutConfiguration on its branded component factory.
 */
package app.di14;

import com.zennotor.libraries.zoomableconstraintlayout.IZoomableLayoutConfiguration;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ZoomableLayoutConfigurationFactory implements Factory<IZoomableLayoutConfiguration> {
    private final UiComponentsModule module;

    public ZoomableLayoutConfigurationFactory(UiComponentsModule module) {
        this.module = module;
    }

    public static ZoomableLayoutConfigurationFactory create(UiComponentsModule module) {
        return new ZoomableLayoutConfigurationFactory(module);
    }

    /**
     * Needs only the module. Its result passes through Preconditions.f before it is returned, and
     * get takes this same path, so both routes behave the same way.
     */
    public static IZoomableLayoutConfiguration provideZoomableLayoutConfiguration(UiComponentsModule module) {
        return Preconditions.f(module.getZoomableLayoutConfiguration());
    }

    @Override
    public IZoomableLayoutConfiguration get() {
        return provideZoomableLayoutConfiguration(module);
    }
}
