/*
 * Checks that DeepLinkState, built over an IxteNexLinkHandler, resolves a known link name to its
 * page details and deactivates for an unknown name.
 */
package app.ixtenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.deeplink2.DeepLinkState;
import app.logging2.Logger2;

import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;

import kdkj.strings.StringIndexer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S4: a deep link's name opens its page, through the deep-drop state the DI root builds over this resolver. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void linkNameResolvesToItsPageAndUnknownNamesToNone() {
        // The logger is initialised before the handler is built, mirroring the application's
        // start.
        Logger2.init(false, StringIndexer._getString("2161")); // as GMApplicationExt.onCreate does first
        DeepLinkState state = new DeepLinkState(new IxteNexLinkHandler(null, null));

        // A known key activates the state and fills the link type, customer type, title and
        // arguments checked below.
        state.parseLinkWithBundle("ODYSSEY_GETMORE", null);
        assertTrue(state.isActivated());
        assertEquals(LinkDetails.LinkType.HYBRID, state.getLinkType());
        assertTrue(state.hasCustomerType(LinkDetails.CustomerType.CO));
        assertEquals("angular:m63MRCDashboard", state.getLinkDetails().title);
        assertEquals("ODYSSEY_GETMORE", state.getLinkDetails().arguments.getString("deepLinkKey"));
        assertEquals("true", state.getLinkDetails().arguments.getString("isDeepLink"));

        // The same state object is reused, so a false result shows that an unknown name clears the
        // earlier activation.
        state.parseLinkWithBundle("NO_SUCH_PAGE", null);
        assertFalse(state.isActivated());
    }
}
