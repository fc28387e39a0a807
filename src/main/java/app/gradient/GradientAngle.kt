package app.gradient

/** The same enum as style.GradientAngle, under the name MainActivity imports. */
typealias GradientAngle = style.GradientAngle
