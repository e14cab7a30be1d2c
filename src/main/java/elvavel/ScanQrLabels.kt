/*
 * Holds the localized text for a QR scan screen, filled by Gson from JSON whose keys are given in
 * each @SerializedName. Equality and hashing cover all twelve properties, including the two
 * private accessibility strings. toString joins every value with separators looked up from
 * StringIndexer.
 */
package elvavel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kdkj.strings.StringIndexer

class ScanQrLabels {

  @Expose
  @SerializedName("Hdr_QRLogin_100")
  var headerLbl: String? = null

  @Expose
  @SerializedName("Lbl_ScanQR_100_ScanQR")
  var lblScanQR: String? = null

  @Expose
  @SerializedName("Lbl_ScanQR_100_MyQR")
  var lblMyQR: String? = null

  @Expose
  @SerializedName("Lbl_Desc")
  var lblDesc: String? = null

  @Expose
  @SerializedName("Lbl_Define")
  var lblDefine: String? = null

  @Expose
  @SerializedName("Lbl_close")
  var lblClose: String? = null

  @Expose
  @SerializedName("Hdr_ScanQR_100_ElvaVel")
  var lblElvaVel: String? = null

  @Expose
  @SerializedName("Txt_QRLogin_100_ScanFromAlbum")
  var lblScanFromAlbum: String? = null

  /**
   * Private, so only Gson and the equals, hashCode and toString below read it, yet it still counts
   * toward equality.
   */
  @Expose
  @SerializedName("A11y_SnP_ScanQR_100_Error")
  private var accessibilityError: String? = null

  @Expose
  @SerializedName("A11y_SnP_ScanQR_100_Warning")
  private var accessibilityWarning: String? = null

  @Expose
  @SerializedName("A11y_SnP_ScanQR_100_Close")
  var accessibilityClose: String? = null

  @Expose
  @SerializedName("A11y_SnP_ScanQR_100_Button")
  var accessibilityButton: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is ScanQrLabels) return false

    // Each property is compared with ==, which treats two nulls as equal and otherwise uses String
    // equality.
    if (headerLbl != other.headerLbl) return false
    if (lblScanQR != other.lblScanQR) return false
    if (lblMyQR != other.lblMyQR) return false
    if (lblDesc != other.lblDesc) return false
    if (lblDefine != other.lblDefine) return false
    if (lblClose != other.lblClose) return false
    if (lblElvaVel != other.lblElvaVel) return false
    if (lblScanFromAlbum != other.lblScanFromAlbum) return false
    if (accessibilityError != other.accessibilityError) return false
    if (accessibilityWarning != other.accessibilityWarning) return false
    if (accessibilityClose != other.accessibilityClose) return false
    if (accessibilityButton != other.accessibilityButton) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the same twelve properties that equals compares, multiplying by 31 at each step, so
    // equal objects get equal hashes. Int overflow wraps silently. A null contributes 0: the first
    // through ?: 0, the rest through Kotlin's nullable hashCode extension, so an all-null instance
    // hashes to 0.
    var hashCode = headerLbl?.hashCode() ?: 0
    hashCode = hashCode * 31 + lblScanQR.hashCode()
    hashCode = hashCode * 31 + lblMyQR.hashCode()
    hashCode = hashCode * 31 + lblDesc.hashCode()
    hashCode = hashCode * 31 + lblDefine.hashCode()
    hashCode = hashCode * 31 + lblClose.hashCode()
    hashCode = hashCode * 31 + lblElvaVel.hashCode()
    hashCode = hashCode * 31 + lblScanFromAlbum.hashCode()
    hashCode = hashCode * 31 + accessibilityError.hashCode()
    hashCode = hashCode * 31 + accessibilityWarning.hashCode()
    hashCode = hashCode * 31 + accessibilityClose.hashCode()
    hashCode = hashCode * 31 + accessibilityButton.hashCode()
    return hashCode
  }

  override fun toString(): String {
    // Each StringIndexer lookup comes before one property value, with one more after the last. A
    // null property prints as "null".
    return StringIndexer._getString("3386") + headerLbl +
            StringIndexer._getString("3387") + lblScanQR +
            StringIndexer._getString("3388") + lblMyQR +
            StringIndexer._getString("3389") + lblDesc +
            StringIndexer._getString("3390") + lblDefine +
            StringIndexer._getString("3391") + lblClose +
            StringIndexer._getString("3392") + lblElvaVel +
            StringIndexer._getString("3393") + lblScanFromAlbum +
            StringIndexer._getString("3394") + accessibilityError +
            StringIndexer._getString("3395") + accessibilityWarning +
            StringIndexer._getString("3396") + accessibilityClose +
            StringIndexer._getString("3397") + accessibilityButton +
            StringIndexer._getString("3398")
  }
}
