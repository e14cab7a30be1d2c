/*
 * Click handler that dismisses the bottom sheet it was built with each time the bound view is
 * tapped.
 */
package wealth.dashboard;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;

class DismissClickListener implements View.OnClickListener {

    final CMWealthDashboardPresenter presenter;
    final CitiBottomSheet sheet;

    DismissClickListener(CMWealthDashboardPresenter presenter, CitiBottomSheet sheet) {
        this.presenter = presenter;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
