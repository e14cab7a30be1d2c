/*
 * Parses and writes the outer layer of a screen sharing sample: one content type byte, then either
 * a video frame or an annotation command. The read constructor picks the inner parser from that
 * byte and passes the same stream on, so the inner frame reads from just after the type byte.
 * getContent hands the inner object back cast to whatever class the caller names.
 */
package com.zennotor.vcc.shared.media.screen;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public class ScreenSharingContentFrame implements ByteSerializable
{
    private ContentType contentType;

    private IScreenSharingContent content;

    public ContentType getContentType()
    {
        return this.contentType;
    }

    public ScreenSharingContentFrame(ReadableStream stream)
    {
        // An unknown type byte throws from fromByte before any content is read.
        this.contentType = ContentType.fromByte(stream.getByte());
        if (this.contentType == ContentType.Video)
        {
            this.content = new com.zennotor.vcc.shared.media.screen.ScreenSharingFrame(stream);
        } else if (this.contentType == ContentType.Annotation)
        {
            this.content = new com.zennotor.vcc.shared.media.screen.AnnotationCommandFrame(stream);
        }
    }

    public ScreenSharingContentFrame(ContentType contentType, IScreenSharingContent content)
    {
        this.contentType = contentType;
        this.content = content;
    }

    public static enum ContentType
    {
        Video(0x00),
        Annotation(0x01);

        public byte value;

        ContentType(int contentType)
        {
            this.value = (byte) contentType;
        }

        public static ContentType fromByte(byte b)
        {
            for (ContentType contentType : ContentType.values())
            {
                if (contentType.value == b)
                {
                    return contentType;
                }
            }
            throw new IllegalArgumentException("No type for byte: " + b);
        }

    }

    /**
     * The cast is unchecked, so the caller must choose the class that matches getContentType, as
     * the player's switch does.
     */
    public <T> T getContent(Class<T> clazz)
    {
        return (T) content;
    }

    @Override
    public int serialize(WritableStream stream)
    {
        // Counts the type byte plus whatever the inner content writes; video content throws here,
        // since its serialize is not supported.
        int countBytes = stream.getWritePosition();
        stream.putByte(contentType.value);
        content.serialize(stream);
        return stream.getCountFromMarkedPosition(countBytes);
    }

    @Override
    public String toString()
    {
        return "ScreenSharingContentFrame{" +
                "ContentType=" + contentType +
                '}';
    }

}
