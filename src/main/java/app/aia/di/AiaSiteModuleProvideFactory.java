/*
 * Asks an AiaSiteModule for a BooleanStateViewModel and passes the result through
 * Preconditions.checkNotNull, which reports a null return with its message.
 */
package app.aia.di;

import app.aia.BooleanStateViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class AiaSiteModuleProvideFactory implements Factory<BooleanStateViewModel> {

    public static BooleanStateViewModel provideNonNull(AiaSiteModule instance) {
        return Preconditions.checkNotNull(instance.provideAiaSiteViewModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
