// Stand-in for the eKYC vendor's asset text decoder (codec.JsonTextDecoder; no registry serves it). The vendor's encoding of its
// bundled device-profile assets is not available; like its sibling codec.TextCodec this reads the text as Base64 (UTF-8 inside).
package codec;

import java.nio.charset.StandardCharsets;

public final class JsonTextDecoder {

    private JsonTextDecoder() {
    }

    public static String decode(String text) {
        return new String(TextCodec.decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }
}
