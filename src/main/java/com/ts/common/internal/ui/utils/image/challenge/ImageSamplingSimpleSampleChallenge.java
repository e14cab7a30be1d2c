/*
 * Base for challenges that take one sample once a list of acquisition constraints holds. The
 * constructor builds each constraint from the spec's acquisition_constraints array through a
 * type-name registry, and applyTo adds them all to the sampler view in array order. The JPEG and
 * QR code subclasses add their own view settings around super.applyTo.
 */
package com.ts.common.internal.ui.utils.image.challenge;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;
import com.ts.common.internal.ui.utils.qr.ImageSamplerViewQrCodeExistsConstraint;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

import constraints.AcquisitionConstraint;

abstract public class ImageSamplingSimpleSampleChallenge extends ImageSamplingChallenge {
    /** Constraints that needs to be fulfilled */
    protected ArrayList<AcquisitionConstraint> constraints;
    /**
     * Shared by all instances. Each constructor puts the same single entry again, so
     * "qrcode.exists" is the only known constraint type.
     */
    private final static HashMap<String, Class<?>> CONSTRAINT_TYPES = new HashMap<>();

    public ImageSamplingSimpleSampleChallenge(JsonObject spec) throws JsonSyntaxException {
        super(spec);
        CONSTRAINT_TYPES.put("qrcode.exists", ImageSamplerViewQrCodeExistsConstraint.class);
        this.constraints = new ArrayList<>();
        // A spec without this array leaves the constraint list empty. An element that is not a
        // JSON object fails the cast with ClassCastException.
        JsonArray constraints = spec.getAsJsonArray("acquisition_constraints");
        if (constraints != null) {
            for (int i = 0; i < constraints.size(); i++)
                this.constraints.add(createConstraint((JsonObject)constraints.get(i)));
        }
    }

    /**
     * An unknown type gives JsonSyntaxException, and a missing "type" gives NullPointerException
     * on typeEl. The class needs a public constructor taking a JsonObject. Reflection failures are
     * rethrown keeping only their message.
     */
    private static AcquisitionConstraint createConstraint(JsonObject json) throws JsonSyntaxException {
        JsonPrimitive typeEl = json.getAsJsonPrimitive("type");
        String type = typeEl.getAsString();
        Class<?> classToBeUsed = CONSTRAINT_TYPES.get(type);
        if (classToBeUsed == null) {
            throw new JsonSyntaxException("Invalid acqcon type " + type);
        }

        try {
            Constructor<?> constructor = classToBeUsed.getConstructor(JsonObject.class);
            return (AcquisitionConstraint) constructor.newInstance(json);
        } catch (Exception e) {
            throw new JsonSyntaxException("Invalid acqcon type " + type + ": " + e.getMessage());
        }
    }

    @Override
    public void applyTo(ImageSamplerView view) {
        for (AcquisitionConstraint c : this.constraints)
            view.addConstraint(c);
    }
}
