/*
 * Supplies UIUtils from UtilsModule.provideUIUtils, with no other dependency. Each get() goes
 * through the static provideUiUtils, which calls the module anew and rejects a null result.
 */
package app.di7;

import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.di8.Factory;
import app.di8.Preconditions;

public final class UiUtilsFactory implements Factory<UIUtils> {
  private final UtilsModule module;

  public UiUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public UIUtils get() {
    return provideUiUtils(module);
  }

  public static UiUtilsFactory create(UtilsModule module) {
    return new UiUtilsFactory(module);
  }

  public static UIUtils provideUiUtils(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.provideUIUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
