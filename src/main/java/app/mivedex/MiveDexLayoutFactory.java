/*
 * Picks the layout class for a MiveDexTemplate from its key: createTemplateLayout maps Template1
 * through Template6 onto the matching numbered layout, built with the same context, data and
 * accessibility manager. Any other key gives null. One shared instance is reached through
 * getInstance.
 */
package app.mivedex;

import accessibility.AccessibilityManager2;

import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.view.widget.BaseMiveDexTemplateLayout;
import com.renvetro.mobile.payment.mivedex.view.widget.MiveDexTemplate1Layout;
import com.renvetro.mobile.payment.mivedex.view.widget.MiveDexTemplate2Layout;
import com.renvetro.mobile.payment.mivedex.view.widget.MiveDexTemplate3Layout;
import com.renvetro.mobile.payment.mivedex.view.widget.MiveDexTemplate4Layout;
import com.renvetro.mobile.payment.mivedex.view.widget.MiveDexTemplate5Layout;
import com.renvetro.mobile.payment.mivedex.view.widget.MiveDexTemplate6Layout;

public class MiveDexLayoutFactory {

    public BaseMiveDexTemplateLayout createTemplateLayout(final Context context, final MiveDexTemplate data,
                                                             final AccessibilityManager2 a11yManager) {

        // The emptiness check keeps a null key out of the switch, since switching on a null String
        // throws NullPointerException; data itself must not be null.
        if (!TextUtils.isEmpty(data.getKey())) {
            switch (data.getKey()) {
                case "Template1":
                    return new MiveDexTemplate1Layout(context, data, a11yManager);
                case "Template2":
                    return new MiveDexTemplate2Layout(context, data, a11yManager);
                case "Template3":
                    return new MiveDexTemplate3Layout(context, data, a11yManager);
                case "Template4":
                    return new MiveDexTemplate4Layout(context, data, a11yManager);
                case "Template5":
                    return new MiveDexTemplate5Layout(context, data, a11yManager);
                case "Template6":
                    return new MiveDexTemplate6Layout(context, data, a11yManager);
                default:
                    break;
            }
        }
        // Callers must handle null, which also covers keys that differ only in case, such as
        // template1, because the switch matches exactly.
        return null;
    }

    private MiveDexLayoutFactory() {
    }

    public static MiveDexLayoutFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder pattern: INSTANCE is created when this nested class is first initialized, on the
     * first getInstance call, and class initialization runs once, so every caller shares one
     * object without locking.
     */
    private static class InstanceHolder {

        private static final MiveDexLayoutFactory INSTANCE = new MiveDexLayoutFactory();

        static MiveDexLayoutFactory getInstance() {
            return INSTANCE;
        }
    }
}
