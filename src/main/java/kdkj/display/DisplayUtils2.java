/*
 * Collects every display except the default one, as listed by the display manager fetched under an
 * indexed service name. When that manager is unavailable, the result is an empty list.
 */
package kdkj.display;

import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import kdkj.strings.StringIndexer;
import app.util3.AppContext;

public class DisplayUtils2 {
    public static Collection<Display> getPresentationDisplays() {
        DisplayManager displayManager =
                (DisplayManager) AppContext.get().getSystemService(StringIndexer._getString("8527"));

        if (displayManager == null) {
            return Collections.emptyList();
        }

        // getDisplays is called without a category, so every display the manager reports is
        // checked.
        Display[] displays = displayManager.getDisplays();
        Collection<Display> presentationDisplays = new ArrayList<>();

        for (Display display :
                displays) {
            // simple way to identify non-pres displays
            // Default display is always DEFAULT_DISPLAY
            if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                // A device with only its built-in display gives an empty list; the order follows
                // getDisplays.
                presentationDisplays.add(display);
            }
        }

        return presentationDisplays;
    }
}
