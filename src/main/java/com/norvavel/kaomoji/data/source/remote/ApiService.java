/*
 * Declares the HTTP endpoints that Retrofit turns into calls, each returning an RxJava Observable
 * that emits the parsed response body. Tag and content reads come in pairs, and the second of each
 * pair reads a debug data path with the same query shape.
 */
package com.norvavel.kaomoji.data.source.remote;

import com.norvavel.kaomoji.data.model.Buddies;
import com.norvavel.kaomoji.data.model.BuddiesForUpload;
import com.norvavel.kaomoji.data.model.Contents;
import com.norvavel.kaomoji.data.model.Tags;

import okhttp3.ResponseBody;

import rx.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    @GET("kaomoji/data_ssl/")
    Observable<Tags> createAllTags();

    /**
     * Shares its path with the tag list and differs only by the index query parameter.
     */
    @GET("kaomoji/data_ssl/")
    Observable<Contents> createContents(@Query("index") int index);

    @GET("kaomoji/data_debug_ssl/")
    Observable<Tags> createAllTagsDebug();

    @GET("kaomoji/data_debug_ssl/")
    Observable<Contents> createContentsDebug(@Query("index") int index);

    @GET("kaomoji/buddies_ssl/get20170531/")
    Observable<Buddies> createContentsForBuddies(
            @Query("r") int range,
            @Query("s") String query);

    @POST("kaomoji/buddies_ssl/put20170531/")
    Observable<Response<ResponseBody>> uploadBuddies(@Body BuddiesForUpload buddiesForUpload);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not beneath the base
     * URL's path.
     */
    @GET("/kaomoji/ranks20180523/{lang}/ranks.json")
    Observable<List<List<String>>> getRanks(@Path("lang") String lang);
}
