/*
 * Lists the tutorial page kinds. The adapter uses their order as view types, so reordering changes
 * which layout a page gets.
 */
package app.intro

/**
 * Kind of a tutorial page. IntroAdapter uses the ordinal as the view type: 0 a guide page,
 * 1 and 2 the two full-screen native-ad pages. Keep this order.
 */
enum class IntroType {
    DEFAULT,
    ADS_FUll,
    ADS_FUll1
}
