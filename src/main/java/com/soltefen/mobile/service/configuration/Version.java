/*
 * Parses dotted version strings into integer parts and orders them part by part. Each
 * dot-separated part takes its first run of digits, or 0 if it has none, so "1.2b3" becomes [1,
 * 2]; a single part is parsed whole. Comparison treats missing trailing parts as zeros, and equals
 * and hashCode follow the same rule, so "1.2" and "1.2.0" are equal and hash alike.
 */
package com.soltefen.mobile.service.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Version implements Comparable<Version> {

    private final String versionString;
    private final Integer[] parts;
    private static final Pattern digitPattern = Pattern.compile("[0-9]+");

    public Version(Number major){
        // A Number is turned into its string form, so 1.5 gives parts [1, 5].
        this(major.toString());
    }
    public Version(String versionString) {
        String[] split = versionString.split(Pattern.quote("."));
        this.versionString = versionString;
        parts = new Integer[split.length];
        if(split.length == 1){
            // A single part bypasses the digit search, so a non-numeric value such as "v7" throws
            // NumberFormatException.
            parts[0] = Integer.parseInt(split[0]);
        } else {
            for (int s = 0; s < split.length; s++) {
                Matcher matcher = digitPattern.matcher(split[s]);
                while (matcher.find()) {
                    try {
                        // A digit run too long for an int fails to parse, and the loop then tries
                        // the next run in the part.
                        parts[s] = Integer.parseInt(matcher.group(0));
                        break;
                    } catch (NumberFormatException nfe){
                        // not parsable, try the next match
                    }
                }
                // here matter how bad things are, pad with 0...
                if(parts[s] == null)
                    parts[s] = 0;
            }
        }
    }

    public static Version parse(Object version){
        // Anything that isn't a String is cast to Number, so other types throw ClassCastException.
        return version instanceof String ? new Version((String)version) : new Version((Number)version);
    }

    public static Collection<Version> parseAll(Collection<?> versions){
        List<Version> all = new ArrayList<>();
        for(Object version : versions)
            all.add(parse(version));
        return all;
    }

    @Override
    public int compareTo(Version that) {
        Integer[] longer = this.parts;
        final int commonLength;
        final int sign;
        // sign records which side is longer so that trailing parts can decide the result.
        if (this.parts.length >= that.parts.length) {
            commonLength = that.parts.length;
            sign = 1;
        } else {
            commonLength = this.parts.length;
            longer = that.parts;
            sign = -1;
        }
        int i = 0;
        for(; i < commonLength; i++){
            if(this.parts[i] > that.parts[i]) return 1;
            if(this.parts[i] < that.parts[i]) return -1;
        }
        // trailing non-zero parts make the longer version greater
        for(; i < longer.length; i++){
            // Example: 1.2 compared with 1.2.3 ties on the first two parts; the argument is
            // longer, so sign is -1, and its part 3 is non-zero, so the result is -1.
            if(longer[i] != 0) return sign;
        }
        return 0;
    }

    public String getVersionString(){
        return versionString;
    }

    @Override
    public boolean equals(Object that){
        return that instanceof Version && 0 == this.compareTo((Version) that);
    }

    @Override
    public int hashCode() {
        // trailing zero parts are ignored, matching equals
        int n = parts.length;
        while (n > 0 && parts[n - 1] == 0) n--;
        // Example: [1, 2, 0] is trimmed to [1, 2] before hashing.
        return Arrays.hashCode(Arrays.copyOf(parts, n));
    }
}
