/*
 * Obtains the FRAGMENT-named factory from a CategoryRequestModule for a category view model,
 * throwing NullPointerException when the module returns null.
 */
package app.paybills.di;

import app.billpay2.BillPayCategoryViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class CategoryViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideCategoryViewModelFactory(CategoryRequestModule instance,
      BillPayCategoryViewModel vm) {
    return dagger.internal.Preconditions.checkNotNull(instance.createCategoryViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
