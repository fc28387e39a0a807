package com.calvetec.charginganimation.chargingapp.app.util

/** A callback without argument (see app.callback.DismissCallback) that hands back a value. */
typealias DismissCallback<T> = () -> T
