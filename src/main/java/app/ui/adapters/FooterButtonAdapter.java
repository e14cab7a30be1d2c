/*
 * Renders FooterButton entries as footer cells and routes every tap to the button's own listener.
 * getView inflates or reuses a cell and caches its child views in FooterButtonViewHolder through
 * the view tag. It then styles the cell by three flags fixed at construction: useIconStyle picks
 * logo styling or a plain icon, while highlighted and compactMode choose colors and backgrounds.
 * Every click handler funnels into dispatchClick, which shares one lastClickTime across all
 * buttons of this adapter, so a tap on one button also blocks taps on the others for one second.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.pt3.starter.authentication.data.model.FooterButton;

import java.util.ArrayList;

import accessibility.AccessibilityManager2;

public class FooterButtonAdapter extends ArrayAdapter<FooterButton> {
    private Context context;
    private ArrayList<FooterButton> footerButtons;
    private boolean useIconStyle;
    private boolean highlighted;
    private boolean compactMode;
    private AccessibilityManager2 accessibilityHelper;
    private String accessibilityFormat;
    /**
     * Starts at zero so the first tap always passes the time check.
     */
    private long lastClickTime = 0L;

    public FooterButtonAdapter(Context ctx, ArrayList<FooterButton> buttons, boolean useIconStyle,
                               boolean highlighted, boolean compactMode, AccessibilityManager2 accessibilityHelper,
                               String accessibilityFormat) {
        super(ctx, 0, buttons);
        this.context = ctx;
        this.footerButtons = buttons;
        this.useIconStyle = useIconStyle;
        this.highlighted = highlighted;
        this.compactMode = compactMode;
        this.accessibilityHelper = accessibilityHelper;
        this.accessibilityFormat = accessibilityFormat;
    }

    @Override
    public int getCount() {
        return footerButtons.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (footerButtons == null)
            return convertView;
        // visible selects both the layout to inflate and which set of ids the view holder looks
        // up.
        boolean visible = (footerButtons.size() > 0);
        int layoutId = visible ? 2131559348 : 2131559347;
        final FooterButton button = footerButtons.get(position);
        FooterButtonViewHolder holder;
        // A new cell is inflated only when there is no view to recycle; the holder stored in the
        // tag lets recycled cells skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            holder = new FooterButtonViewHolder(convertView, visible);
            convertView.setTag(holder);
        } else {
            holder = (FooterButtonViewHolder) convertView.getTag();
        }
        holder.root.setGravity(Gravity.CENTER);
        if (useIconStyle) {
            holder.container.setVisibility(View.VISIBLE);
            holder.logoView.setImageDrawable(button.getLogo());
            if (highlighted) {
                // In highlighted mode an AngBao button keeps its own color on the logo, while any
                // other button gets a fixed color resource.
                holder.logoView.setColorFilter(button.isAngBaoButton() ? button.getColor() : androidx.core.content.ContextCompat.getColor(context, 2131100065));
                holder.captionView.setTextColor(context.getResources().getColor(2131100575));
                holder.backgroundView.setBackgroundResource(2131231160);
            } else if (compactMode && !button.isAngBaoButton()) {
                holder.logoView.setColorFilter(context.getResources().getColor(2131099825));
                holder.captionView.setTextColor(context.getResources().getColor(2131100361));
                holder.backgroundView.setBackgroundResource(2131231162);
            } else {
                if (button.isAngBaoButton()) {
                    // Sizes the logo to the background drawable's intrinsic size and tints the
                    // background; when there is no background, neither happens.
                    Drawable background = holder.backgroundView.getBackground();
                    if (background != null) {
                        holder.logoView.getLayoutParams().height = background.getIntrinsicHeight();
                        holder.logoView.getLayoutParams().width = background.getIntrinsicWidth();
                        holder.backgroundView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList
                                (getContext(), 2131100918));
                    }
                }
                // A button color of -1 removes the background and leaves the logo untinted; any
                // other value tints the logo.
                if (-1 == button.getColor()) {
                    holder.backgroundView.setBackground(null);
                } else {
                    holder.logoView.setColorFilter(button.getColor());
                }
            }
            holder.iconView.setVisibility(View.GONE);
            holder.container.setOnClickListener(view -> onCardClicked(button, view));
            holder.logoView.setOnClickListener(view -> onLogoClicked(button, view));
        } else {
            // Without icon style, only the plain icon receives the logo.
            holder.iconView.setImageDrawable(button.getLogo());
        }
        if (accessibilityHelper.isEnabled()) {
            // The root's description combines the caption with accessibilityFormat. The children
            // are hidden so that screen readers announce the cell as one item.
            String accessibilityInfo = String.format(context.getString(2131951764), button.getCaption(), accessibilityFormat);
            holder.root.setContentDescription(accessibilityInfo);
            holder.container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            holder.logoView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            holder.captionView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        holder.captionView.setText(button.getCaption());
        holder.root.setOnClickListener(view -> onFooterClicked(visible, button, view));
        holder.iconView.setOnClickListener(view -> onIconClicked(button, view));
        holder.captionView.setOnClickListener(view -> onTextClicked(button, view));
        return convertView;
    }

    private void onCardClicked(FooterButton button, View view) {
        dispatchClick(button);
    }

    private void onLogoClicked(FooterButton button, View view) {
        dispatchClick(button);
    }

    private void onFooterClicked(boolean visible, FooterButton button, View view) {
        // A root tap dispatches only when visible is false or accessibility is on; otherwise the
        // child views handle the tap.
        if (!(visible && !accessibilityHelper.isEnabled()))
            dispatchClick(button);
    }

    private void onIconClicked(FooterButton button, View view) {
        dispatchClick(button);
    }

    private void onTextClicked(FooterButton button, View view) {
        dispatchClick(button);
    }

    // Ignores taps that come within one second of the last handled one
    private void dispatchClick(FooterButton button) {
        // For example, with lastClickTime at 5000 a tap at 5800 is dropped (800 ms), while one at
        // 6001 is dispatched (1001 ms). The time is read again after the listener runs, so the
        // one-second window starts when the listener returns.
        if (System.currentTimeMillis() - lastClickTime > 1000L) {
            button.getListener().onClick();
            lastClickTime = System.currentTimeMillis();
        }
    }


    /**
     * Holds the child views of one cell. The root, icon and caption come from one of two id sets
     * chosen by visible, while background, container and logo use the same ids in both cases.
     */
    public static final class FooterButtonViewHolder {
        ImageView backgroundView;
        ImageView iconView;
        ImageView logoView;
        LinearLayout root;
        RelativeLayout container;
        TextView captionView;

        public FooterButtonViewHolder(View itemView, boolean visible) {
            if (visible) {
                root = itemView.findViewById(R.id.footerButtonContainer);
                iconView = itemView.findViewById(R.id.footerButtonIcon);
                captionView = itemView.findViewById(R.id.footerButtonCaption);
            } else {
                root = itemView.findViewById(R.id.footerCtaButtonLeftContainer);
                iconView = itemView.findViewById(R.id.footerCtaButtonLeftIcon);
                captionView = itemView.findViewById(R.id.footerCtaButtonLeftCaption);
            }
            backgroundView = itemView.findViewById(R.id.footerIconBackground);
            container = itemView.findViewById(R.id.footerCtaButtonLeftIconContainer);
            logoView = itemView.findViewById(R.id.footerCtaButtonLeftIconLogo);
        }
    }
}
