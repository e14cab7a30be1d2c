package com.zennotor.util.serializationstream;

import java.nio.ByteBuffer;

/**
 * A reserved region of another stream (made by putPlaceHolder): it writes into the parent's
 * current buffer, so values written later land in place even if the parent has grown meanwhile.
 * It never grows itself.
 */
class SerializationStreamPart extends SerializationStream {
    private final SerializationStream parent;

    SerializationStreamPart(SerializationStream parent) {
        this.parent = parent;
    }

    @Override
    protected ByteBuffer getInternalBuffer() {
        return parent.getInternalBuffer();
    }
}
