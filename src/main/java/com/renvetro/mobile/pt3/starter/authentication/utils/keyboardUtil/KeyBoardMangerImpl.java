/*
 * Decides whether the current default input method is a third-party keyboard and, when detection
 * is enabled and sign-on has loaded, posts a show_keyboard_popup event on the EventBus if that
 * keyboard is untrusted. Every query re-reads the default_input_method secure setting, and its
 * package part is compared with fixed package names and with a whitelist persisted by the
 * KeyboardPreferenceManager; saveToWhitelist adds the current package so later trust checks pass.
 */
package com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil;

import rules.RulesManager;

import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Iterator;

public class KeyBoardMangerImpl implements KeyBoardManager
{
    private KeyboardPreferenceManager mKeyboardPreferenceManager;
    private Context mContext;
    private RulesManager mRulesManager;
    private StorageSession mSessionManager;
    private boolean mIsSignOnLoaded = false;
    /**
     * Stays false until the isKeyboardDetectionSupported rule is found, and keeps its last value
     * when a later check finds the rule missing.
     */
    private boolean mIsThirdPartyKeyboardCheck;

    public KeyBoardMangerImpl(KeyboardPreferenceManager mKeyboardPreferenceManager, Context context, RulesManager rulesManager, StorageSession sessionManager)
    {
        this.mContext = context;
        this.mKeyboardPreferenceManager = mKeyboardPreferenceManager;
        this.mRulesManager = rulesManager;
        this.mSessionManager = sessionManager;
    }

    public String getKeyBoardName()
    {
        // The setting holds an input method ID of the form package/service, so for a/b.Service
        // this returns a.
        return Settings.Secure.getString(this.mContext.getContentResolver(), "default_input_method").split("/")[0];
    }

    public boolean isGboard()
    {
        return getKeyBoardName().equals("com.google.android.inputmethod.latin") || getKeyBoardName().equals("com.android.inputmethod.latin") || getKeyBoardName().contains("com.google.android.apps.inputmethod");
    }

    public boolean isKeyBoardWhitelisted()
    {
        return mKeyboardPreferenceManager.isKeyboardWhitelisted(getKeyBoardName());
    }

    public boolean isKeyboardTrusted()
    {
        // A keyboard is trusted when it is not counted as custom, or when its package was earlier
        // saved through saveToWhitelist.
        return !this.isUsingCustomKeyboard() || this.isKeyBoardWhitelisted();
    }

    public boolean isSwiftKeyboard()
    {
        return this.getKeyBoardName().equals("com.touchtype.swiftkey.beta") || this.getKeyBoardName().equals("com.touchtype.swiftkey") || this.getKeyBoardName().equals("com.touchtype.swiftkey.phone.trail") || this.getKeyBoardName().contains("com.touchtype.swiftkey");
    }

    public boolean isUsingCustomKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        Iterator iterator = inputMethodManager.getEnabledInputMethodList().iterator();
        InputMethodInfo inputMethodInfo;

        // the default input method counts as custom when it is not a system app and not Gboard
        do
        {
            if(!iterator.hasNext())
            {
                // Reached when no enabled input method qualified; only a package that
                // isSwiftKeyboard accepts then still counts as custom, even when it is a system
                // app.
                return this.isSwiftKeyboard();
            }

            inputMethodInfo = (InputMethodInfo) iterator.next();
        }
        while(!inputMethodInfo.getId().equals(Settings.Secure.getString(this.mContext.getContentResolver(), "default_input_method")) || (inputMethodInfo.getServiceInfo().applicationInfo.flags & 1) != 0 || this.isGboard());

        // Reached only for an enabled non-system input method whose ID equals the default; because
        // isGboard ignores the loop item, a default that isGboard accepts keeps the loop going to
        // the end, where isSwiftKeyboard returns false for it.
        return true;
    }

    public void saveToWhitelist()
    {
        mKeyboardPreferenceManager.saveToWhiteList(this.getKeyBoardName());
    }

    public void startCheck()
    {

        if (mRulesManager.getValue("isKeyboardDetectionSupported") != null)
        {
            mIsThirdPartyKeyboardCheck = mRulesManager.getValue("isKeyboardDetectionSupported");
        }

        if (mIsThirdPartyKeyboardCheck)
        {
            if(this.mSessionManager.getSettings().get("sign_on_loaded") != null && this.mSessionManager.getSettings().get("sign_on_loaded") instanceof Boolean)
            {
                // Only a Boolean value updates the flag, and once true it stays true for later
                // checks even if the setting is later removed.
                mIsSignOnLoaded = (boolean) this.mSessionManager.getSettings().get("sign_on_loaded");
            }

            if(mIsSignOnLoaded)
            {
                if (!isKeyboardTrusted())
                {
                    BusEvent busEvent = new BusEvent("show_keyboard_popup", 1884);
                    EventBus.getInstance().post(busEvent);
                }
            }
        }


    }


}
