/*
 * Supplies a FingerprintDBHelper by passing an Android Context from its provider to
 * AppModule.provideFingerprintDbHelper. Each get() fetches the Context again and calls the module
 * again, so whether callers share one helper depends on the module and provider, not on this
 * factory. create() wraps construction, and the static method runs only the module call plus its
 * null check.
 */
package app.di7;

import android.content.Context;

import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;

import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class FingerprintDBHelperFactory implements d_2<FingerprintDBHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public FingerprintDBHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintDBHelper get() {
    return provideFingerprintDBHelper(module, contextProvider.get());
  }

  public static FingerprintDBHelperFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new FingerprintDBHelperFactory(module, contextProvider);
  }

  public static FingerprintDBHelper provideFingerprintDBHelper(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideFingerprintDbHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
