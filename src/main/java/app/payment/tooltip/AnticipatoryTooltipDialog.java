/*
 * Wraps a full-screen, title-less dialog that shows a tooltip bubble with a header and a
 * description. The constructor inflates the layout, finds the bubble and both text views, and
 * makes a tap on the surrounding transparent layer dismiss the dialog. Callers then set the text
 * and place the bubble, in either order, before calling show. Both of those calls only touch views
 * already held, so they also work after the dialog is showing.
 */
package app.payment.tooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.views.CitiDialog;
import com.renvetro.mobile.framework.ui.views.ToolTipLayout;

public class AnticipatoryTooltipDialog {
    private Context context;
    private CitiDialog dialog;

    // Elements
    private ToolTipLayout bubble;
    private TextView header;
    private TextView description;

    public AnticipatoryTooltipDialog(Context context) {
        this.context = context;

        // --Set up the dialog
        dialog = new CitiDialog(context, R.style.FullScreenStyleDialog);
        // Requested before setContentView, because Android requires window features to be set
        // before any content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.renvetro.mobile.payment.R.layout.anticipatory_tooltip);

        // --Set up the layout elements
        this.bubble = dialog.findViewById(com.renvetro.mobile.payment.R.id.anticipatory_bubble);
        this.header = dialog.findViewById(com.renvetro.mobile.payment.R.id.anticipatory_bubble_hdr);
        this.description = dialog.findViewById(com.renvetro.mobile.payment.R.id.anticipatory_bubble_desc);
        // Makes the window fill the screen in both directions, so the Y value given to
        // positionBubble is measured within a full-screen window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setupDismissListener();
    }

    public void setupDismissListener() {
        View transparentLayout = dialog.findViewById(com.renvetro.mobile.payment.R.id.tooltip_transparentLayout);
        transparentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void positionBubble(int anchorYLocation, int fieldCenterLocation, int arrowWidth) {
        // Example: an anchor at 400, a field centre at 180 and an arrow width of 24 put the bubble
        // top at Y 400 and the arrow at 180 - 12 = 168, which centres the arrow over the field.
        // With an odd width, integer division truncates, so 25 / 2 is also 12.
        bubble.setY(anchorYLocation);
        bubble.setArrowPosition(fieldCenterLocation - arrowWidth / 2);
    }

    public void setHeaderAndDescription(String headerText, String descriptionText) {
        header.setText(headerText);
        description.setText(descriptionText);
    }

    public void show() {
        dialog.show();
    }
}
