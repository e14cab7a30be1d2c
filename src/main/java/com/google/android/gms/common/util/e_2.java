package com.google.android.gms.common.util;

import java.util.Collection;

/**
 * The renamed Play services {@link CollectionUtils}: {@code a} is {@code isEmpty}.
 */
public final class e_2 {

    private e_2() {
    }

    public static boolean a(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }
}
