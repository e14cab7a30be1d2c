/*
 * Runs a fixed list of startup checks before recording starts and, if all pass, writes derived
 * values back into the configuration service. The constructor builds each check as a lambda over
 * the supplied settings, permission checker, action filter and asset reader. runValidators() calls
 * them in list order, so the first failing check throws its i_2 with a numeric code and later
 * checks never run. The local-config check must precede the Android version check, which reads the
 * localConfig it parses.
 */
package app.session4;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.soltefen.mobile.context.PermissionChecker;
import com.soltefen.mobile.context.Permissions;
import com.soltefen.mobile.exceptions.GlassboxRecordingException;
import com.soltefen.mobile.exceptions.i_2;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.utils.ActionFilter;
import com.soltefen.mobile.utils.AssetReader;
import com.soltefen.mobile.utils.KeyValueStore2;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;

public class StartupValidator {

    public interface Validator {
        void validate() throws i_2;
    }

    public static final com.soltefen.mobile.logging.Logger2 logger = com.soltefen.mobile.logging.LoggerFactory.getLogger(StartupValidator.class);
    /**
     * Range of supported SDK_INT values. Below minSdk startup fails; above maxSdk it fails unless
     * the local config allows it.
     */
    public static final Integer minSdk = Integer.valueOf(24);
    public static final Integer maxSdk = Integer.valueOf(37);
    public final Collection<Validator> validators;
    public com.soltefen.mobile.service.configuration.Configuration2 localConfig;
    public final ConfigurationService2 settings;

    public StartupValidator(Context context, ConfigurationService2 settings) {
        this(context, settings, Permissions.createPermissionChecker(context), ActionFilter.getInstance(), new AssetReader(context));
    }

