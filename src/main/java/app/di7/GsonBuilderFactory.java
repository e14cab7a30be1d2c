/*
 * Supplies a Gson GsonBuilder straight from AppModule.provideGsonBuilder, with no injected inputs.
 * Each get() calls the module again, so whether callers share one mutable builder depends on what
 * the module returns.
 */
package app.di7;

import com.google.gson.GsonBuilder;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;

public final class GsonBuilderFactory implements Factory<GsonBuilder> {
  private final AppModule module;

  public GsonBuilderFactory(AppModule module) {
    this.module = module;
  }

  public static GsonBuilderFactory create(AppModule module) {
    return new GsonBuilderFactory(module);
  }

  public static GsonBuilder provideGsonBuilder(AppModule module) {
    return checkNotNull(module.provideGsonBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GsonBuilder get() {
    return provideGsonBuilder(module);
  }
}
