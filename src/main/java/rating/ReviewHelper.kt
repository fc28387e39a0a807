package rating

/** See [b1.ReviewHelper]. */
typealias ReviewHelper = b1.ReviewHelper
