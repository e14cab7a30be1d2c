/*
 * Supplies PhotoTaker instances: get resolves a Context from its Provider and passes it through
 * providePhotoTaker to UiComponentsModule.createPhotoTaker, which constructs a new PhotoTaker for
 * that context.
 */
package app.di14;

import android.content.Context;

import com.zennotor.vcc.android.helpers.photo.PhotoTaker;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class PhotoTakerFactory implements Factory<PhotoTaker> {
    private final UiComponentsModule module;
    private final Provider<Context> context;

    public PhotoTakerFactory(UiComponentsModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static PhotoTakerFactory create(UiComponentsModule module, Provider<Context> context) {
        return new PhotoTakerFactory(module, context);
    }

    /**
     * Takes a Context that is already resolved; the module's result is passed through
     * Preconditions.f.
     */
    public static PhotoTaker providePhotoTaker(UiComponentsModule module, Context context) {
        return Preconditions.f(module.createPhotoTaker(context));
    }

    @Override
    public PhotoTaker get() {
        return providePhotoTaker(module, context.get());
    }
}
