package com.welvora.library.ads.splash_ads

import com.welvora.library.Utils.RemoteConfigHelper

internal fun AsyncSplash.configureAdsSplash(
) {
    // Khởi tạo AdsSplash với các tham số cần thiết
    val rate_aoa_inter = RemoteConfigHelper.getInstance().get_config_string(activity, RemoteConfigHelper.rate_aoa_inter_splash)
    // An empty remote value falls back to "0_100".
    val rateValue = if (rate_aoa_inter.isEmpty()) "0_100" else rate_aoa_inter

    val isKeyAdsOpenSplash = RemoteConfigHelper.getInstance().get_config(activity, keyAdsOpenSplash)
    val isKeyAdsInterSplash = RemoteConfigHelper.getInstance().get_config(activity, keyAdsInterSplash)
    // Both flags are read before init; the setters below run after it so they apply to the new
    // instance.
    adsSplash = AdsSplash.init(
        isKeyAdsOpenSplash,
        isKeyAdsInterSplash, rateValue
    );

    // Thiết lập các tham số khác
    adsSplash?.setKeyAdsInterSplash(keyAdsInterSplash);
    adsSplash?.setKeyAdsOpenSplash(keyAdsOpenSplash);
    adsSplash?.isLoopAdsSplash = isLoopAdsSplash

    // Gọi hàm để hiển thị quảng cáo
    showAdsSplash(activity, appOpenCallback, interCallback)
}
