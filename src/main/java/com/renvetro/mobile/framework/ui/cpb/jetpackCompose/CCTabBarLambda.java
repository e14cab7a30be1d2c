/*
 * Captures the twelve arguments of a custom tab call so the call can be run later as a Function2
 * that takes a Composer and a changed value. The constructor copies every argument into a final
 * field. invoke then forwards all of them in the same order to CCTabBarViewKt.invokeCustomTab,
 * followed by the two supplied arguments, and returns that call's result.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose;

import common.TabItemStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CCTabBarLambda implements Function2 {
   public final TabItemStyle tabItemStyle;

  public final int selectedPosition;

  public final List tabs;

  public final String title;

  public final boolean enabled;

  public final Modifier modifier;

  public final long backgroundColor;

  public final long contentColor;

  public final Function0 onClick;

  public final String label;

  public final int tabCount;

  public final int startIndex;

  public CCTabBarLambda(TabItemStyle tabItemStyle , int selectedPosition,
            List tabs, String title, boolean enabled,
                            Modifier modifier, long backgroundColor_, long contentColor_, Function0 onClick,
                            String label, int count,int index) {
        this.tabItemStyle= tabItemStyle;
		this.selectedPosition = selectedPosition;
        this.tabs = tabs;
        this.title = title;
        this.enabled = enabled;
        this.modifier = modifier;
		this.backgroundColor = backgroundColor_;
        this.contentColor = contentColor_;
        this.onClick = onClick;
        this.label = label;
        this.tabCount=count;
		this.startIndex = index;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    return CCTabBarViewKt.invokeCustomTab(this.tabItemStyle, this.selectedPosition, this.tabs, this.title, this.enabled, this.modifier, this.backgroundColor, this.contentColor, this.onClick, this.label, this.tabCount ,this.startIndex, (Composer) composer, (Integer) changed);
  }
}
