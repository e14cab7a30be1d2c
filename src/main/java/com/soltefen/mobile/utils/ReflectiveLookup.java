/*
 * Calls ClassResolver's static methods through ReflectionUtils.invokeStaticByArgCount, which picks
 * a method purely by how many arguments are passed, so the literal ints here only set that count.
 * Each caller keeps the result only when it has the expected type, WorkScheduler or Class, and
 * otherwise returns null. Invocation failures are already turned into null inside
 * invokeStaticByArgCount.
 */
package com.soltefen.mobile.utils;

import android.content.Context;

import com.soltefen.mobile.async.WorkScheduler;

/**
 * Invokes the static methods of {@link ClassResolver} through reflection, selecting each by its argument count.
 */
public class ReflectiveLookup {

    public static WorkScheduler createAsyncInstance(Context context) {
        WorkScheduler scheduler = null;
        try {
            // Passes the context and three ints, four arguments in all, and keeps the result only
            // if it is a WorkScheduler.
            Object result = ReflectionUtils.invokeStaticByArgCount(
                    ClassResolver.class, context, 1, 2, 3);
            if (result instanceof WorkScheduler) {
                scheduler = (WorkScheduler) result;
            }
        } catch (Throwable t) {
            // Do Nothing
        }
        return scheduler;
    }

    public static Object invokeWithOneArg(Object context) {
        // Two arguments select ClassResolver.unwrapAppCompat, the method with two parameters, and
        // its result is returned untyped.
        return ReflectionUtils.invokeStaticByArgCount(ClassResolver.class, context, 1);
    }

    public static Class<?> findClassFromZeroArg() {
        Class<?> clazz = null;
        try {
            // The single argument 0 sets the count to one.
            Object result = ReflectionUtils.invokeStaticByArgCount(
                    ClassResolver.class, 0);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable t) {
            // Do Nothing
        }
        return clazz;
    }

    public static Class<?> findClassFromEightArgs() {
        Class<?> clazz = null;
        try {
            // Eight arguments match the eight-parameter method in ClassResolver, so the result is
            // the class it loads or null.
            Object result = ReflectionUtils.invokeStaticByArgCount(
                    ClassResolver.class, 0, 1, 2, 3, 4, 5, 6, 7);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable t) {
            // Do Nothing
        }
        return clazz;
    }

    public static Class<?> findClassFromSixArgs() {
        Class<?> clazz = null;
        try {
            // Six arguments set the count; any result that is not a Class gives null.
            Object result = ReflectionUtils.invokeStaticByArgCount(
                    ClassResolver.class, 0, 1, 2, 3, 4, 5);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable t) {
            // Do Nothing
        }
        return clazz;
    }

    public static Class<?> findClassFromSevenArgs() {
        Class<?> clazz = null;
        try {
            // Seven arguments set the count; any result that is not a Class gives null.
            Object result = ReflectionUtils.invokeStaticByArgCount(
                    ClassResolver.class, 0, 1, 2, 3, 4, 5, 6);
            if (result instanceof Class) {
                clazz = (Class<?>) result;
            }
        } catch (Throwable t) {
            // Do Nothing
        }
        return clazz;
    }
}
