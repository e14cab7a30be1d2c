/*
 * Holds a raw image as 4 bytes per pixel in row-major order, and tags it as RGBA or YCbCr.
 * DataLength gives the byte count that the size implies, and copy, blit and conversion work within
 * that count, because Data may be longer than the image needs. The class offers rectangle copy
 * from another image, cloning, nearest-neighbour resizing and in-place conversion of the first
 * three channels to YCbCr.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.shared.transmission.ByteHelper;

public class Image {
    public int Width;
    public int Height;
    public Formats Format;
    public byte[] Data;

    /**
     * Data is stored as given, not copied, so changes through either reference show in both; a
     * null format defaults to RGBA.
     */
    public Image(int width, int height, byte[] data, Formats format) {
        Width = width;
        Height = height;
        Data = data;

        if (format == null)
            Format = Formats.RGBA;
        else
            Format = format;
    }

    public Image(int width, int height) {
        Width = width;
        Height = height;

        Data = new byte[DataLength()];
        Format = Formats.RGBA;

    }

    /**
     * Copies a width by height pixel rectangle, 4 bytes per pixel, and after each row jumps the
     * indices over the rest of the row. For example, with a source 80 pixels wide and width 8,
     * sourceRowDelta is (80 - 8) * 4 = 288 bytes. Bytes past either image's DataLength are skipped
     * while the indices still advance, so a rectangle that runs off the end is cut short instead
     * of throwing.
     */
    public void BitBltFromImage(Image sourceImage, int xSrc, int ySrc, int width, int height, int xDest, int yDest) {
        int sourceIndexTemp = (sourceImage.Width * ySrc + xSrc) * 4;
        int destIndexTemp = (Width * yDest + xDest) * 4;


        int sourceRowDelta = (sourceImage.Width - width) * 4;
        int destRowDelta = (Width - width) * 4;


        byte[] destBuffer = this.Data;
        // bounds come from the image size, the backing arrays may be larger
        int destBufferLen = DataLength();
        int sourceBufferLen = sourceImage.DataLength();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int interationSwitcher = 0;
                while (interationSwitcher < 4) {
                    if (destIndexTemp < destBufferLen && sourceIndexTemp < sourceBufferLen) {
                        destBuffer[destIndexTemp] = sourceImage.Data[sourceIndexTemp];
                    }
                    sourceIndexTemp++;
                    destIndexTemp++;
                    interationSwitcher++;
                }
            }

            sourceIndexTemp += sourceRowDelta;
            destIndexTemp += destRowDelta;
        }

    }

    /**
     * For a 640 by 480 image this gives 640 * 4 * 480 = 1,228,800 bytes.
     */
    public int DataLength() {
        int dataLengthTemp = Width * 4;
        dataLengthTemp *= Height;
        return dataLengthTemp;
    }

    /**
     * The clone gets a new array sized to exactly DataLength, even if this image's Data is longer.
     */
    public Image Clone() {
        Image result = new Image(Width, Height);

        CopyDataTo(result.Data);

        return result;
    }

    /**
     * Nearest-neighbour sampling: for 640 to 320 the factor is 2.0, rows are sampled from 0.5 * 2
     * = 1 onward (1, 3, 5, ...) and columns from 0 onward (0, 2, 4, ...).
     */
    public Image Resize(int newWidth, int newHeight) {
        Image result = new Image(newWidth, newHeight);

        double xFactor = Width / (double) newWidth;
        double yFactor = Height / (double) newHeight;

        double yStartTemp = 0.5d * yFactor;

        byte[] destData = result.Data;
        byte[] srcData = Data;

        int destIndexTemp = 0;

        for (int y = 0; y < newHeight; y++) {
            int sourceXIndex = (int) yStartTemp;
            double xStartTemp = 0;
            for (int x = 0; x < newWidth; x++) {
                destIndexTemp = (y * newWidth + x) * 4;
                int newSourceIndex = (Width * sourceXIndex + (int) xStartTemp) * 4;

                destData[destIndexTemp] = srcData[newSourceIndex];
                destData[destIndexTemp + 1] = srcData[newSourceIndex + 1];
                destData[destIndexTemp + 2] = srcData[newSourceIndex + 2];
                destData[destIndexTemp + 3] = srcData[newSourceIndex + 3];

                xStartTemp += xFactor;
            }

            yStartTemp += yFactor;
        }

        return result;
    }

    /**
     * Converts in place and leaves the fourth byte of each pixel untouched. For white (255, 255,
     * 255), Y is 255, while Cb and Cr both come out at 128 because their weights cancel.
     */
    public void ChangeToAYCbCr() {
        int index = 0;
        byte[] arrayTemp = Data;
        int datalen = DataLength();

        int endIteration;

        for (index = 0, endIteration = datalen; index < endIteration; index += 4) {
            double r = arrayTemp[index] & 0xFF;
            double g = arrayTemp[index + 1] & 0xFF;
            double b = arrayTemp[index + 2] & 0xFF;

            arrayTemp[index] = (byte) (0.299d * r + 0.587d * g + 0.114d * b); // y
            arrayTemp[index + 1] = (byte) (-0.16874d * r - 0.33126d * g + 0.5000d * b + 128d); // cb
            arrayTemp[index + 2] = (byte) (0.5000d * r - 0.41869d * g - 0.08131d * b + 128d); // cr
        }

        Format = Formats.YCbCr;

    }

    /**
     * Copies DataLength bytes, so output must hold at least that many.
     */
    public void CopyDataTo(byte[] output) {
        ByteHelper.copy(Data, 0, output, 0, DataLength());
    }

    @Override
    public String toString() {
        return "Image{" +
                "Format=" + Format +
                ", Height=" + Height +
                ", Width=" + Width +
                '}';
    }


    public enum Formats {
        RGBA((byte) 0x00),
        YCbCr((byte) 0x01);

        byte value;

        Formats(byte value) {
            this.value = value;
        }

    }
}
