/*
 * Carries one annotation command as a single command byte followed by a payload that is passed
 * through unread, in the same layout for reading and writing. It travels as the Annotation content
 * of a screen sharing content frame.
 */
package com.zennotor.vcc.shared.media.screen;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public class AnnotationCommandFrame implements IScreenSharingContent{

    private CommandType commandType;

    private byte[] annotationContent;

    public CommandType getCommandType() {
        return this.commandType;
    }

    public byte[] getContent() {
        return this.annotationContent;
    }

    public AnnotationCommandFrame(ReadableStream stream)
    {
        // Takes the command byte, then everything left in the stream as payload, so this frame
        // must be the last thing in the stream.
        this.commandType = CommandType.fromByte(stream.getByte());
        this.annotationContent = stream.getRemaining();
    }

    public AnnotationCommandFrame(CommandType commandType, byte[] annotationContent)
    {
        this.commandType=commandType;
        this.annotationContent=annotationContent;
    }

    /**
     * Returns the bytes written since the marked position: one for the command byte plus the
     * payload length, or just one when the payload is null.
     */
    @Override
    public int serialize(WritableStream stream) {
        int countBytes = stream.getWritePosition();
        stream.putByte(commandType.value);
        if(annotationContent != null)
            stream.put(annotationContent, 0, annotationContent.length);
        return stream.getCountFromMarkedPosition(countBytes);
    }

    public enum CommandType {
        Annotation(0x00),
        Undo(0x01),
        Redo(0x02),
        Reinitialize(0X03),

        ;

        public byte value;

        CommandType(int msgType){
            this.value = (byte) msgType;
        }

        /**
         * An unknown command byte throws IllegalArgumentException.
         */
        public static CommandType fromByte(byte b) {
            for (CommandType commandType: CommandType.values()) {
                if (commandType.value == b) {
                    return commandType;
                }
            }

            throw new IllegalArgumentException("No type for byte: " + b);
        }

    }

    @Override
    public String toString() {
        return  "CommandType: " + commandType;
    }
}
