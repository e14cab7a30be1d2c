/*
 * Supplies IScreenImageRenderer instances; UiComponentsModule.createScreenImageRenderer constructs
 * a ScreenRenderer directly, so nothing beyond the module is needed.
 */
package app.di14;

import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ScreenImageRendererFactory implements Factory<IScreenImageRenderer> {
    private final UiComponentsModule module;

    public ScreenImageRendererFactory(UiComponentsModule module) {
        this.module = module;
    }

    public static ScreenImageRendererFactory create(UiComponentsModule module) {
        return new ScreenImageRendererFactory(module);
    }

    /**
     * Each call reaches the module, which creates a fresh ScreenRenderer with new; that result
     * then goes through Preconditions.f.
     */
    public static IScreenImageRenderer provideScreenImageRenderer(UiComponentsModule module) {
        return Preconditions.f(module.createScreenImageRenderer());
    }

    @Override
    public IScreenImageRenderer get() {
        return provideScreenImageRenderer(module);
    }
}
