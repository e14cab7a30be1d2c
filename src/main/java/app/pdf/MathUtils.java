package app.pdf;

public class MathUtils {

    /**
     * The offset keeps the value positive so the int cast rounds up, valid for x above -16384.
     * E.g. 2.3 gives 3 and 2.0 gives 2.
     */
    public static int ceilToInt(float x) {
       return (int)(x + (16384.999999999996D)) - 16384;
    }

    public static int roundToInt(float x) {
        // The same offset plus one half rounds halves up for x above -16384. E.g. 2.7 gives 3,
        // 2.3 gives 2 and -1.5 gives -1.
        return (int)(x + (16384.5)) - 16384;
    }

    public static float clamp(float x, float min, float max) {
        // Both bounds are inclusive.
        if(x <= min) return min;
        if(x >= max) return max;
        return x;
    }

    public static float min(float x, float y) {
        return x > y ? y : x;
    }

    public static float max(float x, float y) {
        return x < y ? y : x;
    }
}
