package com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class LuaNil implements Serializable {

    /**
     * The constant nil represents LUA NIL.
     */
    public static LuaNil nil = new LuaNil();

    @Override
    public String toString() {
        return "";
    }

    public boolean booleanEquivalentOf() {
        return false;
    }

    /**
     * Equal only to the shared nil instance.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj == nil);
    }

    /**
     * @return - returns static hashcode 0.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * The Interface Serializable requires readResolve to be defined to serialize properly with
     * the same static nil object. Otherwise it creates new instance which may not work for
     * identity comparisons.
     *
     * @return returns static nil object.
     * @throws ObjectStreamException This exception is thrown when during stream is broken.
     */
    public Object readResolve() throws ObjectStreamException {
        return nil;
    }
}
