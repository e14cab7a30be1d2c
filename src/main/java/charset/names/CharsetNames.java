/*
 * Holds the standard names of six charsets from StandardCharsets as string constants, for APIs
 * that take a charset by name.
 */
package charset.names;

import java.nio.charset.StandardCharsets;

public class CharsetNames {
    public static final String iso88591Name = StandardCharsets.ISO_8859_1.name();
    public static final String usAsciiName = StandardCharsets.US_ASCII.name();
    public static final String utf16Name = StandardCharsets.UTF_16.name();
    public static final String utf16BeName = StandardCharsets.UTF_16BE.name();
    public static final String utf16LeName = StandardCharsets.UTF_16LE.name();
    public static final String utf8Name = StandardCharsets.UTF_8.name();
}
