/*
 * Declares the Retrofit call that fetches the animations of one category keyword from the server.
 */
package app.network

import com.calvetec.charginganimation.chargingapp.model.Anim
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The animation server: the list of GIFs of one category (keyword). */
interface AnimApiService {
    /**
     * The path is relative, so Retrofit resolves it against the base URL set in ApiClients. The
     * keyword goes in as a query parameter.
     */
    @GET("api/animations")
    fun fetchAnims(@Query("keyword") keyword: String): Call<List<Anim>>
}
