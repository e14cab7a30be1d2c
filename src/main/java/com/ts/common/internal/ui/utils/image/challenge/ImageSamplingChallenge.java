package com.ts.common.internal.ui.utils.image.challenge;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import futures.AsyncResult;

/**
 * Generic image sample acquisition challenge
 */
abstract public class ImageSamplingChallenge {
    /**
     * Shared by all challenges. A type must be registered through registerType before create can
     * build it.
     */
    private static HashMap<String, Class<?>> CHALLENGE_TYPES = new HashMap<String, Class<?>>();

    /**
     * Construct a challenge object
     */
    public ImageSamplingChallenge(JsonObject spec) {

    }

    /**
     * Factory method for creating a challenge from a Json specification
     * @param json Json specification
     * @return The image sampling challenge
     */
    public static ImageSamplingChallenge create(JsonObject json) throws JsonSyntaxException {
        // A spec without "type" yields a null primitive here, and getAsString then throws.
        JsonPrimitive typeEl = json.getAsJsonPrimitive("type");
        String type = typeEl.getAsString();
        Class<?> classToBeUsed = CHALLENGE_TYPES.get(type);
        if (classToBeUsed == null)
            throw new JsonSyntaxException("Invalid challenge type " + type);

        // Implementations need a public constructor taking a JsonObject. Any failure, including
        // one thrown by that constructor, is rethrown with the original as cause.
        try {
            Constructor<?> constructor = classToBeUsed.getConstructor(JsonObject.class);
            return (ImageSamplingChallenge) constructor.newInstance(json);
        } catch (Exception e) {
            throw new JsonSyntaxException("Invalid challenge type " + type + ": " + e.toString(), e);
        }
    }

    /**
     * Get the type name for this acquisition.
     */
    public abstract String getTypeName();

    /**
     * Request an acquisition of the correct type from an imager
     */
    public abstract AsyncResult<byte[]> acquire(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> additionalAcquisitionResults);

    /**
     * Add this challenge to the specified image sampler view.
     * @param view The view to add to. Must not be null.
     */
    public abstract void applyTo(ImageSamplerView view);

    /**
     * Register a type
     * @param type The type to register with
     * @param classForImpl Class for the implementation
     */
    public static void registerType(String type, Class<?> classForImpl) {
        // Registering an existing type name replaces the earlier class.
        CHALLENGE_TYPES.put(type, classForImpl);
    }
}
