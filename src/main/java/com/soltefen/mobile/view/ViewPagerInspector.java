package com.soltefen.mobile.view;

import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ReflectiveLookup;

import java.lang.reflect.Field;

/**
 * Reads a pager's scroll state and page transformer by reflection on viewPagerClass. When that
 * class or a field is missing, the getters return placeholder values instead of throwing.
 */
public class ViewPagerInspector {
    public static final Logger2 logger = LoggerFactory.getLogger(ViewPagerInspector.class);
    public static final Class<?> viewPagerClass = ReflectiveLookup.findClassFromSixArgs();
    public static final Class<?> pageTransformerClass = ReflectiveLookup.findClassFromSevenArgs();
    public boolean reflectionAvailable;
    public Field scrollStateField = null;
    public Field pageTransformerField = null;
    /**
     * Sentinel returned by getPageTransformer when the transformer cannot be read. isScrollIdle
     * compares it by identity, so no pager can ever hold this instance.
     */
    public final Object noopLock = new Object();

    public ViewPagerInspector() {
        try {
            reflectionAvailable = viewPagerClass != null;
            if (reflectionAvailable) {
                scrollStateField = findDeclaredField("mScrollState");
                if (scrollStateField != null) {
                    scrollStateField.setAccessible(true);
                }
                pageTransformerField = findDeclaredField("mPageTransformer");
                if (pageTransformerField != null) {
                    pageTransformerField.setAccessible(true);
                }
                // Lookup by field type, which runs only when the lookup by name found nothing.
                findPageTransformerField();
            }
        } catch (Throwable t) {
            // If any reflection error happens lets assume we need to avoid using it.
            reflectionAvailable = false;
            // Any reflection failure, including one thrown by setAccessible, makes isViewPager
            // false for every view.
            logger.logException('e', "Error trying Initialize Reflection ViewPager class", t);
        }
    }

    /**
     * fetches the PageTransformer currently in use on the view pager.
     *
     * @param viewPager the inspected view pager,
     * @return the ViewPager.PageTransformer, or the placeholder instance when the transformer
     * cannot be read,
     */
    public Object getPageTransformer(View viewPager) {
        if (pageTransformerField != null) {
            try {
                return pageTransformerField.get(viewPager);
            } catch (IllegalAccessException access) {
                logger.logException('e', "IllegalAccessException getting ViewPager PageTransformer", access);
            } catch (IllegalArgumentException argument) {
                logger.logException('e', "IllegalArgumentException getting ViewPager PageTransformer", argument);
            }
        }
        logger.log('e', "No ViewPager to fetch PageTransformer, returning Noop");
        // Reached when the field is missing or reading it failed, never when the field holds null.
        return noopLock;
    }

    public final Field findDeclaredField(String fieldName) {
        try {
            if (viewPagerClass != null) {
                return viewPagerClass.getDeclaredField(fieldName);
            }
        } catch (NoSuchFieldException e) {
            logger.log('e', "Exception field: %s not found", fieldName, e);
        }
        return null;
    }

    public final void findPageTransformerField() {
        // Skipped when the name lookup already succeeded or either class could not be loaded.
        if (pageTransformerClass != null && pageTransformerField == null && viewPagerClass != null) {
            Field[] declaredFields = viewPagerClass.getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.getType().equals(pageTransformerClass)) {
                    pageTransformerField = field;
                    break;
                }
            }
            if (pageTransformerField == null) {
                // With no field of the transformer type, isViewPager then rejects every view.
                reflectionAvailable = false;
            } else {
                pageTransformerField.setAccessible(true);
            }
        }
    }

    public Integer getScrollState(View viewPager) {
        // -1 means we don't know the state can be either idle or moving.
        int state = -1;
        if (scrollStateField != null) {
            try {
                // Only a successful read returns here; both exception paths fall through to -1.
                return scrollStateField.getInt(viewPager);
            } catch (IllegalAccessException ex) {
                logger.logException('e', "IllegalAccessException getting ViewPager scroll state", ex);
            } catch (IllegalArgumentException ex) {
                logger.logException('e', "IllegalArgumentException getting ViewPager scroll state", ex);
            }
        } else {
            logger.log('e', "No ViewPager scrollState available retuning unknown state");
        }
        return state;
    }

    /**
     * checks if the view pager can be considered idle. When the page transformer cannot be read
     * the pager is considered as moving.
     *
     * @param viewPager the view pager,
     * @return true if the view pager has no page transformer or its scroll state is idle, false otherwise,
     */
    public boolean isScrollIdle(View viewPager) {
        // The sentinel check must stay before the scroll-state read. An unreadable scroll state
        // yields -1, which never equals 0, so it counts as moving.
        Object transformer = getPageTransformer(viewPager);
        // A pager with no transformer set counts as idle whatever its scroll state.
        if (transformer == null) {
            return true;
        } else if (transformer == noopLock) {
            return false;
        }
        // scroll state is either 0 (Idle), 1 (Dragging) or 2 (Settling)
        return getScrollState(viewPager) == 0;
    }

    public boolean isViewPager(View view) {
        return reflectionAvailable && view instanceof ViewGroup && viewPagerClass != null &&
                viewPagerClass.isInstance(view);
    }
}
