/*
 * Supplies an ExecutionIdGenerator that BaseCoreModule builds from an IInteractionObject. get()
 * first resolves the interaction object from its provider. The static method then asks the module
 * for the generator and passes it through Preconditions.ensureNotNull.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideExecutionIdGeneratorFactory implements d_2<ExecutionIdGenerator> {
  private final BaseCoreModule module;

  private final Provider<IInteractionObject> interactionObjectProvider;

  public BaseCoreModule_ProvideExecutionIdGeneratorFactory(BaseCoreModule module,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.module = module;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  @Override
  public ExecutionIdGenerator get() {
    // interactionObjectProvider.get() runs before the module method on every call. The factory
    // keeps neither the interaction object nor the generator between calls.
    return provideExecutionIdGenerator(module, interactionObjectProvider.get());
  }

  public static BaseCoreModule_ProvideExecutionIdGeneratorFactory create(BaseCoreModule module,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new BaseCoreModule_ProvideExecutionIdGeneratorFactory(module, interactionObjectProvider);
  }

  public static ExecutionIdGenerator provideExecutionIdGenerator(BaseCoreModule instance,
      IInteractionObject interactionObject) {
    return Preconditions.ensureNotNull(instance.provideExecutionIdGenerator(interactionObject));
  }
}
