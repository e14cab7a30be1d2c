package com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil;

/**
 * Checks the input method in use against the trusted keyboards before credentials are typed.
 */
public interface KeyBoardManager {
    String getKeyBoardName();

    boolean isGboard();

    boolean isKeyBoardWhitelisted();

    boolean isKeyboardTrusted();

    boolean isSwiftKeyboard();

    boolean isUsingCustomKeyboard();

    void saveToWhitelist();

    void startCheck();
}
