/*
 * Holds the header and description texts for two how-to steps. Each field is mapped from a JSON
 * key through Gson's SerializedName and defaults to a StringIndexer lookup. Equality, hashing and
 * toString all cover the same four fields.
 */
package telmeno.ui

import com.google.gson.annotations.SerializedName
import kdkj.strings.StringIndexer

class HowToSteps(
    @SerializedName("Txt_How_200_Step1") val step1Header: String = StringIndexer._getString("4626"),
    @SerializedName("Txt_How_200_SD_Step1_Desc") val step1Description: String = StringIndexer._getString("4626"),
    @SerializedName("Txt_How_200_Step2") val step2Header: String = StringIndexer._getString("4626"),
    @SerializedName("Txt_How_200_SD_Step2_Desc") val step2Description: String = StringIndexer._getString("4626")
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HowToSteps) return false

        if (step1Header != other.step1Header) return false
        if (step1Description != other.step1Description) return false
        if (step2Header != other.step2Header) return false
        if (step2Description != other.step2Description) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier combination over the four fields in declaration order, which
        // stays consistent with equals because both use the same fields.
        var result = step1Header.hashCode()
        result = 31 * result + step1Description.hashCode()
        result = 31 * result + step2Header.hashCode()
        result = 31 * result + step2Description.hashCode()
        return result
    }

    override fun toString(): String {
        // Interleaves StringIndexer fragments between the four field values.
        return StringIndexer._getString("4627") + step1Header + StringIndexer._getString("4628") + step1Description + StringIndexer._getString("4629") + step2Header + StringIndexer._getString("4630") + step2Description + StringIndexer._getString("4631")
    }
}
