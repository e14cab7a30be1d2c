package com.ralvirio.mobile.domain_common.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.media.ImageReader
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.logging2.Logger2

object BlurUtils {
    /**
     * Create blurred bitmap from source bitmap
     * @param bitmap source bitmap
     * @param radius blur radius
     * @return blurred bitmap
     */
    @JvmStatic
    fun blurBitmap(context: Context?, bitmap: Bitmap, radius: Float): Bitmap {
        return when {
            // From API 31 (S) the blur runs on the GPU at full size. Older devices take the
            // RenderScript path, which returns a half-size bitmap, so callers get different
            // dimensions depending on the OS version.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // One image is enough because only a single frame is ever drawn. The GPU usage
                // flags let the renderer draw into the buffer and let the result be sampled as a
                // bitmap.
                val imageReader = ImageReader.newInstance(
                    bitmap.width,
                    bitmap.height,
                    PixelFormat.RGBA_8888,
                    1,
                    HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT
                )
                val renderNode = RenderNode("BlurEffect")
                renderNode.setPosition(0, 0, imageReader.width, imageReader.height)
                val blurRenderEffect =
                    RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR)
                renderNode.setRenderEffect(blurRenderEffect)
                val renderCanvas = renderNode.beginRecording()
                renderCanvas.drawBitmap(bitmap, 0f, 0f, null)
                renderNode.endRecording()

                val hardwareRenderer = HardwareRenderer()
                hardwareRenderer.setSurface(imageReader.surface)
                hardwareRenderer.setContentRoot(renderNode)
                val renderRequest = hardwareRenderer.createRenderRequest()
                // Waiting for present makes syncAndDraw block until the frame reaches the reader,
                // so acquireNextImage has an image to return.
                renderRequest.setWaitForPresent(true)
                renderRequest.syncAndDraw()
                val image = imageReader.acquireNextImage() ?: throw RuntimeException("No Image")
                val hardwareBuffer = image.hardwareBuffer
                    ?: throw RuntimeException("No HardwareBuffer")

                // The result is a hardware bitmap backed by GPU memory. A null color space means
                // sRGB.
                Bitmap.wrapHardwareBuffer(hardwareBuffer, null)
                    ?: throw RuntimeException("Create Bitmap Failed")
            }
            else -> blurBitmapWithRenderScript(context, bitmap, radius)
        }
    }

    /**
     * Create blurred bitmap from source bitmap, scaled down to half its size
     * @param source source bitmap
     * @param radius blur radius
     * @return blurred bitmap
     */
    @SuppressLint("RestrictedApi")
    private fun blurBitmapWithRenderScript(
        context: Context?,
        source: Bitmap,
        radius: Float
    ): Bitmap {
        // Calculate the scaled size and scale the original Bitmap
        val width = Math.round(source.width * 0.5f)
        // Each side is halved and rounded, e.g. 1080x1920 becomes 540x960 and an odd 5 px side
        // becomes 3.
        val height = Math.round(source.height * 0.5f)
        val src = Bitmap.createScaledBitmap(source, width, height, false)
        // This is a copy of the scaled bitmap with the same size and config, used as the blur
        // output.
        val dest = Bitmap.createBitmap(src)

        try {
            // Create a RenderScript object and the ScriptIntrinsicBlur instance
            val rs = RenderScript.create(context)
            // U8_4 matches the four 8-bit channels of an ARGB_8888 bitmap.
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            // Convert a Bitmap to Allocation
            val inAlloc = Allocation.createFromBitmap(rs, src)
            val outAlloc = Allocation.createFromBitmap(rs, dest)
            // Set the blur radius and apply it to the input distribution
            blurScript.setRadius(radius)
            // Any RSRuntimeException, including a radius outside (0, 25], lands in the catch
            // below.
            blurScript.setInput(inAlloc)
            // Perform a blur operation and save the results to the output distribution
            blurScript.forEach(outAlloc)
            // Copy the output distribution to the target Bitmap
            outAlloc.copyTo(dest)
        } catch (e: RSRuntimeException) {
            Logger2.error(e.message!!)
        }

        // On failure this is the scaled copy without any blur.
        return dest
    }
}
