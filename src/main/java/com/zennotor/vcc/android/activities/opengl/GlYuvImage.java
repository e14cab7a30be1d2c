/*
 * Renders one YV12 frame per call as a full-screen quad. The constructor compiles both shaders,
 * prepares an interleaved vertex buffer, and makes three linear, edge-clamped textures.
 * redrawTexture uploads the Y, U and V planes into those textures, binds them to the samplers and
 * draws a triangle strip.
 */
package com.zennotor.vcc.android.activities.opengl;

import android.content.Context;
import android.opengl.GLES20;

import com.zennotor.vcc.SharedResources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Scanner;

/**
 * Draws a GlYuvFrame over the whole view: its three planes go to three luminance textures that the
 * YUV fragment shader (raw resources vertex_shader and fragment_shader_yuv) turns into RGB. Must
 * be created and used on the GL thread.
 */
public class GlYuvImage {
    /**
     * Four vertices of a triangle strip cover clip space. v is 1 at the bottom, so the first
     * uploaded row, the top of the image, appears at the top of the view.
     */
    private static final float[] VERTICES = {
            // x, y, u, v
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f};

    private final int program;
    private final int[] textures = new int[3];
    private final FloatBuffer vertices;

    public GlYuvImage(Context context) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(context, GLES20.GL_VERTEX_SHADER, SharedResources.raw.vertex_shader));
        GLES20.glAttachShader(program, loadShader(context, GLES20.GL_FRAGMENT_SHADER, SharedResources.raw.fragment_shader_yuv));
        GLES20.glLinkProgram(program);

        // glVertexAttribPointer reads client memory, so the buffer must be direct and in native
        // byte order, with 4 bytes per float.
        vertices = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(VERTICES).position(0);

        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            // No mipmaps are made, so the minifying filter must not be a mipmap one, or the
            // texture would be incomplete.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    private static int loadShader(Context context, int type, int resourceId) {
        String source;
        try (InputStream stream = context.getResources().openRawResource(resourceId)) {
            // A delimiter that matches only the start of input makes next return the whole stream
            // as one token; an empty resource makes next throw.
            source = new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read shader " + resourceId, e);
        }
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void redrawTexture(GlYuvFrame frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int ySize = width * height;
        int chromaSize = ySize / 4;
        // YV12: the V plane comes before the U plane
        uploadPlane(0, frame.getData(), 0, width, height);
        // For a 640x480 frame the Y plane takes 307200 bytes, V starts at 307200 and U at 384000,
        // each 320x240. Texture 1 therefore gets U and texture 2 gets V, matching the uTexture and
        // vTexture samplers.
        uploadPlane(1, frame.getData(), ySize + chromaSize, width / 2, height / 2);
        uploadPlane(2, frame.getData(), ySize, width / 2, height / 2);

        GLES20.glUseProgram(program);
        String[] samplers = {"yTexture", "uTexture", "vTexture"};
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // Sampler i reads texture unit i, the unit its plane was uploaded to.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }

        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(position);
        // Starting two floats in with a 16-byte stride gives the u, v pair of each vertex.
        vertices.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private void uploadPlane(int index, byte[] data, int offset, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
        // Plane rows are tightly packed. With the default 4-byte alignment, a 159-byte chroma row
        // from a frame of width 318 would be read with padding.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data, offset, width * height));
    }
}
