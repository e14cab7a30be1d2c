package gms.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result that contains only a status code and nothing else.
 */
public class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(com.google.android.gms.common.api.GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
        return status;
    }
}
