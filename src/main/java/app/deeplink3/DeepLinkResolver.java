/*
 * Turns a URL, alone or with a Bundle, into a LinkDetails result.
 */
package app.deeplink3;

import android.os.Bundle;

import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;

public interface DeepLinkResolver {
    LinkDetails resolve(String url, Bundle bundle);

    LinkDetails resolveUrl(String url);
}
