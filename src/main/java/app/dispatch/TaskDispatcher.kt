package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.welvora.library.update_app.UpdateApplicationManager
import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u0_2
import com.applovin.impl.x7_2
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.c7_2
import com.ironsource.dl
import com.ironsource.en
import com.ironsource.gl
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.rj
import com.ironsource.vg
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

import config.ConfigSnapshot

import emoji.BackgroundLoader

import fonts.DefaultConfigFactory

import guard.ExceptionGuard

import loading.MetadataLoadCallback

import messaging.IntentHandlerService

import purchases.AutoLogTask
import purchases.BillingClientVersion
import purchases.BillingClientWrapper
import purchases.BillingWrapperV5
import purchases.HistoryResponseHandler
import purchases.LegacyBillingWrapper
import purchases.ProductType
import purchases.PurchaseAutoLogger
import purchases.QueryResponseHandler
import purchases.ReflectionHelper

import results.LaunchResult

import support.AdTask

import tasks.StubTask

import ui.HostActivity

import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred calls, chosen by [opcode], with up to three captured arguments.
 */
class TaskDispatcher(val first: Any, val second: Any, val third: Any, val opcode: Int) : Runnable {
    /**
     * Each opcode expects fixed types in first, second and third; a mismatch fails with
     * ClassCastException when the cast runs.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val loader = first as BackgroundLoader
                val callback = second as MetadataLoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // A null config is turned into a RuntimeException so it goes through the same
                    // failure path below.
                    val config: FontEmojiConfig = DefaultConfigFactory.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's own lock and before load is
                    // called.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    config.metadataLoader.load(ExecutorCallback(callback, executor))
                } catch (e: Throwable) {
                    // On any failure the callback gets the error and the executor is shut down. On
                    // success the executor is left running for the load.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            1 -> {
                // Opcode 1 checks that first is a StubTask, then always throws
                // NullPointerException.
                first as StubTask
                throw NullPointerException()
            }
            2 -> UpdateApplicationManager.c(second as LaunchResult, third as HostActivity, first as UpdateApplicationManager)
            3 -> a1_2.c(first as a1_2, second as com.applovin.impl.sdk.ad.b_2, third as AdTask)
            4 -> a1_2.a(first as a1_2, second as List<*>, third as AdTask)
            5 -> com.applovin.impl.adview.a_2.m(first as com.applovin.impl.adview.a_2, second as String, third as String)
            6 -> d5_2.e(first as d5_2, second as r4_2, third as q4_2.a_2)
            7 -> g4_2.a(first as g4_2, second as Executor, third as g4_2.b_2)
            8 -> l2_2.H(first as MaxAdReviewListener, second as String, third as MaxAd)
            9 -> MaxAdViewImpl.n(
                first as MaxAdViewImpl,
                second as com.applovin.impl.mediation.ads.a_2.a_3,
                third as com.applovin.impl.mediation.d_2.b_2
            )
            10 -> MaxFullscreenAdImpl.b_2.b(first as MaxFullscreenAdImpl.b_2, second as String, third as MaxError)
            11 -> s3_2.c(first as s3_2, second as String, third as Runnable)
            12 -> s3_2.b(first as s3_2, second as View, third as List<*>)
            13 -> com.applovin.impl.sdk.network.b_2.a(
                first as com.applovin.impl.sdk.network.b_2,
                second as com.applovin.impl.sdk.network.d_2,
                third as AppLovinPostbackListener
            )
            14 -> ImageViewUtils.e(first as com.applovin.impl.sdk.j_2, second as Bitmap, third as ImageView)
            15 -> u0_2.b(first as u0_2, second as q0_2, third as Activity)
            16 -> x7_2.c(first as x7_2, second as com.applovin.impl.sdk.network.e_2, third as AppLovinPostbackListener)
            17 -> z1_2.a(first as z1_2, second as y1_2, third as List<*>)
            18 -> {
                val wrapperRef = first as Ref.ObjectRef<*>
                val version = second as BillingClientVersion
                val context = third as Context
                // Skipped entirely once PurchaseAutoLogger is marked as crashing. Errors go to
                // ExceptionGuard and are never rethrown.
                if (!ExceptionGuard.isCrashing(PurchaseAutoLogger::class.java)) {
                    try {
                        (wrapperRef.element as BillingClientWrapper).query(
                            ProductType.SUBS,
                            AutoLogTask(version, context, 1)
                        )
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(PurchaseAutoLogger::class.java, e)
                    }
                }
            }
            19 -> {
                val wrapper = first as LegacyBillingWrapper
                val productType = second as ProductType
                val completionHandler = third as Runnable
                if (!ExceptionGuard.isCrashing(LegacyBillingWrapper::class.java)) {
                    try {
                        // The listener is a dynamic proxy for the listener interface. Its calls go
                        // to HistoryResponseHandler, which holds the product type and the
                        // completion handler.
                        val listenerClass = wrapper.listenerClass
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader, arrayOf(listenerClass),
                            HistoryResponseHandler(wrapper, productType, completionHandler)
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod: Method = wrapper.queryMethod
                        // client stays null if the wrapper is marked as crashing or its getter
                        // throws. The query is still invoked with that null receiver.
                        var client: Any? = null
                        if (!ExceptionGuard.isCrashing(wrapper)) {
                            try {
                                client = wrapper.billingClient
                            } catch (e: Throwable) {
                                ExceptionGuard.handle(wrapper, e)
                            }
                        }
                        // This query takes the product type's name string, while opcode 20 passes
                        // wrapper.queryParams instead.
                        ReflectionHelper.invokeMethod(queryMethod, clientClass, client, productType.typeName, listener)
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(LegacyBillingWrapper::class.java, e)
                    }
                }
            }
            20 -> {
                val wrapper = first as BillingWrapperV5
                val productType = second as ProductType
                val completionHandler = third as Runnable
                if (!ExceptionGuard.isCrashing(BillingWrapperV5::class.java)) {
                    try {
                        val listenerClass = wrapper.listenerClass
                        // The product type and completion handler reach QueryResponseHandler as a
                        // two-element array in that order.
                        val listener = Proxy.newProxyInstance(
                            listenerClass.classLoader, arrayOf(listenerClass),
                            QueryResponseHandler(wrapper, arrayOf(productType, completionHandler))
                        )
                        val clientClass = wrapper.clientClass
                        val queryMethod: Method = wrapper.queryMethod
                        var client: Any? = null
                        if (!ExceptionGuard.isCrashing(wrapper)) {
                            try {
                                client = wrapper.billingClient
                            } catch (e: Throwable) {
                                ExceptionGuard.handle(wrapper, e)
                            }
                        }
                        ReflectionHelper.invokeMethod(
                            queryMethod, clientClass, client, wrapper.queryParams(productType), listener
                        )
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(BillingWrapperV5::class.java, e)
                    }
                }
            }
            21 -> {
                val handler = first as com.facebook.login.a_2
                val request = second as com.facebook.login.p_2
                val values = third as Bundle
                try {
                    // The catch also covers the success call to n. If that call throws o_2, n runs
                    // a second time with the exception.
                    handler.i(values, request)
                    handler.n(request, values, null)
                } catch (e: com.facebook.o_2) {
                    handler.n(request, null, e)
                }
            }
            22 -> {
                val handler = first as com.facebook.login.y_2
                val request = second as com.facebook.login.p_2
                val extras = third as Bundle
                try {
                    // y_2 is caught first and reports its error's fields. Any other o_2 reports
                    // only its message.
                    handler.i(extras, request)
                    handler.o(extras, request)
                } catch (e: com.facebook.y_2) {
                    val error = e.b
                    handler.n(request, error.d, error.a(), error.b.toString())
                } catch (e: com.facebook.o_2) {
                    handler.n(request, null, e.message, null)
                }
            }
            23 -> {
                val service = first as IntentHandlerService
                val intent = second as Intent
                val completion = third as TaskCompletionSource<Any?>
                // completion always gets a null result, even when handleIntent throws. The
                // exception still propagates after that.
                try {
                    service.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            24 -> (first as BiConsumer<String, ConfigSnapshot>).accept(second as String, third as ConfigSnapshot)
            25 -> c7_2.b(first as c7_2, second as rj, third as vg)
            26 -> com.ironsource.d5_2.b(first as com.ironsource.d5_2, second as ImpressionDataListener, third as ImpressionData)
            27 -> dl.e(first as dl, second as LevelPlayAdInfo, third as LevelPlayAdError)
            28 -> en.P(first as en, second as AdapterNativeAdData, third as AdapterNativeAdViewBinder)
            else -> gl.z(first as gl, second as Activity, third as String)
        }
    }
}
