package ni;

import android.os.Handler;
import android.os.Looper;

/**
 * The renamed Play services main-thread {@link Handler}.
 */
public class k_2 extends Handler {

    public k_2(Looper looper) {
        super(looper);
    }
}
