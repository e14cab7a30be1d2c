/*
 * Callbacks for a selection flow over DashboardRowItem values: a start, selecting one with its
 * position, removing one, clearing, and dismissal.
 */
package listeners;

import app.billpay.messages.PaymentDashboardResponse;

public interface TemplateSelectionListener {
    void onStart();
    
    void onItemSelected(int position, final PaymentDashboardResponse.DashboardRowItem selectedTemplate);
    
    void onClear();
    
    void onItemRemoved(final PaymentDashboardResponse.DashboardRowItem selectedTemplate);

    void onDismiss();
}
