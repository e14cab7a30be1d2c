/*
 * Mixes two colors channel by channel and returns an opaque result; the alpha of both inputs is
 * ignored.
 */
package color.blend;

import android.graphics.Color;

public class ColorBlender {
    public static int blendColors(int color1, int color2, float ratio) {
        int R = blendChannel(Color.red(color1), Color.red(color2), ratio);
        int G = blendChannel(Color.green(color1), Color.green(color2), ratio);
        int B = blendChannel(Color.blue(color1), Color.blue(color2), ratio);
        return Color.argb(255, R, G, B);
    }

    private static int blendChannel(float colo1, float color2, float ratio) {
        // ratio weights the first color. For example, channels 255 and 0 at a ratio of 0.25 give
        // round(63.75) = 64.
        return Math.round((colo1 * ratio + color2 * (1 - ratio)));
    }
}
