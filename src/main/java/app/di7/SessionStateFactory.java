/*
 * Supplies ErrorDialogHandler from AppModule.provideErrorDialogHandler, which needs no inputs.
 * Each get() goes through the static provide method, calling the module again and passing the
 * result through checkNotNull. The supplied type is ErrorDialogHandler, whatever the class name
 * suggests.
 */
package app.di7;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.payment.qr.ErrorDialogHandler;

public final class SessionStateFactory implements Factory<ErrorDialogHandler> {
  private final AppModule module;

  public SessionStateFactory(AppModule module) {
    this.module = module;
  }

  public static SessionStateFactory create(AppModule module) {
    return new SessionStateFactory(module);
  }

  public static ErrorDialogHandler provideSessionState(AppModule module) {
    return checkNotNull(module.provideErrorDialogHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorDialogHandler get() {
    return provideSessionState(module);
  }
}
