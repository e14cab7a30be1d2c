/*
 * Applies commands carried in a broadcast Intent to the web view controller reached through
 * AccountDetails2.getInstance(). Extra names and log messages are held in static strings that
 * reset fills, and the static initializer runs reset before any broadcast can arrive. onReceive
 * reads each extra in its own try block, so a failure while reading one extra or calling the
 * controller is logged and the later steps still run. The steps run in a fixed order: text, URLs,
 * enabled state, mode, flag, clearing, flush and finally finish, which depends on the flag and
 * clear values read earlier.
 */
package com.lormeto.cyfsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.monitor.ExceptionLogger;
import app.monitor.SensorSampler;

public class CYFWebViewBroadCastReceiver extends BroadcastReceiver {
    /**
     * Extra keys (key*) and log message prefixes (errPrefix*) used by onReceive; each holds what
     * SensorSampler.decode returned and is reassigned on every reset call.
     */
    static String keyEnabled;
    static String errPrefixExtra;
    static String errPrefixSetup;
    static String keyFinish;
    static String keyClear;
    static String keyUrls;
    static String errPrefixClearCookies;
    static String errPrefixFinish;
    static String errPrefixOuter;
    static String keyFlush;
    static String errPrefixClearBlock;
    static String errPrefixFinishOuter;
    static String errPrefixFlush;
    static String errPrefixClearCache;
    static String errPrefixEnabled;
    static String errPrefixNull;
    static String keyExtraText;
    static String logTag;
    static String keyInt;
    static String errPrefixFlag;
    static String errPrefixFlushCall;
    static String errPrefixText;
    static String errPrefixUrls;
    static String errPrefixNullIntent;
    static String keyFlag;
    static String errPrefixInt;

    static {
        // Runs once when the class loads, so every key and message is set before onReceive reads
        // them.
        reset(false);
    }

    /**
     * With secondTime true, a nested reset(false) fills every field first and the assignments
     * below then fill them all a second time; with false each field is filled once.
     */
    public static void reset(boolean secondTime) {
        if (secondTime){
            reset(false);
        }
        keyEnabled = SensorSampler.decode("");
        errPrefixExtra = SensorSampler.decode("");
        errPrefixSetup = SensorSampler.decode("");
        keyFinish = SensorSampler.decode("");
        keyClear = SensorSampler.decode("");
        keyUrls = SensorSampler.decode("");
        errPrefixClearCookies = SensorSampler.decode("");
        errPrefixFinish = SensorSampler.decode("");
        errPrefixOuter = SensorSampler.decode("");
        keyFlush = SensorSampler.decode("");
        errPrefixClearBlock = SensorSampler.decode("");
        errPrefixFinishOuter = SensorSampler.decode("");
        errPrefixFlush = SensorSampler.decode("");
        errPrefixClearCache = SensorSampler.decode("");
        errPrefixEnabled = SensorSampler.decode("");
        errPrefixNull = SensorSampler.decode("");
        keyExtraText = SensorSampler.decode("");
        logTag = SensorSampler.decode("");
        keyInt = SensorSampler.decode("");
        errPrefixFlag = SensorSampler.decode("");
        errPrefixFlushCall = SensorSampler.decode("");
        errPrefixText = SensorSampler.decode("");
        errPrefixUrls = SensorSampler.decode("");
        errPrefixNullIntent = SensorSampler.decode("");
        keyFlag = SensorSampler.decode("");
        errPrefixInt = SensorSampler.decode("");
    }

    @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null context or a null intent ends handling after one log line, before any
                // extra is read or the controller is touched.
                if (context == null) {
                    CyfLogger.d(logTag, errPrefixNull);
                    return;
                }
                if (intent == null) {
                    CyfLogger.d(logTag, errPrefixNullIntent);
                    return;
                }

                // text stays null when the extra is missing or reading it throws, and the null
                // check below then skips setText.
                String text = null;
                try {
                    text = intent.getStringExtra(keyExtraText);
                } catch (Exception e) {
                    CyfLogger.d(logTag, errPrefixExtra +e.getMessage());
                }

