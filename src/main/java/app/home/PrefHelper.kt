package app.home

/** Preference keys of the Home screen (the preference helper itself is app.util.PreferenceHelper). */
object PrefHelper {
    /** Set once the rewarded ad before a custom animation was watched: the picker opens from then on. */
    const val KEY_RECEIVER = "custom_reward_received"

    /** The count of watched rewarded ads toward the unlock: the Int that WatchAdsDialog writes. */
    const val TOTAL_REWARD_AD_WATCHED = "ads_watch"
}
