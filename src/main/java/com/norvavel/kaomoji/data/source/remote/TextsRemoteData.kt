/*
 * Fetches and uploads kaomoji data over HTTP through a Retrofit ApiService whose calls return
 * RxJava Observables. Every public method first calls initService, which builds the service once
 * and keeps it in the service field for later calls. The OkHttp client gets an interceptor that
 * adds Basic authorization and a JSON Accept header to every request. The object is a singleton
 * from getInstance, and destroyInstance drops the reference so the next getInstance builds a new
 * object with a new service.
 */
package com.norvavel.kaomoji.data.source.remote

import android.util.Base64

import com.norvavel.kaomoji.data.model.Buddies
import com.norvavel.kaomoji.data.model.BuddiesForUpload
import com.norvavel.kaomoji.data.model.Contents
import com.norvavel.kaomoji.data.source.TextsData
import com.norvavel.kaomoji.util.CryptUtils
import com.google.common.base.Charsets

import okhttp3.OkHttpClient
import okhttp3.Response as OkHttpResponse
import okhttp3.ResponseBody
import okhttp3.Interceptor

import rx.Observable

import com.google.common.base.Preconditions

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TextsRemoteData private constructor() : TextsData.RemoteDataSource {

    private var service: ApiService? = null

    /**
     * The base URL is the kaomoji.api system property when it is set. Otherwise it is the value
     * CryptUtils.caesarCipherDecrypt returns for a fixed string.
     */
    private fun initService() {
        if (service == null) {
            val httpClient = OkHttpClient.Builder()
            setLogging(httpClient)
            setBasicAuthentication(httpClient)
            service = Retrofit.Builder()
                    .baseUrl(System.getProperty("kaomoji.api") ?: CryptUtils.caesarCipherDecrypt("BB|Qy>7^z=\\g6i\\fz[r^zpLhm>~Q;RMh5WMf"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
        }
    }

    private fun setBasicAuthentication(httpClient: OkHttpClient.Builder) {
        val username = CryptUtils.caesarCipherDecrypt("BBVf|KrQ{6\\isqrgqOrQy>7^")
        val password = CryptUtils.caesarCipherDecrypt("BBF_~>7i{6\\isqrgqO7h\u007fKLh")
        val credentials = "$username:$password"
        // Follows the Basic scheme: user and password are joined with a colon, encoded as UTF-8
        // and then as Base64. NO_WRAP keeps line breaks out of the header value.
        val basic = "Basic " + Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        
        httpClient.addInterceptor(object : Interceptor {
            
            override fun intercept(chain: Interceptor.Chain): OkHttpResponse {
                val chainRequest = chain.request()
                val request = chainRequest.newBuilder()
                request.header("Authorization", basic)
                request.header("Accept", "application/json")
                // Reuses the original method and body, so the request is changed only by the two
                // headers. header() replaces any existing value of the same name.
                request.method(chainRequest.method(), chainRequest.body())
                return chain.proceed(request.build())
            }
        })
    }

    private fun setLogging(httpClient: OkHttpClient.Builder) {
    }

    override fun getBuddies(query: String?): Observable<Buddies> {
        initService()
        return if (query == null) {
            // With no query, the page is picked at random from 0 to 99 and the query is empty. For
            // example, Math.random() returning 0.437 gives page 43. A real query is always sent
            // with page 0.
            val randomPage = (Math.random() * 100).toInt()
            service!!.createContentsForBuddies(randomPage, "")
        } else {
            service!!.createContentsForBuddies(0, query)
        }
    }

    override fun getRanks(): Observable<List<List<String>>> {
        initService()
        return service!!.getRanks("ja")
    }

    override fun getTagsForRanks(): Observable<List<String>> {
        initService()
        // If the response has no tags list, checkNotNull throws inside map, so the stream emits an
        // error instead of a null list.
        return service!!.createAllTags().map { tags -> Preconditions.checkNotNull(tags.tags) }
    }

    override fun getTextsForRanks(page: Int): Observable<Contents> {
        initService()
        return service!!.createContents(page)
    }

    override fun uploadBuddies(postData: BuddiesForUpload): Observable<Response<ResponseBody>> {
        initService()
        return service!!.uploadBuddies(postData)
    }

    companion object {

        @Volatile
        private var INSTANCE: TextsRemoteData? = null

        @JvmStatic
        fun getInstance(): TextsRemoteData {
            if (INSTANCE == null) {
                synchronized(TextsRemoteData::javaClass) {
                    if (INSTANCE == null) INSTANCE = TextsRemoteData()
                }
            }
            return INSTANCE!!
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

}
