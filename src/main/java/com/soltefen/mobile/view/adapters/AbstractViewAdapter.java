/*
 * Decides whether a view class fits an adapter by testing it against the base class given at
 * construction. Each answer is cached by the class's simple name in one of two sets, so later
 * checks skip the assignability test. Subclasses supply adapt; detach returns false unless
 * overridden.
 */
package com.soltefen.mobile.view.adapters;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractViewAdapter implements ViewAdapter {

    public Class<?> viewClass;

    public enum SupportState {
        Supported,
        NotSupported,
        Unknown;
    }


    public Set<String> supportedNames = new HashSet<>();
    public Set<String> unsupportedNames = new HashSet<>();

    public AbstractViewAdapter(Class<?> viewClass) {
        this.viewClass = viewClass;
    }

    // by default do not detach
    @Override
    public boolean detach(View view) {
        return false;
    }

    @Override
    public boolean accepts(Class<?> viewClass) {
        // A cached name answers at once, and only an Unknown name reaches isAssignableFrom. For
        // example, an EditText adapter first asked about a subclass named MyEdit finds nothing
        // cached, finds it assignable, stores MyEdit in supportedNames and returns true; the next
        // call returns true straight from the cache.
        SupportState state = classify(viewClass.getSimpleName());
        switch (state) {
            case Supported:
                return true;
            case NotSupported:
                return false;
            case Unknown:
            default:
                boolean supported = this.viewClass.isAssignableFrom(viewClass);
                if (supported) {
                    String viewClassName = viewClass.getSimpleName();
                    if (!supportedNames.contains(viewClassName)) {
                        supportedNames.add(viewClassName);
                    }
                } else {
                    String viewClassName = viewClass.getSimpleName();
                    if (!unsupportedNames.contains(viewClassName)) {
                        unsupportedNames.add(viewClassName);
                    }
                }

                return supported;
        }
    }

    public final SupportState classify(String viewClassName) {
        if (supportedNames.contains(viewClassName)) {
            return SupportState.Supported;
        } else if (unsupportedNames.contains(viewClassName)) {
            return SupportState.NotSupported;
        } else {
            return SupportState.Unknown;
        }
    }
}
