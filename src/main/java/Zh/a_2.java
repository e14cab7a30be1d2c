package Zh;

import android.os.Looper;

import com.google.android.gms.common.util.concurrent.HandlerExecutor;

/**
 * The renamed Play services {@link HandlerExecutor}.
 */
public class a_2 extends HandlerExecutor {

    public a_2(Looper looper) {
        super(looper);
    }
}
