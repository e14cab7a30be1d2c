// Stand-in for the MoEngage SDK's attribute type (renamed data.b in the app; no registry serves the
// SDK): the kind of value a user attribute holds, taken from the value.
package com.moengage.core.internal.data;

public class b {
    private final String type;

    public b(Object value) {
        this.type = value == null ? "null" : value.getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return type;
    }
}
