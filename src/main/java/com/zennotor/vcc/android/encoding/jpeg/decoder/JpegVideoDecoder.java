/*
 * Rebuilds video from a stream of frames. An I-frame is decoded as a JPEG and kept as the base
 * image. A P-frame is applied to a copy of that base by pasting decoded blocks at the places given
 * by a macro block division cached per resolution. State is kept across calls, so frames must
 * arrive in order. A P-frame can only be used after the I-frame it names. A size change or a
 * failed I-frame decode clears the base, and P-frames return null until the next I-frame.
 */
package com.zennotor.vcc.android.encoding.jpeg.decoder;

import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;
import com.zennotor.vcc.android.encoding.jpeg.common.Frame;
import com.zennotor.vcc.android.encoding.jpeg.common.IFrame;
import com.zennotor.vcc.android.encoding.jpeg.common.IVideoDecoder;
import com.zennotor.vcc.android.encoding.jpeg.common.Image;
import com.zennotor.vcc.android.encoding.jpeg.common.MacroBlock;
import com.zennotor.vcc.android.encoding.jpeg.common.MacroBlockHelper;
import com.zennotor.vcc.android.encoding.jpeg.common.PFrame;
import com.zennotor.vcc.android.logging.TraceLog;

import java.io.InputStream;
import java.util.List;

import timber.log.Timber;

public class JpegVideoDecoder implements IVideoDecoder {
    /**
     * Block edge in pixels; it sets both where the blocks go in the image and where each block
     * sits in the diff image.
     */
    private final int macroBlockSize = 8;
    // video decoder
    private IJpegImageDecoder jpegImageDecoder;
    private Image lastIFrameImage;
    private Image bufferIFrameImage;
    private Image lastFrameImage;
    private short lastDecodedIFrameId = 0;
    /**
     * Built from the first image that needs it and reused until Reinitialize clears it.
     */
    private List<MacroBlock> macroBlockDivisionForCurrentResolution;

    public JpegVideoDecoder(IJpegImageDecoder jpegImageDecoder2) {
        jpegImageDecoder = jpegImageDecoder2;
    }

    @Override
    public synchronized Image DecodeFromStream(InputStream stream) throws VccJpegCodecException {
        Frame frame = Frame.DeserializeFromStream(stream);
        Image returnImage = null;

        // A frame whose size differs from the last output drops all stored images, so no base from
        // the old resolution is used.
        if (lastFrameImage != null) {
            if (frame.Width != lastFrameImage.Width || frame.Height != lastFrameImage.Height) {
                // reinit decoder
                Reinitialize();
            }
        }

        if (frame.FrameKind == Frame.FrameKinds.IFrame) {
            returnImage = HandleIFrame((IFrame) frame);
        } else if (frame.FrameKind == Frame.FrameKinds.PFrame) {
            returnImage = HandlePFrame((PFrame) frame);
        } else {
            throw new IllegalArgumentException("Unsupported frame kind " + frame.FrameKind);
        }

        // need to save as last image
        // keep in mind that after if there might be another check
        // if we have different image resolution
        if (returnImage != null) {
            // The output is copied into a decoder-owned image, which is reallocated only when the
            // size changes, because the returned Data may belong to the JPEG decoder's reused
            // buffer.
            if (lastFrameImage == null) {
                lastFrameImage = new Image(returnImage.Width, returnImage.Height);
            } else {
                if (lastFrameImage.Width != returnImage.Width || lastFrameImage.Height != returnImage.Height) {
                    lastFrameImage = new Image(returnImage.Width, returnImage.Height);
                }
            }

            returnImage.CopyDataTo(lastFrameImage.Data);
        }

        return returnImage;
    }

    @Override
    public boolean IsFullFrame(byte[] arrayTemp) {
        return Frame.CheckIfIFrame(arrayTemp);
    }


    private List<MacroBlock> GetMacroBlocksForImage(Image image) {
        if (macroBlockDivisionForCurrentResolution == null) {
            macroBlockDivisionForCurrentResolution = new MacroBlockHelper().GetMacroBlocksDivisionForImage(image);
        }

        return macroBlockDivisionForCurrentResolution;
    }

