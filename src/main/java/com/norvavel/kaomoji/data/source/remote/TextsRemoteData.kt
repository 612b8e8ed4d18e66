package com.norvavel.kaomoji.data.source.remote

import android.util.Base64

import com.norvavel.kaomoji.data.model.Buddies
import com.norvavel.kaomoji.data.model.BuddiesForUpload
import com.norvavel.kaomoji.data.model.Contents
import com.norvavel.kaomoji.data.source.TextsData
import com.norvavel.kaomoji.util.CryptUtils
import com.google.common.base.a

import f.b0
import f.f0
import f.g0
import f.y

import i.e_2

import c.a.b.a.b_2

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TextsRemoteData private constructor() : TextsData.RemoteDataSource {

    private var service: ApiService? = null

    /**
     * The service is built on the first call and reused afterwards.
     */
    private fun initService() {
        if (service == null) {
            val httpClient = b0.a()
            setLogging(httpClient)
            setBasicAuthentication(httpClient)
            service = Retrofit.Builder()
                    .baseUrl(CryptUtils.caesarCipherDecrypt("BB|Qy>7^z=\\g6i\\fz[r^zpLhm>~Q;RMh5WMf"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.d())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService::class.java)
        }
    }

    private fun setBasicAuthentication(httpClient: b0.a) {
        val username = CryptUtils.caesarCipherDecrypt("BBVf|KrQ{6\\isqrgqOrQy>7^")
        val password = CryptUtils.caesarCipherDecrypt("BBF_~>7i{6\\isqrgqO7h\u007fKLh")
        // HTTP Basic auth sends "user:password" in Base64; NO_WRAP keeps the header value on one
        // line.
        val credentials = "$username:$password"
        val basic = "Basic " + Base64.encodeToString(credentials.toByteArray(a.a), Base64.NO_WRAP)
        
        httpClient.a(object : y {
            
            // Every request through this client gets the same Authorization and Accept headers.
            override fun intercept(chain: y.a): f0 {
                val chainRequest = chain.request()
                val request = chainRequest.i()
                request.d("Authorization", basic)
                request.d("Accept", "application/json")
                request.f(chainRequest.h(), chainRequest.a())
                return chain.a(request.b())
            }
        })
    }

    private fun setLogging(httpClient: b0.a) {
    }

    override fun getBuddies(query: String?): e_2<Buddies> {
        initService()
        return if (query == null) {
            // Math.random() is in [0, 1), so the page is 0 to 99, e.g. 0.537 gives 53 and never
            // 100.
            val randomPage = (Math.random() * 100).toInt()
            service!!.createContentsForBuddies(randomPage, "")
        } else {
            // A search always starts at page 0.
            service!!.createContentsForBuddies(0, query)
        }
    }

    override fun getRanks(): e_2<List<List<String>>> {
        initService()
        return service!!.getRanks("ja")
    }

    override fun getTagsForRanks(): e_2<List<String>> {
        initService()
        return service!!.createAllTags().r { tags -> b_2.b(tags.tags) }
    }

    override fun getTextsForRanks(page: Int): e_2<Contents> {
        initService()
        return service!!.createContents(page)
    }

    override fun uploadBuddies(postData: BuddiesForUpload): e_2<Response<g0>> {
        initService()
        return service!!.uploadBuddies(postData)
    }

    companion object {

        private var INSTANCE: TextsRemoteData? = null

        @JvmStatic
        fun getInstance(): TextsRemoteData {
            if (INSTANCE == null) {
                synchronized(TextsRemoteData::javaClass) {
                    INSTANCE = TextsRemoteData()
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
