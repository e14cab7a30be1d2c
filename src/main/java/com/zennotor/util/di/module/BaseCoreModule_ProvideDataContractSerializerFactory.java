/*
 * Supplies a DataContractSerializer that BaseCoreModule builds with access to Gson. Unlike the
 * sibling factories, get() never calls gsonProvider.get() itself. It passes gsonProvider through
 * c_2.b, and the static method receives that result as Lazy<Gson>. The module's result then goes
 * through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import dagger.Lazy;

import app.di8.c_2;
import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideDataContractSerializerFactory implements d_2<DataContractSerializer> {
  private final BaseCoreModule module;

  /**
   * Kept as a Provider and handed to c_2.b on each get(); the constructor never resolves it.
   */
  private final Provider<Gson> gsonProvider;

  public BaseCoreModule_ProvideDataContractSerializerFactory(BaseCoreModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataContractSerializer get() {
    return provideDataContractSerializer(module, c_2.b(gsonProvider));
  }

  public static BaseCoreModule_ProvideDataContractSerializerFactory create(BaseCoreModule module,
      Provider<Gson> gsonProvider) {
    return new BaseCoreModule_ProvideDataContractSerializerFactory(module, gsonProvider);
  }

  /**
   * The module receives a Lazy wrapper, not a Gson instance.
   */
  public static DataContractSerializer provideDataContractSerializer(BaseCoreModule instance,
      Lazy<Gson> gson) {
    return Preconditions.ensureNotNull(instance.provideDataContractSerializer(gson));
  }
}
