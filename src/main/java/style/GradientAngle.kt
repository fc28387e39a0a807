/*
 * Lists four paint styles: three gradient variants and one plain.
 */
package style

/** How GradientTextView paints its text; NO_GRADIENT is the plain (unselected tab) look. */
enum class GradientAngle {
    TOP_TO_BOTTOM,
    LEFT_RIGHT,
    TOP_TO_BOTTOM_ONE_COLOR,
    NO_GRADIENT
}
