/*
 * Supplies PdfHelper instances by delegating to UiComponentsModule.getPdfHelper, which asks the
 * module's branded component factory, so nothing but the module is needed.
 */
package app.di14;

import com.zennotor.vcc.android.helpers.PdfHelper;

import app.di8.Factory;
import app.di8.Preconditions;

public final class PdfHelperFactory implements Factory<PdfHelper> {
    private final UiComponentsModule module;

    public PdfHelperFactory(UiComponentsModule module) {
        this.module = module;
    }

    public static PdfHelperFactory create(UiComponentsModule module) {
        return new PdfHelperFactory(module);
    }

    /**
     * The module call's result goes through Preconditions.f before it is returned.
     */
    public static PdfHelper providePdfHelper(UiComponentsModule module) {
        return Preconditions.f(module.getPdfHelper());
    }

    @Override
    public PdfHelper get() {
        return providePdfHelper(module);
    }
}
