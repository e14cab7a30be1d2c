// Stand-in for the Transmit Security mobile SDK's AcquisitionConstraint (obfuscated package `constraints`; no registry serves the
// SDK): a condition a camera frame must meet before the image sampler acquires it. Called members only.
package constraints;

import android.content.Context;
import android.graphics.Canvas;

import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import java.util.List;
import java.util.Map;

public abstract class AcquisitionConstraint {

    /** Draws the constraint's guide over the preview. */
    public abstract void drawOverlay(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> persistentResults, Context ctx,
            Canvas canvas);

    /** Evaluates a frame; results go into persistentResults and are reported to the callback. */
    public abstract void evaluate(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> persistentResults,
            ConstraintCallback callback);

    public abstract void attach(ImageSamplerView imageSamplerView);

    public abstract void detach();

    /** Whether the frame meets the constraint; else adds the numbers of the unmet requirements. */
    public abstract boolean isFulfilled(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> persistentResults,
            List<Integer> requirementsThatNeedsToBeFulfilled);
}
