/*
 * Gson-mapped holder for four string values read from JSON. The chunk size is kept as text rather
 * than a number, and the class exposes no accessors.
 */
package app.fileformat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldFormatSpec {
    @SerializedName("fieldSeperator")
    @Expose
    private String fieldseperator;
    @SerializedName("csType")
    @Expose
    private String cstype;
    @SerializedName("chunksize")
    @Expose
    private String chunksize;
    @SerializedName("chunkSeperator")
    @Expose
    private String chunkseperator;
}
