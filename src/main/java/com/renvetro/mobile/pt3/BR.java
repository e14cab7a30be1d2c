package com.renvetro.mobile.pt3;

/**
 * Binding variable ids of this module, numbered as the data-binding compiler numbers them: _all is 0,
 * then the variable names in character order (the table of this module's DataBinderMapperImpl).
 */
public class BR {
  public static final int _all = 0;
  public static final int accessibilityModel = 1;
  public static final int cardModel = 2;
  public static final int cardmodel = 3;
  public static final int childviewModel = 4;
  public static final int enquiryItem = 5;
  public static final int errorContent = 6;
  public static final int fragment = 7;
  public static final int groupItem = 8;
  public static final int handler = 9;
  public static final int imageUiModel = 10;
  public static final int item = 11;
  public static final int loginResponse = 12;
  public static final int model = 13;
  public static final int modelObject = 14;
  public static final int object = 15;
  public static final int pfmCorouselModel = 16;
  public static final int pfmViewModel = 17;
  public static final int progressValue = 18;
  public static final int questionItem = 19;
  public static final int receiverAccount = 20;
  public static final int ruleUiModel = 21;
  public static final int senderAccount = 22;
  public static final int transferFromClickEnable = 23;
  public static final int uiModel = 24;
  public static final int value = 25;
  public static final int viewModel = 26;
  public static final int viewmodel = 27;
}
