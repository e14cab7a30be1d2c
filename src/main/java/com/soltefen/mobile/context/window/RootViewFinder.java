/*
 * Finds the window root views held by the platform's window manager singleton through reflection,
 * and turns each one into a target using an ordered list of resolvers. A static initializer looks
 * up the singleton's getInstance method, its mViews field and a field of a second class. Each
 * lookup has its own try, so a failure leaves only that member null. The constructor gives the
 * holder a provider that calls getInstance. findRootViews then reads mViews from the object passed
 * in, wraps it in ViewCollection and asks the resolvers in turn for a target for each view.
 */
package com.soltefen.mobile.context.window;

import android.view.View;

import com.soltefen.mobile.context.WeakValueHolder;
import com.soltefen.mobile.exceptions.ContextException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ReflectionNames;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RootViewFinder extends WeakValueHolder<Object> {

    private static final Logger LOG2 = LoggerFactory.getLogger(RootViewFinder.class);
    /**
     * Set once by the static initializer; each of these stays null if its own lookup failed.
     */
    private static Field viewsField;
    private static Field viewRootsField;
    private static Method getInstanceMethod;
    private static Class<?> windowManagerGlobalClass;
    /**
     * The resolvers, tried in list order for every root view; the constructor builds the list with
     * the decor view resolver first.
     */
    private Iterable<WindowResolver> strategies;
    private static boolean initialized = false;

    static {
        try {
            Class<?> windowManagerClass = Class.forName(ReflectionNames.windowManagerClassName);
            try {
                getInstanceMethod = windowManagerClass.getMethod(ReflectionNames.getInstanceMethodName);
            } catch (Exception e) {
                LOG2.logException('e', "failed to init required fields, it might be related to unsupported sdk or a new untested sdk", e);
            }
            try {
                viewsField = windowManagerClass.getDeclaredField("mViews");
                viewsField.setAccessible(true);
            } catch (Exception e) {
                LOG2.logException('e', "failed to init required fields, it might be related to unsupported sdk or a new untested sdk.", e);
            }
            try {
                windowManagerGlobalClass = Class.forName(ReflectionNames.decorViewClassName);
                viewRootsField = windowManagerGlobalClass.getDeclaredField(ReflectionNames.windowFieldName);
                viewRootsField.setAccessible(true);
            } catch (Exception e) {
                LOG2.logException('e', "failed to init required fields, it might be related to unsupported sdk or a new untested sdk.", e);
            }
            // Reached once the class named by ReflectionNames.windowManagerClassName loads, even
            // if the member lookups above failed, so the initialized check only guards against
            // that class being absent.
            initialized = true;
        } catch (Exception e) {
            LOG2.logException('e', "failed to init required fields, it might be related to unsupported sdk or a new untested sdk.", e);
        }
    }

    public RootViewFinder() {
        // create() calls the static getInstance, hence the null receiver, and returns null instead
        // of throwing when the call fails; it throws ContextException only when static
        // initialization did not complete.
        super(new Provider2<Object>() {
            @Override
            public Object create() throws ContextException {
                ensureInitialized();
                try {
                    return getInstanceMethod.invoke(null);
                } catch (InvocationTargetException ite) {
                    LOG2.log('e', "Invocation target exception when trying to invoke method getInstance for class WindowManagerGlobal");
                } catch (IllegalAccessException iae) {
                    LOG2.log('e', "Illegal access exception when trying to invoke method getInstance for class WindowManagerGlobal");
                } catch (Exception e) {
                    LOG2.logException('e', "General exception when trying to obtain WindowManagerGlobal object", e);
                }
                return null;
            }
        });

        // Order matters: the default strategy only sees views that DecorViewWindowResolver does
        // not accept or resolves to null.
        List<WindowResolver> resolver = new ArrayList<>();
        resolver.add(new DecorViewWindowResolver(windowManagerGlobalClass, viewRootsField));
        // createDefaultStrategy is overridable and runs inside this constructor, before any
        // subclass fields are assigned, so an override must not depend on them.
        resolver.add(createDefaultStrategy());
        strategies = resolver;
    }

    protected static void ensureInitialized() throws ContextException {
        checkInitialized();
    }

    protected static void checkInitialized() throws ContextException {
        if (!initialized) {
            throw new ContextException("Failed to initialize WindowManagerGlobal reflection fields");
        }
    }

    /**
     * Returns one target per root view that some resolver resolves, null when mViews is null, and
     * whatever was gathered so far when reading or iterating fails. For example, four root views
     * where only the first and third get non-null targets give a list of two.
     */
    public List<Object> findRootViews(Object windowManagerGlobal) throws ContextException {
        checkInitialized();

        if (windowManagerGlobal == null) {
            throw new ContextException("Expecting windowManagerGlobal not null");
        }

        List<Object> rootViews = new ArrayList<>();

        try {
            //iterate over the root views and add the target resolved by the first resolver that accepts the view
            Object views = viewsField.get(windowManagerGlobal);
            // A null mViews yields null, not an empty list, so callers must tell the two cases
            // apart.
            if (views != null) {
                ViewCollection viewCollection = new ViewCollection(views);
                for (View view : viewCollection) {
                    LOG2.log('d', "current root view class %s hash %d", view.getClass(), view.hashCode());
                    // A resolver that accepts a view but returns null does not end the search; the
                    // next resolver is tried. A view that no resolver resolves adds nothing.
                    for (WindowResolver windowResolver : strategies) {
                        if (windowResolver.accepts(view)) {
                            LOG2.log('d', "current root view is indeed a window's DecorView");
                            Object target = windowResolver.resolveWindowTarget(view);
                            if (target != null) {
                                rootViews.add(target);
                                // Stopping at the first non-null target means each view
                                // contributes at most one entry.
                                break;
                            }
                        }
                    }
                }
                return rootViews;
            } else {
                LOG2.log('w', "WindowManagerGlobal does not hold any reference to any root views at this point");
                return null;
            }
        } catch (IllegalAccessException iae) {
            LOG2.log('e', "Illegal access exception when trying to obtain mViews field from WindowManagerGlobal");
        } catch (ClassCastException cce) {
            // A raw List holding a non-View element fails only while iterating, so views read
            // before it stay in the returned list.
            LOG2.log('e', "ClassCastException when trying to cast mViews field of WindowManagerGlobal to List<View>");
        } catch (Exception e) {
            // This also catches the ContextException from ViewCollection for an mViews of another
            // type, which ends with an empty list.
            LOG2.logException('e', "General exception when trying to obtain Active stack window.", e);
        }
        return rootViews;
    }

    /**
     * Supplies the fallback resolver placed after the decor view resolver; subclasses can override
     * it to change the fallback.
     */
    protected WindowResolver createDefaultStrategy() {
          return new PopupDecorResolver();
    }

    /**
     * Adapts mViews, which may be a List or a View array, to a single Iterable<View>.
     */
    static class ViewCollection implements Iterable<View> {

        List<View> views;

        ViewCollection(Object mViews) throws ContextException {
            if (mViews == null) {
                throw new ContextException("mViews can't be null!");
            }

            if (mViews instanceof List) {
                // Raw cast: element types are not checked here, so a non-View element only
                // surfaces as a ClassCastException during iteration.
                views = (List)mViews;
            } else if (mViews instanceof View[]) {
                // Arrays.asList returns a fixed-size list backed by the array, not a copy.
                views = Arrays.asList((View[]) mViews);
            } else {
                throw new ContextException(String.format("Expecting either Views [] or List<View>; actual %s", mViews.getClass().getSimpleName()));
            }
        }

        @Override
        public Iterator<View> iterator() {
            return views.iterator();
        }
    }
}
