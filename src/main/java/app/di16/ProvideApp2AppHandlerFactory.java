/*
 * Supplies a ValueHolder by calling App2AppModule.provideServiceHelper each time get() runs. The
 * result goes through Preconditions.checkNotNull, so a null from the module is rejected rather
 * than handed to the caller.
 */
package app.di16;

import app.cookie2.ValueHolder;
import app.di8.d_2;
import app.di8.Preconditions;

public final class ProvideApp2AppHandlerFactory implements d_2<ValueHolder> {
  private final App2AppModule module;

  public ProvideApp2AppHandlerFactory(App2AppModule module) {
    this.module = module;
  }

  public static ProvideApp2AppHandlerFactory create(App2AppModule module) {
    return new ProvideApp2AppHandlerFactory(module);
  }

  public static ValueHolder provideApp2AppHandler(App2AppModule instance) {
    return Preconditions.checkNotNull(instance.provideServiceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ValueHolder get() {
    // The factory caches nothing, so each call asks the module again.
    return provideApp2AppHandler(module);
  }
}
