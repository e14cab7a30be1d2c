package com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * <h1>DecompressibleInputStream</h1>
 * The class DecompressibleInputStream is an object input stream that reads classes serialized
 * under the "com.konylabs.vm." package as the classes of the same name in this package.
 * When the serial version of the stream differs from the local class, the local class
 * descriptor is used instead.
 */
public class DecompressibleInputStream extends ObjectInputStream {
    /**
     * This constructs an object input stream reading from the given input stream.
     *
     * @param in - the input stream to read from.
     * @throws IOException when the stream header cannot be read.
     */
    public DecompressibleInputStream(InputStream in) throws IOException {
        super(in);
    }

    /**
     * This method reads the class descriptor from the stream and maps it to the local class.
     *
     * @return ObjectStreamClass - returns object stream class.
     * @throws IOException when problem occured while reading the object stream class.
     * @throws ClassNotFoundException when given class definition is not found.
     */
    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass objectstreamclassOrig = super.readClassDescriptor();
        ObjectStreamClass objectstreamclassLocal;
        String packagePrefix = DecompressibleInputStream.class.getPackage().getName();
        if (objectstreamclassOrig.getName().startsWith("com.konylabs.vm.")) {
            String prefixedClassName = objectstreamclassOrig.getName().replace("com.konylabs.vm.",
                    packagePrefix + ".");
            objectstreamclassLocal = ObjectStreamClass.lookup(
                    Class.forName(prefixedClassName));
            Class.forName(objectstreamclassLocal.getName());
        } else {
            objectstreamclassLocal = ObjectStreamClass.lookup(
                    Class.forName(objectstreamclassOrig.getName()));
        }

        if (objectstreamclassLocal != null) {
            long classVersionLocal = objectstreamclassLocal.getSerialVersionUID();
            long classVersionOrig = objectstreamclassOrig.getSerialVersionUID();
            if (classVersionOrig != classVersionLocal) {
                StringBuffer msgBuf = new StringBuffer();
                msgBuf.append("Overriding serialized class version mismatch: ");
                msgBuf.append("local serialVersionUID = ").append(classVersionLocal);
                msgBuf.append(" stream serialVersionUID = ").append(classVersionOrig);
                InvalidClassException e = new InvalidClassException(msgBuf.toString());
                return objectstreamclassLocal;
            }
            if (!objectstreamclassOrig.getName().equals(objectstreamclassLocal.getName())) {
                return objectstreamclassLocal;
            }
        }
        return objectstreamclassOrig;
    }
}
