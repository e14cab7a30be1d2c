package odyssey.citi.com.loading

/**
 * How ArcProgressDrawable draws: a spinning arc, or an arc for a known share of progress.
 */
enum class ProgressType {
    DETERMINATE,
    INDETERMINATE
}
