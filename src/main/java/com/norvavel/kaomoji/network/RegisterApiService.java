/*
 * Retrofit interface that form-posts a token as field "reg" to a normal or a debug registration
 * path, each returning a String call.
 */
package com.norvavel.kaomoji.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApiService {

    @FormUrlEncoded
    @POST("kaomoji/gcm/")
    Call<String> register(@Field("reg") final String token);

    @FormUrlEncoded
    @POST("kaomoji/gcm_debug/")
    Call<String> registerForDebug(@Field("reg") final String token);

}
