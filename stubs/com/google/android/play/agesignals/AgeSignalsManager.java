// Stand-in for the Play Age Signals SDK (no registry this build uses serves it): the manager that
// answers an age-range request, under the SDK's renamed member a().
package com.google.android.play.agesignals;

import com.google.android.gms.tasks.Task;

public interface AgeSignalsManager {

    Task<AgeSignalsResult> a(AgeSignalsRequest request);
}
