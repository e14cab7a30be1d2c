/*
 * Draws a contact avatar as a RelativeLayout: an image resource, or else the uppercase first
 * letter of a name on a colored card, plus an optional notification marker. The constructors
 * inflate a layout into this view, and onFinishInflate looks up the child views. Each setFigure
 * overload stores its values and calls drawComponent. drawComponent fills any color still at -1
 * from a theme attribute chosen by active state, then sets colors, text, visibility and alpha. It
 * uses the child references found in onFinishInflate, so those must be set before setFigure is
 * called.
 */
package com.renvetro.mobile.framework.ui.views.contact.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiContactPhoto extends RelativeLayout{

    private CardView contactBgView;
    private ImageView contactPhotoView;
    private TextView contactNameView;
    public View notificationView;
    /**
     * -1 means unset; drawComponent fills it from the theme's active or inactive color.
     */
    private int cardBgColor = -1;

    private String contactName;
    /**
     * A value of 0 or -1 means no image, so the name's initial is shown instead.
     */
    private int contactImage;
    /**
     * -1 means unset; drawComponent fills it from the theme's active or inactive text color.
     */
    private int textColor = -1;
    private boolean activeStatus;
    private boolean notification;
    /**
     * -1 keeps the notification view's own background; any other value is applied as a background
     * resource.
     */
    private int notificationCirlce = -1;

    public CitiContactPhoto(Context context) {
        this(context, null);
    }

    public CitiContactPhoto(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiContactPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater is returned, nothing is inflated and the child lookups in onFinishInflate
        // find no views.
        if(null != inflater) {
            inflater.inflate(AppResources.layout.contact_photo_layout, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contactBgView = findViewById(AppResources.ViewIds.contact_photo_bg);
        contactPhotoView = (ImageView) findViewById(AppResources.ViewIds.contact_photo_img);
        contactNameView = (TextView) findViewById(AppResources.ViewIds.contact_name);
        notificationView = findViewById(AppResources.ViewIds.contact_notification_view);
    }

    /**
     * Only the four given fields change. drawComponent writes resolved colors back into the
     * fields, so a later call with a different activeStatus keeps the colors already resolved.
     */
    public void setFigure(String contactName, int contactImage, boolean activeStatus, boolean notification) {
        this.contactName = contactName;
        this.contactImage = contactImage;
        this.activeStatus = activeStatus;
        this.notification = notification;
        drawComponent();
    }

    public void setFigure(String contactName, int contactImage, boolean activeStatus, boolean notification,
                          int cardBgColor, int textColor, int notificationCirlce) {
        this.contactName = contactName;
        this.contactImage = contactImage;
        this.activeStatus = activeStatus;
        this.notification = notification;
        this.cardBgColor = cardBgColor;
        this.textColor = textColor;
        this.notificationCirlce = notificationCirlce;
        drawComponent();
    }

    private void drawComponent() {

        if(activeStatus) {
            // Example: activeStatus true and cardBgColor -1 resolves citiContactBgAct to a color
            // resource id, then to a color int, which is stored in the field.
            if (cardBgColor == -1)
                cardBgColor = ContextCompat.getColor(getContext(), getThemeBasedColor(AppResources.attr.citiContactBgAct));

            if (textColor == -1)
                textColor = ContextCompat.getColor(getContext(), getThemeBasedColor(AppResources.attr.citiContactTxtAct));
        } else {
            if (cardBgColor == -1)
                cardBgColor = ContextCompat.getColor(getContext(), getThemeBasedColor(AppResources.attr.citiContactBgInact));

            if (textColor == -1)
                textColor = ContextCompat.getColor(getContext(), getThemeBasedColor(AppResources.attr.citiContactTxtInact));
        }

        contactBgView.setCardBackgroundColor(cardBgColor);
        contactNameView.setTextColor(textColor);
        // Only the first character is used, e.g. "alice" shows "A"; a null or empty name leaves
        // the previous text.
        if(contactName!= null && !"".equalsIgnoreCase(contactName))
            contactNameView.setText(String.valueOf(contactName.charAt(0)).toUpperCase());

        if (notification) {
            notificationView.setVisibility(VISIBLE);
            if(notificationCirlce != -1)
                notificationView.setBackgroundResource(notificationCirlce);
        } else {
            notificationView.setVisibility(GONE);
        }

        if (contactImage != -1 && contactImage != 0) {
            contactPhotoView.setImageResource(contactImage);
            contactNameView.setVisibility(GONE);
            // Color 0 is fully transparent, so only the image shows on the card.
            contactBgView.setCardBackgroundColor(0);
            if(!activeStatus)
                contactPhotoView.setAlpha(.5f);
        } else {
            // Without an image, an inactive contact's card is faded to 15% opacity and the image
            // view is hidden.
            if(!activeStatus)
                contactBgView.setAlpha(.15f);
            contactPhotoView.setVisibility(GONE);
        }

    }

    // Resolves a theme attribute to the resource id it points to
    private int getThemeBasedColor(int attr) {
        int[] attrs = new int[] { attr };
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        // Returns -1 when the attribute does not resolve to a resource reference.
        int color = ta.getResourceId(0, -1);
        ta.recycle();
        return color;
    }
}
