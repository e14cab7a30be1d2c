/*
 * Supplies TextFieldValidationUtils from UtilsModule.provideTextFieldValidationUtils, with no
 * other dependency. Each get() goes through the static provideTextFieldValidationUtils, which
 * calls the module anew on every call and rejects a null result with the message shown.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;

import app.di8.Factory;
import app.di8.Preconditions;

public final class TextFieldValidationUtilsFactory implements Factory<TextFieldValidationUtils> {
  private final UtilsModule module;

  public TextFieldValidationUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public TextFieldValidationUtils get() {
    return provideTextFieldValidationUtils(module);
  }

  public static TextFieldValidationUtilsFactory create(UtilsModule module) {
    return new TextFieldValidationUtilsFactory(module);
  }

  public static TextFieldValidationUtils provideTextFieldValidationUtils(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideTextFieldValidationUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
