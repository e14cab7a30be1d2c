package Rh;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

/**
 * The renamed Play services {@link ApiExceptionUtil}: {@code a} is {@code fromStatus}.
 */
public final class a_2 {

    private a_2() {
    }

    public static ApiException a(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
