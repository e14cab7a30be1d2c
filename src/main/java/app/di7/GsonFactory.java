/*
 * Supplies Gson from AppModule.provideGson, which takes no arguments. Each get() calls the module
 * afresh and checks the result with checkNotNull. BiometricUseCaseFactory consumes the same Gson
 * type.
 */
package app.di7;

import com.google.gson.Gson;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;

public final class GsonFactory implements Factory<Gson> {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppModule module) {
    return checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
