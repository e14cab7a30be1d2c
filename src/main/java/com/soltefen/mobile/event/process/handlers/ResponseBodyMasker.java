/*
 * Overwrites, in place, the parts of a JSON response body whose keys or values contain any of the
 * given byte patterns, setting each masked byte to the character '0'. maskResponse runs the body
 * through ByteJsonParser. onKey records the offset of each matching key in pendingIndices, and
 * onValue records a byte range for each matching value. If parsing throws a JsonParseException,
 * the first pending key decides what gets masked: everything from just after its next colon to the
 * end of the body. pendingIndices is instance state that each call clears, so concurrent calls on
 * one instance would share it.
 */
package com.soltefen.mobile.event.process.handlers;

import android.util.Pair;

import com.soltefen.mobile.event.network.PayloadData;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.utils.ByteArrayUtils;
import com.soltefen.mobile.utils.jsonParser.ByteJsonParser;
import com.soltefen.mobile.utils.jsonParser.IncompleteJsonException;
import com.soltefen.mobile.utils.jsonParser.JsonEventListener;
import com.soltefen.mobile.utils.jsonParser.JsonParseException;
import com.soltefen.mobile.utils.jsonParser.JsonTokenizer;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class ResponseBodyMasker {
    public final ArrayList<Integer> pendingIndices = new ArrayList<>();
    public static final Logger2 LOG = LoggerFactory.getLogger(ResponseBodyMasker.class);

    public PayloadData maskResponse(final PayloadData response, final Collection<byte[]> patterns) {
        try {
            // Cleared first so that keys left from an earlier response cannot steer the fallback
            // below.
            pendingIndices.clear();
            // With no patterns, a null response or a null body, the response is returned
            // untouched.
            if (!CollectionUtils.isEmpty(patterns) && response != null && response.getBody() != null) {
                final ArrayList<Pair<Integer, Integer>> masks = new ArrayList<>();
                final ByteJsonParser parser = new ByteJsonParser();
                try {
                    parser.parse(response.getBody(), 0, new JsonEventListener() {
                        @Override
                        public void onValue(JsonTokenizer.JsonValueType type, byte[] data, int offset, int len, int start, int end) {
                            if (containsAnyPattern(offset, response, len, patterns)) {
                                // The range is stored as start to start + end and later passed to
                                // Arrays.fill, whose upper bound is exclusive.
                                masks.add(new Pair<>(start, start + end));
                                pendingIndices.remove(Integer.valueOf(offset));
                            }
                        }

                        @Override
                        public void onKey(byte[] data, int offset, int len) {
                            if (containsAnyPattern(offset, response, len, patterns)) {
                                // Only the key's offset is kept. Its value is located from it only
                                // if parsing breaks off.
                                pendingIndices.add(offset);
                            }
                        }
                    });
                } catch (JsonParseException e) { // Cannot Continue find mask for key
                    // Example: for a body {"pin":12 with a key recorded at offset 2, the first ':'
                    // after it is at index 6, so bytes 7 to the end of the body become '0'.
                    if (!pendingIndices.isEmpty()) {
                        int index = pendingIndices.get(0);
                        if (index != -1) {// Find value index
                            index = ByteArrayUtils.indexOf(response.getBody(), ":".getBytes(), index, response.getBody().length);
                            // At least one byte must follow the colon, so a body ending in ':'
                            // masks nothing.
                            if (index != -1 && response.getBody().length > index + 1) {
                                masks.add(new Pair<>(index + 1, response.getBody().length));
                            }
                        }
                    }
                }
                if (!masks.isEmpty()) {
                    for (Pair<Integer, Integer> index : masks) { // Apply masking
                        // Fills the body array itself, so the returned PayloadData is the same
                        // object with masked bytes.
                        Arrays.fill(response.getBody(), index.first, index.second, (byte) '0');
                    }
                }
                return response;
            }
            return response;
        } catch (IncompleteJsonException e) {
            LOG.logException('e', "Error, cannot apply masking on String response body! ", e);
            return response; // can't mask
        } catch (final Exception e) {
            LOG.logException('e', "Error while attempting to apply mask on payload fields values ", e);
            return new PayloadData(response.getHeaders(), String.format("Error while attempting to apply mask on payload fields values %s", e.getMessage()).getBytes(), response.getContentLength(), response.isTruncated(), -1);
        }
    }

    public final boolean containsAnyPattern(int index, final PayloadData response, int len, final Collection<byte[]> patterns) {
        // Each pattern is searched only between index and index + len of the body, and the first
        // hit returns true.
        for (byte[] pattern : patterns) {
            if (ByteArrayUtils.indexOf(response.getBody(), pattern, index, index + len) != -1) {
                return true;
            }
        }
        return false;
    }
}
