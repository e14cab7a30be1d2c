/*
 * Supplies a FragmentStateGuard from the no-argument AppModule.provideFragmentStateGuard, asking
 * the module again on each get() call.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;
import guard.FragmentStateGuard;

public final class FragmentStateGuardFactory implements Factory<FragmentStateGuard> {
    private final AppModule module;

    public FragmentStateGuardFactory(AppModule module) {
        this.module = module;
    }

    public static FragmentStateGuardFactory create(AppModule module) {
        return new FragmentStateGuardFactory(module);
    }

    public static FragmentStateGuard provideFragmentStateGuard(AppModule module) {
        // Needs no Providers, only the module; the result is checked with
        // Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(module.provideFragmentStateGuard(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FragmentStateGuard get() {
        return provideFragmentStateGuard(module);
    }
}
