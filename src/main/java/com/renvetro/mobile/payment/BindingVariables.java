package com.renvetro.mobile.payment;

/**
 * The binding variable ids of this module under the name some binding classes use: the same ids as
 * {@link BR}. The names that stand for a change of a whole observable ({@code all}, {@code content},
 * {@code contentMap}, {@code enabled}, {@code accountHolder}, {@code variable}) are the field id the
 * binding library reports for such a change, {@code _all}.
 */
public final class BindingVariables {

  public static final int _all = BR._all;
  public static final int accessibilityModel = BR.accessibilityModel;
  public static final int errorContent = BR.errorContent;
  public static final int fragment = BR.fragment;
  public static final int handler = BR.handler;
  public static final int imageUiModel = BR.imageUiModel;
  public static final int ruleUiModel = BR.ruleUiModel;
  public static final int transferFromClickEnable = BR.transferFromClickEnable;
  public static final int uiModel = BR.uiModel;
  public static final int viewModel = BR.viewModel;
  public static final int viewmodel = BR.viewmodel;

  public static final int all = BR._all;
  public static final int content = BR._all;
  public static final int contentMap = BR._all;
  public static final int enabled = BR._all;
  public static final int accountHolder = BR._all;
  public static final int variable = BR._all;

  private BindingVariables() {
  }
}
