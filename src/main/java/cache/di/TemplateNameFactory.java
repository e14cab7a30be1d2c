/*
 * Supplies the fixed cache template name from CacheModule.provideTemplateName through one shared
 * instance, which is enough because the class holds no state.
 */
package cache.di;

import app.di8.d_2;
import app.di8.Preconditions;

public final class TemplateNameFactory implements d_2<String> {
  private static final TemplateNameFactory INSTANCE = new TemplateNameFactory();

  public static TemplateNameFactory create() {
    return INSTANCE;
  }

  public static String provideTemplateName() {
    return Preconditions.checkNotNull(CacheModule.provideTemplateName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideTemplateName();
  }
}