                if (text != null) {
                    try {
                        AccountDetails2.getInstance().getWebViewController().setText(text);
                    } catch (Exception e) {
                        CyfLogger.d(logTag, errPrefixText + e.getMessage());
                    }
                }

                try {
                    // Only a present array is forwarded, so a broadcast without it leaves the
                    // controller's URLs untouched.
                    String[] urls = intent.getStringArrayExtra(keyUrls);
                    if (urls != null) {
                        AccountDetails2.getInstance().getWebViewController().setUrls(urls);
                    }
                } catch (Exception e) {
                    CyfLogger.d(logTag, errPrefixUrls + e.getMessage());
                }

                try {
                    // Defaults to true, so a broadcast without this extra still calls
                    // setEnabled(true).
                    Boolean enabled = intent.getBooleanExtra(keyEnabled, true);
                    AccountDetails2.getInstance().getWebViewController().setEnabled(enabled);
                } catch (Exception e) {
                    CyfLogger.d(logTag, errPrefixEnabled + e.getMessage());
                }

                try {
                    // Defaults to 0, so setMode(0) runs whenever the extra is absent.
                    int cslint = intent.getIntExtra(keyInt, 0);
                    AccountDetails2.getInstance().getWebViewController().setMode(cslint);
                } catch (Exception e) {
                    CyfLogger.d(logTag, errPrefixInt + e.getMessage());
                }

                // Declared outside the try so the finish step below can read it; it stays false if
                // reading the extra throws.
                boolean cslflag = false;
                try {
                    cslflag = intent.getBooleanExtra(keyFlag, false);
                    if (cslflag) {
                        try {
                            AccountDetails2.getInstance().getWebViewController().applyFlag();
                        } catch (Exception e) {
                            CyfLogger.d(logTag, errPrefixFlag + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    CyfLogger.d(logTag, errPrefixSetup + e.getMessage());
                }

                // Kept outside the try for the same reason as cslflag, and the finish step reads
                // it too.
                boolean cslclear = false;
                try {
                    // Cookies are cleared before the cache, each in its own try, so a cookie
                    // failure does not skip the cache clear.
                    cslclear = intent.getBooleanExtra(keyClear, false);
                    if (cslclear) {
                        try {
                        AccountDetails2.getInstance().getWebViewController().clearCookies();
                        } catch (Exception e) {
                            CyfLogger.d(logTag, errPrefixClearCookies + e.getMessage());
                        }
                        try {
                            AccountDetails2.getInstance().getWebViewController().clearCache();
                        } catch (Exception e) {
                            CyfLogger.d(logTag, errPrefixClearCache + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    CyfLogger.d(logTag, errPrefixClearBlock + e.getMessage());
                }

                try {
                    // Flush is called only when the extra is explicitly true; a missing extra
                    // means no flush.
                    boolean cslflush = intent.getBooleanExtra(keyFlush, false);
                    if (cslflush) {
                        try {
                            AccountDetails2.getInstance().getWebViewController().flush();
                        } catch (Exception e) {
                            CyfLogger.d(logTag, errPrefixFlushCall + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    CyfLogger.d(logTag, errPrefixFlush + e.getMessage());
                }

                try {
                    boolean cslfinish = intent.getBooleanExtra(keyFinish, false);
                    if (cslfinish) {
                        // Finish runs only when this same broadcast set neither flag nor clear;
                        // for example flag=true with finish=true applies the flag but never
                        // finishes, while finish=true alone finishes.
                        if (!cslflag && !cslclear) {
                            try {
                                AccountDetails2.getInstance().getWebViewController().finish();
                            } catch (Exception e) {
                                CyfLogger.d(logTag, errPrefixFinish + e.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    CyfLogger.d(logTag, errPrefixFinishOuter + e.getMessage());
                }

            } catch (Exception e) {
                // Catches anything the inner blocks did not; unlike the inner failures, which are
                // only logged, this exception is also passed to ExceptionLogger.
                CyfLogger.d(logTag, errPrefixOuter + e.getMessage());
                ExceptionLogger.logException(e);
            }
        }
}