    public StartupValidator(Context context, ConfigurationService2 settings, final PermissionChecker permissionChecker, final ActionFilter actionFilter, final AssetReader assetReader) {
        this.settings = settings;
        Validator sdkVersionValidator = () -> {
            if (Build.VERSION.SDK_INT < minSdk) {
                throw new i_2("Insufficient sdk level, Soltefen Agent requires SDK level 24 to run", 0);
            }
        };
        // The asset path is optional. An empty or unreadable file fails with code 6, invalid JSON
        // fails with code 7, and the hardening flag set without any path fails with code 9. On
        // success localConfig is set for the checks that follow.
        Validator startupSettings = () -> {
            String configPath = settings.getOrDefault("configPath", null);
            boolean isHardened = settings.getOrDefault("sensitiveDataHardeningConfiguration", false);
            if (!TextUtils.isEmpty(configPath)) {
                String json = assetReader.readAssetText(configPath);
                if (TextUtils.isEmpty(json)) {
                    throw new i_2(String.format("Can't load configuration file from assets folder in path %s", new Object[]{configPath}), 6);
                }
                try {
                    this.localConfig = actionFilter.parseConfiguration(json);
                } catch (JSONException e) {
                    throw new i_2(String.format("invalid json %s", new Object[]{json}), 7);
                }
            } else if (isHardened) {
                throw new i_2("Sensitive data hardening configuration setting is not applicable without the local config setting. Did you forget to add local config path to start up settings?", 9);
            }
        };
        // An SDK above maxSdk is tolerated only when a local config was loaded and its
        // recordUnsupportedOSMajorVer flag is true. For example, SDK_INT 38 with no local config
        // fails with code 1.
        Validator androidVersionValidator = () -> {
            int sdkUsed = Build.VERSION.SDK_INT;
            if (sdkUsed > maxSdk) {
                logger.log('d', "Current SDK Version: %s is not supported by Glassbox", Integer.valueOf(sdkUsed));
                if (this.localConfig == null || !this.localConfig.get("recordUnsupportedOSMajorVer", false)) {
                    throw new i_2(String.format("SDK level unsupported. latest supported SDK is %s", new Object[]{maxSdk}), 1);
                }
                logger.log('d', "Android SDK Version check ignored due to Configuration.");
            }
        };
        // The url setting must be present and pass d_2.b, otherwise the check fails with code 3.
        Validator url = () -> {
            String startupSettingUrl = settings.getValue("url");
            if (startupSettingUrl == null || !com.soltefen.mobile.utils.d_2.b(startupSettingUrl)) {
                throw new i_2(String.format("Service not configured properly, no meta-data for key %s\n please add a meta-data field with this key to Soltefen service in your application manifest ", new Object[]{"url"}), 3);
            }
        };
        // appid must be present and match the 8-4-4-4-12 hex pattern. Flag 2 is
        // Pattern.CASE_INSENSITIVE, so upper-case hex digits pass too; both failures use code 3.
        Validator sdkUuidValidator = () -> {
            String appId = settings.getValue("appid");
            if (appId == null) {
                throw new i_2(String.format("SDK StartupSettings or Glassboxjob service not configured properly, no %s is configured in your StartupSettings or no meta-data for key %s\n in Glassboxjob service in your application manifest ", new Object[]{"appid", "appid"}), 3);
            } else if (!Pattern.compile("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$", 2).matcher(appId).find()) {
                throw new i_2(String.format("SDK StartupSettings or Glassboxjob service not configured properly, invalid %s was provided \n in StartupSettings or in meta-data for key %s\n in Glassboxjob service in your application manifest ", new Object[]{"appid", "appid"}), 3);
            }
        };
        // CUID is optional, but if set it needs at least four characters. "abc" fails with code 3,
        // while null passes.
        Validator cuidValidator = () -> {
            String cuid = settings.getValue("CUID");
            if (cuid != null && cuid.length() < 4) {
                throw new i_2(String.format("Session didn't start, CUID:%s format is invalid,CUID must be at least 4 characters long!", new Object[]{cuid}), 3);
            }
        };
        Validator checkOptOut = () -> checkOptOut(context);
        // Both ratio settings go to g_2.c along with a callback that stores monitorSession, and
        // any exception from that call is only logged. The check then fails with code 8 if
        // monitorSession is false. It passes when monitorSession was never set, because the
        // default is TRUE.
        Validator sessionRatioValidator = () -> {
            Integer deviceRatio, current;

            current = settings.getOrDefault("monitorSessionRatio", null);
            deviceRatio = settings.getOrDefault("deviceMonitorSessionRation", null);
            try {
                com.soltefen.mobile.service.configuration.g_2.c(context, deviceRatio, current, monitorSession -> settings.putValue("monitorSession", monitorSession));
            } catch (Exception exp) {
                logger.e('e', "this exception shouldn't happen.. ", exp);
            }
            if (!settings.getOrDefault("monitorSession", Boolean.TRUE).booleanValue()) {
                throw new i_2("Session configured to not be monitored", 8);
            }
        };
        Validator androidInternetPermissionValidator = () -> {
            if (!permissionChecker.hasPermission("android.permission.INTERNET")) {
                throw new i_2(String.format("%s permission is required.", new Object[]{"android.permission.INTERNET"}), 5);
            }
        };
        // Runs only when the settings report a remote process and two or more app processes are
        // running. Any entry carrying this process's pid aborts with code 4 if its name matches
        // the configured process name or its importance is not foreground.
        this.validators = Arrays.asList(sdkVersionValidator, startupSettings, androidVersionValidator, url, sdkUuidValidator, cuidValidator, checkOptOut, sessionRatioValidator, androidInternetPermissionValidator, () -> {
            if (settings.isRemoteProcess()) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    int processId = android.os.Process.myPid();
                    List<ActivityManager.RunningAppProcessInfo> apps = manager.getRunningAppProcesses();
                    if (apps != null && apps.size() >= 2) {
                        for (ActivityManager.RunningAppProcessInfo app : apps) {
                            String processName = settings.getProcessName();
                            boolean isServiceProcess = app.pid == processId && (app.processName.equals(processName) || ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND != app.importance);
                            if (isServiceProcess) {
                                logger.log('e', "detected what most likely is an invocation from a remote service running on a separated process. process name %s", processName);
                                throw new i_2("Detected Recursive invocation, Are you calling Glassbox sdk from An App onCreate method", 4);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the stored optOut flag; true aborts startup with code 8, the same code as an
     * unmonitored session.
     */
    public static void checkOptOut(final Context context) throws i_2 {
        boolean optout = new KeyValueStore2(context).getBoolean("optOut", false);
        if (optout) {
            throw new i_2("User has opted out from Session monitoring", 8);
        }
    }

    /**
     * Accepts the context itself, or its getApplicationContext(), when either is an Application. A
     * null context throws inside the try; that error, like any other, is caught with its message
     * logged. Every path without an Application ends in GlassboxRecordingException.
     */
    public static Application requireApplication(Context context) throws GlassboxRecordingException {
        Application application = null;
        try {
            if (context instanceof Application) {
                application = (Application) context;
            } else if (context.getApplicationContext() instanceof Application) {
                application = (Application) context.getApplicationContext();
            }
        } catch (Exception e) {
            logger.log('e', "Failed extracting application context %s", e.getMessage());
        }
        if (application != null) {
            return application;
        }
        throw new GlassboxRecordingException("Provided context is not application context or context was not provided, please provide an application context via glassbox startup settings");
    }

    /**
     * Nothing is written until every validator has passed. localConfig is stored only when the
     * local-config check parsed one.
     */
    public void runValidators() throws i_2 {
        for (Validator v : this.validators) {
            v.validate();
        }
        if (this.localConfig != null) {
            this.settings.putValue("localConfig", this.localConfig);
        }
        storeUrl();
    }

    /**
     * Overwrites the url setting in place with the d_2.a result of url and CUID, so later reads of
     * url see the combined value.
     */
    public final void storeUrl() {
        String baseUrl = this.settings.getOrDefault("url", null);
        String cuid = this.settings.getOrDefault("CUID", null);
        String url = com.soltefen.mobile.utils.d_2.a(baseUrl, cuid);
        this.settings.putValue("url", url);
    }
}
