/*
 * Supplies TmxDBHelper by resolving a Context from its provider on each get() and passing it to
 * TmxModule.provideTmxDBHelper; create is a static shortcut for the constructor, and the static
 * provide method wraps the module call in Preconditions.checkNotNull.
 */
package app.tmx;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.pt3.TmxDBHelper;

import javax.inject.Provider;

public final class TmxDBHelperFactory implements d_2<TmxDBHelper> {
    private final TmxModule module;

    private final Provider<Context> contextProvider;

    public TmxDBHelperFactory(TmxModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TmxDBHelperFactory create(
            TmxModule module, Provider<Context> contextProvider) {
        return new TmxDBHelperFactory(module, contextProvider);
    }

    public static TmxDBHelper provideTmxDBHelper(TmxModule instance, Context context){
        return Preconditions.checkNotNull(instance.provideTmxDBHelper(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TmxDBHelper get() {
        return provideTmxDBHelper(module, contextProvider.get());
    }
}
