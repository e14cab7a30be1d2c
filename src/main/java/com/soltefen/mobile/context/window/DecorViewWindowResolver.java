/*
 * Resolves the Window that owns a view by reading a reflected field from that view. accepts admits
 * only views whose runtime class is outerClass or one of its subclasses. Any failure during the
 * read is logged and becomes a null result, so callers get either a Window or null.
 */
package com.soltefen.mobile.context.window;

import android.view.View;
import android.view.Window;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.reflect.Field;

public class DecorViewWindowResolver implements WindowResolver {
    public final static Logger2 LOG = LoggerFactory.getLogger(DecorViewWindowResolver.class);
    public final Class<?> outerClass;
    /**
     * Read from the view passed to resolveWindowTarget. It must be an instance field of outerClass
     * that the caller has already made readable, or Field.get throws IllegalAccessException, which
     * is logged here.
     */
    public final Field outerField;

    public DecorViewWindowResolver(Class<?> outerClass, Field outerField) {
        this.outerClass = outerClass;
        this.outerField = outerField;
    }

    @Override
    public Window resolveWindowTarget(View obj) {
        try {
            return (Window) outerField.get(obj);
        } catch (IllegalAccessException iae) {
            LOG.log('e', "Illegal access exception when trying to obtain outer window class from it's internal class member DecorView");
        }
        catch (ClassCastException cce) {
            LOG.log('e' ,"ClassCastException when trying to cast outer window class obtain view DecorView this$0 field to Window");
        }
        catch (Exception e) {
            LOG.logException('e' , "General exception when trying to obtain outer window class from DecorView", e);
        }
        LOG.log('w' ,"Failed to obtain window from decorView");
        return null;
    }

    @Override
    public boolean accepts(View obj) {
        // Subclasses count: if outerClass is a decor class, a view of any class extending it is
        // accepted as well.
        return outerClass.isAssignableFrom(obj.getClass());
    }
}
