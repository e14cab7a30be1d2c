/*
 * Callbacks for an element being added or removed.
 */
package com.soltefen.mobile.lifecycle;

public interface ObjectEventListener {

        void onObjectAdded(Object element);
        void onObjectRemoved(Object element);
}
