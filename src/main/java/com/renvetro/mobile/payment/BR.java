package com.renvetro.mobile.payment;

/**
 * Binding variable ids of this module, numbered as the data-binding compiler numbers them: _all is 0,
 * then the variable names in character order (the table of this module's DataBinderMapperImpl).
 */
public class BR {
  public static final int _all = 0;
  public static final int accessibilityModel = 1;
  public static final int errorContent = 2;
  public static final int fragment = 3;
  public static final int handler = 4;
  public static final int imageUiModel = 5;
  public static final int receiverAccount = 6;
  public static final int ruleUiModel = 7;
  public static final int senderAccount = 8;
  public static final int transferFromClickEnable = 9;
  public static final int uiModel = 10;
  public static final int viewModel = 11;
  public static final int viewmodel = 12;
}
