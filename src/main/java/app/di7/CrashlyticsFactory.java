/*
 * Supplies the FirebaseCrashlytics returned by AppModule.provideCrashlytics, asking the module
 * anew on each get(); whether that is the same object each time is up to the module.
 */
package app.di7;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsFactory implements bo.d_2<FirebaseCrashlytics> {
  private final AppModule module;

  public CrashlyticsFactory(AppModule module) {
    this.module = module;
  }

  public static CrashlyticsFactory create(AppModule module) {
    return new CrashlyticsFactory(module);
  }

  public static FirebaseCrashlytics provideCrashlytics(AppModule instance) {
    // A null from the module becomes a NullPointerException here instead of being returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideCrashlytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideCrashlytics(module);
  }
}
