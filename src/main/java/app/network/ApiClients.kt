/*
 * Builds one shared OkHttp client and one Retrofit instance for the animation server. Both are
 * lazy, so nothing is built until first use.
 */
package app.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The shared HTTP client and the Retrofit of the animation server (ServerConfig.baseUrl). */
object ApiClients {
    val okHttpClient: OkHttpClient by lazy {
        // Connecting gives up after 10 seconds, and a read waits up to 20 seconds between data.
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    }

    val retrofit: Retrofit by lazy {
        // Uses ServerConfig.baseUrl as read at first use, with Gson turning JSON responses into
        // model objects.
        Retrofit.Builder().baseUrl(ServerConfig.baseUrl).client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
