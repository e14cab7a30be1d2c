/*
 * Callback that receives the filter dialog's header once its views are set up.
 */
package ui.filter;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

public interface HeaderViewListener {

    void onHeaderReady(CitiHeaderView headerView);
}
