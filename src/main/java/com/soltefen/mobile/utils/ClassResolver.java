/*
 * Exposes static entry points that ReflectiveLookup chooses by parameter count alone; none of the
 * int parameters is ever read. Apart from getLifecycleClass, each method catches Throwable, so an
 * optional class that is missing at runtime yields null instead of an error.
 */
package com.soltefen.mobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.soltefen.mobile.async.WorkManagerScheduler;

/**
 * Static methods that {@link ReflectiveLookup} invokes reflectively, each selected by its argument count.
 */
public class ClassResolver {

    static {
        if (ClassResolver.class.equals(Integer.valueOf(1))) {
            getLifecycleClass();
            unwrapAppCompat(null, 1);
            createAssetReader(null, 1, 2, 3, 4);
            getGlassboxVocClass(0, 1, 2, 3, 4, 5, 6, 7);
        }
    }

    /**
     * Returns the named class when Class.forName can load it, otherwise null; its eight parameters
     * make it the method that ReflectiveLookup.findClassFromEightArgs matches.
     */
    public static Class<?> getGlassboxVocClass(int first, int second, int third, int fourth, int fifth, int sixth,
                                               int seventh, int eighth) {
        Class<?> result;
        try {
            result=Class.forName("com.glassbox.mobile.voc.GlassboxVoc");
        } catch (Throwable t){
            result = null;
        }
        return result;
    }

    /**
     * Returns a new WorkManagerScheduler for the context, or null if construction throws anything.
     */
    public static Object createAssetReader(Context context, int first, int second, int third, int fourth) {
        Object result = null;
        try {
            result=new WorkManagerScheduler(context);
        } catch (Throwable t){
            // Do Nothing
        }
        return result;
    }

    public static Class<?> getLifecycleClass() {
        return androidx.lifecycle.ProcessLifecycleOwner.class;
    }

    @SuppressLint("RestrictedApi")
    public static Object unwrapAppCompat(Object wrapper, int first) {
        Object o = null;
        try {
            if (wrapper instanceof androidx.appcompat.view.i_2){
                o = ((androidx.appcompat.view.i_2) wrapper).a();
            }
        } catch (NoSuchMethodError e) {
            // fall back to reading the first declared field
            o = ReflectionUtils.getInstance().getFieldByIndex(wrapper, androidx.appcompat.view.i_2.class.getName(), 0);

        } catch (Throwable t) {
            o = null;
        }
        return o;
    }
}
