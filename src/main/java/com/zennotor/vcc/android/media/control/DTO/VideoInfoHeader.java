/*
 * Holds a video format description, made of a bitmap header plus bit rate, bit error rate and
 * average time per frame, and converts it to and from a flat byte array. fromEncParams reads the
 * fields with a ByteDeserializer in a fixed order, and toByteArray writes them back in that same
 * order with a ByteBuilder. SrcRect and TargetRect take part in equals, hashCode and toString, but
 * they are never read from or written to bytes.
 */
package com.zennotor.vcc.android.media.control.DTO;

import com.zennotor.vcc.shared.transmission.ByteBuilder;
import com.zennotor.vcc.shared.transmission.ByteDeserializer;
import com.zennotor.vcc.shared.transmission.TypeSize;

import timber.log.Timber;

public class VideoInfoHeader
{
    public DsRect SrcRect;
    public DsRect TargetRect;
    public int BitRate;
    public int BitErrorRate;
    public long AvgTimePerFrame;
    public BitmapInfoHeader BmiHeader;


    
    /**
     * Reads from offset 0: eleven bitmap header fields (nine ints and two shorts), then BitRate,
     * BitErrorRate and AvgTimePerFrame. This order and these widths must stay in step with
     * toByteArray. SrcRect and TargetRect are left null.
     */
    public static VideoInfoHeader fromEncParams(byte[] source)
    {
        VideoInfoHeader vih = new VideoInfoHeader();

        ByteDeserializer deserializer = new ByteDeserializer(source, 0);

        BitmapInfoHeader bih = new BitmapInfoHeader();
        bih.Size = deserializer.GetInt();
        bih.Width = deserializer.GetInt();
        bih.Height = deserializer.GetInt();
        bih.Planes = deserializer.GetShort();
        bih.BitCount = deserializer.GetShort();
        bih.Compression = deserializer.GetInt();
        bih.ImageSize = deserializer.GetInt();
        bih.XPelsPerMeter = deserializer.GetInt();
        bih.YPelsPerMeter = deserializer.GetInt();
        bih.ClrUsed = deserializer.GetInt();
        bih.ClrImportant = deserializer.GetInt();

        vih.BmiHeader = bih;

        vih.BitRate = deserializer.GetInt();
        vih.BitErrorRate = deserializer.GetInt();

        vih.AvgTimePerFrame = deserializer.GetLong();

        return vih;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoInfoHeader)) return false;

        VideoInfoHeader that = (VideoInfoHeader) o;

        if (AvgTimePerFrame != that.AvgTimePerFrame) return false;
        if (BitErrorRate != that.BitErrorRate) return false;
        if (BitRate != that.BitRate) return false;
        // Reference fields are compared null-safely: two nulls match, and a null against a
        // non-null does not.
        if (BmiHeader != null ? !BmiHeader.equals(that.BmiHeader) : that.BmiHeader != null) return false;
        if (SrcRect != null ? !SrcRect.equals(that.SrcRect) : that.SrcRect != null) return false;
        if (TargetRect != null ? !TargetRect.equals(that.TargetRect) : that.TargetRect != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (SrcRect != null ? SrcRect.hashCode() : 0);
        result = 31 * result + (TargetRect != null ? TargetRect.hashCode() : 0);
        result = 31 * result + BitRate;
        result = 31 * result + BitErrorRate;
        // Folds the 64-bit AvgTimePerFrame into an int by XOR-ing its high and low halves, so the
        // upper 32 bits also affect the hash.
        result = 31 * result + (int) (AvgTimePerFrame ^ (AvgTimePerFrame >>> 32));
        result = 31 * result + (BmiHeader != null ? BmiHeader.hashCode() : 0);
        return result;
    }

    public byte[] toByteArray()
    {
        // The capacity is summed from TypeSize entries rather than literal byte counts. BmiHeader
        // must be non-null or the first Append throws a NullPointerException. Headers from
        // fromEncParams always have it set.
        ByteBuilder builder = new ByteBuilder((TypeSize.INT.size * 9) + (TypeSize.SHORT.size * 2) +  (TypeSize.INT.size + TypeSize.LONG.size) * 2);

        builder.Append((BmiHeader.Size))
                .Append(BmiHeader.Width)
                .Append(BmiHeader.Height)
                .Append(BmiHeader.Planes)
                .Append(BmiHeader.BitCount)
                .Append((BmiHeader.Compression))
                .Append((BmiHeader.ImageSize))
                .Append((BmiHeader.XPelsPerMeter))
                .Append((BmiHeader.YPelsPerMeter))
                .Append((BmiHeader.ClrUsed))
                .Append((BmiHeader.ClrImportant))
                .Append((BitRate))
                .Append((BitErrorRate))
                .Append((AvgTimePerFrame));

        byte[] vihBytes = builder.GetBytes();

        // Logs every serialized byte as a signed decimal at info level. The returned array is not
        // altered by this.
        StringBuilder sb = new StringBuilder();
        sb.append("Serialized vih: {");

        for ( byte b : vihBytes) {
            sb.append(b).append(", ");
        }

        sb.append("}");
        Timber.i(sb.toString());

        return vihBytes;
    }

    @Override
    public String toString() {
        // super.toString() is Object's class name and identity hash, so two headers that are equal
        // still print different strings.
        return "VideoInfoHeader{" +
                "SrcRect=" + SrcRect +
                ", TargetRect=" + TargetRect +
                ", BitRate=" + BitRate +
                ", BitErrorRate=" + BitErrorRate +
                ", AvgTimePerFrame=" + AvgTimePerFrame +
                ", BmiHeader=" + BmiHeader +
                "} " + super.toString();
    }
}
