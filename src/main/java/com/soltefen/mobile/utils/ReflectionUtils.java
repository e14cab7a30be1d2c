/*
 * Provides reflection helpers around process-wide static caches. Class initialisation sets
 * framework class and field names, records whether two optional classes can be loaded, and creates
 * the caches. The field helpers resolve a Field from className plus either a name or a declared
 * index, make it accessible, keep it in fieldCache and read it from the source object, returning
 * null on failure. invokeStaticByArgCount selects a static method by parameter count alone.
 */
package com.soltefen.mobile.utils;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectionUtils {
    public static ReflectionUtils instance = new ReflectionUtils();
    public static final Logger2 logger = LoggerFactory.getLogger(ReflectionUtils.class);
    public static final boolean hasAppResources;
    public static final boolean hasFirebasePerf;
    public static final Map<String,Field> fieldCache;
    public static final Map<String,Method> methodCache;
    public static final Map<String,Class<?>> classCache;
    public static String phoneWindowClassName = "com.android.internal.policy.impl.PhoneWindow";
    public static String decorViewClassName = "com.android.internal.policy.impl.PhoneWindow$DecorView";
    public static String windowFieldName = "this$0";
    public static String windowManagerClassName = "android.view.WindowManagerGlobal";
    public static String getInstanceMethodName = "getInstance";
    public static String popupDecorViewClassName = "android.widget.PopupWindow$PopupDecorView";
    public static String handlersFieldName = "streamHandlers";

    static {
        // Runs after the field initialisers above, so these four assignments replace their initial
        // values, while windowManagerClassName, getInstanceMethodName and popupDecorViewClassName
        // keep theirs.
        phoneWindowClassName = "com.android.internal.policy.PhoneWindow";
        decorViewClassName = "com.android.internal.policy.DecorView";
        windowFieldName = "mWindow";
        handlersFieldName = "handlers";

        // Each flag is true only when loadClassOrNull finds the class, and being final it keeps
        // the answer taken at class load.
        hasAppResources = loadClassOrNull("com.soltefen.mobile.R") != null;
        hasFirebasePerf = loadClassOrNull("com.google.firebase.perf.FirebasePerformance") != null;
        fieldCache = new HashMap<>();
        methodCache = new HashMap<>();
        classCache = new HashMap<>();
    }

    /**
     * @param qualifiedClassName full class name to load
     * @return Class corresponding to given qualified class name, if it can be loaded; otherwise null.
     */
    public static Class<?> loadClassOrNull(String qualifiedClassName) {
        Class<?> result = null;
        try {
            // Class.forName also initialises the class, and only ClassNotFoundException is caught
            // here, so other loading or initialisation errors reach the caller, including this
            // class's static block.
            result = Class.forName(qualifiedClassName);
        } catch (ClassNotFoundException e) {
            // quietly consume this and return null
        }
        return result;
    }

    /**
     * Gets an instance of a ReflectionUtils utility class
     */
    public static ReflectionUtils getInstance() {
        return instance;
    }

    /**
     * Loads a static method from a given class by its arguments number, and in turn
     * invokes it with received arguments.
     *
     * @param target    class to load
     * @param arguments arguments to resolve method by, and to invoke method with
     * @return result of invocation
     */
    public static Object invokeStaticByArgCount(Class target, Object... arguments) {
        if (arguments == null) {
            return null;
        }
        try {
            Method[] methods = target.getDeclaredMethods();
            Method result = null;
            for (Method method : methods) {
                // When several declared methods share the parameter count, the last one in the
                // array wins, and getDeclaredMethods promises no order. Example: three arguments
                // select a three-parameter method.
                if (arguments.length == method.getParameterTypes().length) {
                    result = method;
                }
            }
            if (result == null) {
                throw new NoSuchMethodException("method from class : " + target.getName() + " - Not Found!");
            }
            result.setAccessible(true);
            // invoke with a null receiver suits only static methods; an instance method, an
            // argument type mismatch, an exception inside the target and the NoSuchMethodError
            // above all end in the catch, and the result is null.
            return result.invoke(null, arguments);
        } catch (Throwable e) {
            // Do Nothing
        }
        return null;
    }

    public static boolean isAppResourcesPresent() {
        return hasAppResources;
    }

    public boolean isFirebasePerfPresent() {
        return hasFirebasePerf;
    }


    public Field getCachedField(Object source, String className, String name) {
        if (source == null || name == null){
            return null;
        }

        // Example key: android.view.View_mContext. The field is looked up on className, not on the
        // class of source, which is only checked for null. Failed lookups are not cached, so they
        // are retried on every call.
        final String cacheKey = className + '_' +  name;
        Field result = fieldCache.get(cacheKey);
        if (result == null) {
            try {
                Class<?> target = Class.forName(className);
                result = target.getDeclaredField(name);
                result.setAccessible(true);
                fieldCache.put(cacheKey, result);
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }

    public Object getFieldByIndex(Object source, String className, int index) {
        if (source == null){
            return null;}
        // Index keys such as Foo_0 share fieldCache with name keys but cannot collide with them,
        // because a Java field name cannot start with a digit. The index follows getDeclaredFields
        // order, and an out-of-range index ends in the catch and gives null.
        final String cacheKey = className + '_' +  index;
        Field field = fieldCache.get(cacheKey);
        Object result=null;
        try {
            if (field == null) {
                Field[] fields = Class.forName(className).getDeclaredFields();
                field = fields[index];
                field.setAccessible(true);
                fieldCache.put(cacheKey, field);
            }
            result= field.get(source);

        } catch (Throwable e) {
            result = null;
        }
        return result;
    }

    public Object getFieldValue(Object source, String className, String name) {
        Object result = null;
        // A null field covers a null source or name and an unknown class or field; an access
        // failure on the field also gives null.
        Field field =  getCachedField(source, className, name);
        if (field == null){
            return result;}
        try {
            result = field.get(source);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public Object getKotlinInstance(Class<?> klass) {
        Object result;
        try {
            // Reads the public static INSTANCE field that Kotlin generates for an object
            // declaration; a class without one, or any other failure, gives null.
            Field field = klass.getField("INSTANCE");
            result = field.get(null);
        } catch (Throwable e) {
            result = null;
        }
        return result;
    }
}