    /**
     * The id is recorded before decoding, so after a failed decode it still holds the new id while
     * the base image is cleared, and the method returns null.
     */
    private Image HandleIFrame(IFrame iFrame) throws VccJpegCodecException {
        Image decodedImage;
        lastDecodedIFrameId = iFrame.IFrameId;

        try {
            decodedImage = jpegImageDecoder.DecodeJpegToImage(iFrame.EncodedImageBuffer, iFrame.EncodedImageDataLength);
            TraceLog.trace("Decoded image: %s", decodedImage);
            if(lastIFrameImage == null ||
                lastIFrameImage.Width != decodedImage.Width ||
                lastIFrameImage.Height != decodedImage.Height) {
                lastIFrameImage = new Image(decodedImage.Width, decodedImage.Height);
            }


            // The decoded pixels are copied because the JPEG decoder may reuse its buffer on the
            // next decode.
            decodedImage.CopyDataTo(lastIFrameImage.Data);
        } catch (VccSystemException ex) {
            Reinitialize();
            Timber.w("JpegImageDecoder failed to decode. Reinitialize during HandleIFrame:%s", ex.toString());
            decodedImage = null;
        }

        return decodedImage;
    }

    /**
     * Returns null when there is no base I-frame or the reference id does not match. It throws if
     * the frame size differs from the base.
     */
    private Image HandlePFrame(PFrame pframe) throws VccJpegCodecException {
        // if we don't have IFrame that it's already fucked up,
        // and it can be caused by full frame lost
        if (lastIFrameImage == null) {
            return null;
        }

        if (lastDecodedIFrameId != pframe.IFrameReferenceId) {
            Timber.d("PFrame referring to invalid iFrame ignored. Expected iframeId: %s, pframe referring to:%s",
                    lastDecodedIFrameId, pframe.IFrameReferenceId);
            return null;
        }

        if (pframe.Width != lastIFrameImage.Width || pframe.Height != lastIFrameImage.Height) {
            throw new IllegalArgumentException("Invalid P-Frame size");
        }

        if (bufferIFrameImage == null ||
                bufferIFrameImage.Height != lastIFrameImage.Height ||
                bufferIFrameImage.Width != lastIFrameImage.Width) {
            bufferIFrameImage = new Image(lastIFrameImage.Width, lastIFrameImage.Height);
        }

        // The base is copied into a separate buffer, so each P-frame is applied to the latest
        // I-frame, not to the previous P-frame's output; the returned image is that buffer and is
        // overwritten by the next P-frame.
        lastIFrameImage.CopyDataTo(bufferIFrameImage.Data);

        Image currentImage = bufferIFrameImage;

        if (pframe.ChangedBlocksSequentialNumbers.length > 0) {
            TraceLog.trace("ChangedBlocksSequentialNumbers.length > 0: %s", pframe.ChangedBlocksSequentialNumbers.length);

            // decode only when there are any changes
            try {
                Image diffImage =
                        jpegImageDecoder.DecodeJpegToImage(pframe.EncodedDiffImageBuffer, pframe.EncodedDiffImageDataLength);

                int sequentialNumber = 0;

                // The diff image places changed blocks side by side in one row: for changed blocks
                // [5, 12], block 5 comes from x 0 to 7 and block 12 from x 8 to 15, each pasted at
                // its macro block's IndexX * 8 and IndexY * 8. Edge blocks are clipped: in a
                // 100-pixel-wide image, a block at x 96 copies only min(8, 4) = 4 columns.
                for (int blockNumber : pframe.ChangedBlocksSequentialNumbers) {
                    MacroBlock currentBlock =
                            GetMacroBlocksForImage(lastIFrameImage).get(blockNumber);

                    int destinctionX = currentBlock.IndexX * macroBlockSize;
                    int destinctionY = currentBlock.IndexY * macroBlockSize;

                    currentImage.BitBltFromImage(
                            diffImage,
                            sequentialNumber * macroBlockSize,
                            0,
                            Math.min(macroBlockSize, currentImage.Width - destinctionX),
                            Math.min(macroBlockSize, currentImage.Height - destinctionY),
                            destinctionX,
                            destinctionY
                    );

                    sequentialNumber++;
                }
            } catch (VccSystemException ex) {
                Timber.w("JpegImageDecoder failed to decode. Return buffer IFrameImage during HandleIFrame:%s", ex.toString());
            }
        }


        return currentImage;
    }

    /**
     * Clears the base I-frame, the last output and the block division; the next P-frame then
     * returns null until an I-frame arrives.
     */
    public void Reinitialize() {
        lastIFrameImage = null;
        lastFrameImage = null;
        macroBlockDivisionForCurrentResolution = null;
    }
}
