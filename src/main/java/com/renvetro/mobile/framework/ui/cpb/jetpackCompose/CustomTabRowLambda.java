/*
 * Holds the ten arguments of a customTabRow call so the call can be replayed as a Function2 of a
 * Composer and a changed value. invoke passes the stored values to CustomTabRowKt.customTabRow in
 * the constructor's order, index first and modifier second. The two stored flag ints come next,
 * then the supplied Composer and changed value.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CustomTabRowLambda implements Function2 {
  public final Modifier modifier;

  public final int selectedIndex;

  public final long selectedContentColor;

  public final long unselectedContentColor;

  public final float indicatorWidth;

  public final Function3 tabContent;

  public final Function2 indicator;

  public final Function2 divider;

  /**
   * changedFlags and changedFlags2 are fixed when the object is built. The changed value given to
   * invoke is a separate argument, passed after the Composer.
   */
  public final int changedFlags;

  public final int changedFlags2;

  public CustomTabRowLambda(int selectedTabIndex, Modifier modifier_,
            long selectedContentColor, long unselectedContentColor, float indicatorWidth, Function3 tabContent, Function2 indicator, Function2 divider,
                            int changedFlags,int changedFlags2) {
        this.selectedIndex = selectedTabIndex;
        this.modifier = modifier_;
        this.selectedContentColor= selectedContentColor;
        this.unselectedContentColor=unselectedContentColor;
		this.indicatorWidth = indicatorWidth;
        this.tabContent = tabContent;
        this.indicator = indicator;
        this.divider = divider;
        this.changedFlags=changedFlags;
        this.changedFlags2 = changedFlags2;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    return CustomTabRowKt.customTabRow(this.selectedIndex, this.modifier, this.selectedContentColor, this.unselectedContentColor, this.indicatorWidth, this.tabContent, this.indicator, this.divider, this.changedFlags, this.changedFlags2, (Composer) composer, (Integer) changed);
  }
}
