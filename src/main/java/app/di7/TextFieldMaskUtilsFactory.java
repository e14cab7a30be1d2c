/*
 * Supplies TextFieldMaskUtils from UtilsModule.provideTextFieldMaskUtils, with no other
 * dependency. Each get() goes through the static provideTextFieldMaskUtils, which calls the module
 * again every time and rejects a null result with the message shown.
 */
package app.di7;

import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import app.di8.Factory;
import app.di8.Preconditions;

public final class TextFieldMaskUtilsFactory implements Factory<TextFieldMaskUtils> {
  private final UtilsModule module;

  public TextFieldMaskUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public TextFieldMaskUtils get() {
    return provideTextFieldMaskUtils(module);
  }

  public static TextFieldMaskUtilsFactory create(UtilsModule module) {
    return new TextFieldMaskUtilsFactory(module);
  }

  public static TextFieldMaskUtils provideTextFieldMaskUtils(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideTextFieldMaskUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
