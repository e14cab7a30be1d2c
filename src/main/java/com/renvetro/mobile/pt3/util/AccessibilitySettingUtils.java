/*
 * Drives fragment visibility callbacks and detects whether a screen reader is running.
 * setUpForAccessibility walks the FragmentManager's fragments from the last one down. The first
 * matching BaseFragment, BaseDialogFragment or, when allowed, CommonBaseFragment gets
 * onFragmentVisible, and each later match gets onFragmentInvisible. A CordovaFragment only ever
 * receives onFragmentInvisible, and only when accessibility is enabled and the caller opts in.
 * isAccessibilitySettingsOn reads the system secure settings directly and is independent of the
 * fragment walk.
 */
package com.renvetro.mobile.pt3.util;

import accessibility.AccessibilityManager2;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;

/***
 * 辅助功能的工具类
 */
public class AccessibilitySettingUtils {
    /**
     * 从栈顶向下遍历碎片，通知最上层的碎片可见、其余碎片不可见
     * @param accessibilityManager  辅助功能管理类
     * @param fragmentManager  添加碎片的管理器
     * @param isModifyCordovaFragment 辅助功能打开时是否通知WebView碎片不可见
     * @param isModifyCommonFragment  是否处理CommonBaseFragment
     */
    public static void setUpForAccessibility(AccessibilityManager2 accessibilityManager, FragmentManager fragmentManager, Boolean isModifyCordovaFragment, Boolean isModifyCommonFragment) {
        // getFragments() is called again on each loop pass, so every index reads the list afresh.
        int size = fragmentManager.getFragments().size();
        if(size>0){
            // With a single fragment nothing is notified; the walk runs only for two or more.
            if(size>1) {
                // isFirst flips once, at the topmost matching fragment; e.g. fragments [A:
                // BaseFragment, B: BaseDialogFragment] are visited B then A, so B becomes visible
                // and A invisible.
                boolean isFirst = false;
                for (int i = size - 1; i >= 0; i--) {
                    Fragment data = fragmentManager.getFragments().get(i);
                    if (data instanceof BaseFragment) {    //原生fragment
                        if (!isFirst) {
                            ((BaseFragment) data).onFragmentVisible();
                            isFirst = true;
                        } else {
                            ((BaseFragment) data).onFragmentInvisible();
                        }
                    } else if (data instanceof BaseDialogFragment) {   //原生弹窗
                        if (!isFirst) {
                            ((BaseDialogFragment) data).onFragmentVisible();
                            isFirst = true;
                        } else {
                            ((BaseDialogFragment) data).onFragmentInvisible();
                        }
                    }  else if (accessibilityManager.isAccessibilityEnabled() && data instanceof CordovaFragment && isModifyCordovaFragment) {
                        ((CordovaFragment) data).onFragmentInvisible();
                    } else if (data instanceof CommonBaseFragment && isModifyCommonFragment) {
                        if (!isFirst) {
                            ((CommonBaseFragment) data).onFragmentVisible();
                            isFirst = true;
                        } else {
                            ((CommonBaseFragment) data).onFragmentInvisible();
                        }
                    }
                }
            }
        }
    }
    /**
     * 判断辅助功能是否打开，并且打开的是TalkBack或华为读屏服务
     */
    public boolean isAccessibilitySettingsOn(Context context) {
        int accessibilityEnabled = 0;
        try {
            ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
            // If the setting is missing, the caught exception leaves accessibilityEnabled at 0 and
            // the method returns false.
            accessibilityEnabled = Settings.Secure.getInt(contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        if (accessibilityEnabled == 1) {
            // The value is a colon-separated list of component names, and each entry is matched by
            // substring, so any component name containing talkback.TalkBackService or
            // huawei.ScreenReaderService counts.
            String enabledServices = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabledServices != null) {
                mStringColonSplitter.setString(enabledServices);
                while (mStringColonSplitter.hasNext()) {
                    String componentName = mStringColonSplitter.next();
                    if (componentName.contains("talkback.TalkBackService")
                            || componentName.contains("huawei.ScreenReaderService")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
