// Stand-in for ML Kit's bundled protobuf-lite runtime (renamed types in com.google.android.gms.internal.
// mlkit_vision_barcode_bundled; no registry here serves ML Kit): GeneratedMessageLite.Builder
// (the instance field called b, copyOnWrite o, buildPartial m).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public abstract class H0_2<MessageType, BuilderType> implements p1_2 {
    protected MessageType b;
    private boolean built;

    @SuppressWarnings("unchecked")
    protected H0_2(MessageType defaultInstance) {
        this.b = (MessageType) ((M0_2<?, ?>) defaultInstance).I(4, null, null);
    }

    @SuppressWarnings("unchecked")
    protected final void o() {
        if (built) {
            b = (MessageType) ((M0_2<?, ?>) b).copy();
            built = false;
        }
    }

    public final MessageType m() {
        built = true;
        return b;
    }
}
