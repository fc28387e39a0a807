/*
 * invoke returns a value chosen by the type code: 0 gives an AnimApiService from the shared
 * Retrofit, 1 a newly built Gson Retrofit, 2 and 3 Unit, and any other code the current time.
 */
package app.network

import com.calvetec.charginganimation.chargingapp.app.util.DismissCallback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceProvider(private val type: Int) : DismissCallback<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> ApiClients.retrofit.create(AnimApiService::class.java)
            1 -> Retrofit.Builder().baseUrl(ServerConfig.baseUrl).client(ApiClients.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build()
            2 -> Unit
            3 -> Unit
            else -> System.currentTimeMillis()
        }
    }
}
