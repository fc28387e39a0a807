package app.home

/** The ad library's listener of RewardManager.showReward, under the name HomeFragment uses. */
typealias RewardCallback = com.welvora.library.ads.callback.RewardCallback
