/*
 * Builds permission checkers that ask an Android Context whether a permission is granted, and log
 * each answer through one class-level logger. createPermissionChecker pairs the context with the
 * ViewStackManager singleton. The nested checker's constructor is private, so only code in
 * Permissions can create one.
 */
package com.soltefen.mobile.context;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

public class Permissions {

    public final static Logger2 logger = LoggerFactory.create(Permissions.class);

    public static PermissionChecker createPermissionChecker(Context context) {
        // Each call builds a new checker bound to the given context.
        return new ContextPermissionChecker(context, ViewStackManager.getInstance());
    }

    public static Logger2 getLogger() {
        return logger;
    }

    public static class ContextPermissionChecker implements PermissionChecker {

        public Context context;
        public ViewStackManager config;

        private ContextPermissionChecker(Context context, ViewStackManager config) {
            this.context = context;
            this.config = config;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public boolean hasPermission(String permission) {
            boolean supported;
            // Context.checkSelfPermission exists only from API level 23, and the annotation adds
            // no runtime version check, so this must run on API 23 or later.
            supported = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            getLogger().log('i', "Permission %s supported %b", permission, supported);
            return supported;
        }
    }
}
