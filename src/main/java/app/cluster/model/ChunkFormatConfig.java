/*
 * Gson model for a chunk format setting, mapping JSON keys such as "csType" and "chunkSeperator"
 * to private string fields with no accessors.
 */
package app.cluster.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChunkFormatConfig {

    @SerializedName("csType")
    @Expose
    private String cstype;
    @SerializedName("chunksize")
    @Expose
    private String chunksize;
    @SerializedName("chunkSeperator")
    @Expose
    private String chunkseperator;
    @SerializedName("fieldSeperator")
    @Expose
    private String fieldseperator;

}
