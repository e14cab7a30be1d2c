package fontscale

/** Converts between font sizes in sp and sizes in dp. */
interface FontScaler {
    fun toSp(dp: Float): Float

    fun toDp(sp: Float): Float
}
