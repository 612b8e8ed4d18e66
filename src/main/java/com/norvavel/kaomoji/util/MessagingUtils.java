/*
 * Sends a messaging token to a registration endpoint in the background and only logs the outcome.
 * Each call builds a new Retrofit instance, taking its base URL from the kaomoji.api system
 * property when that is set. A scalars converter reads the reply body as a plain String.
 */
package com.norvavel.kaomoji.util;

import com.norvavel.kaomoji.network.RegisterApiService;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class MessagingUtils {
   public static final MessagingUtils INSTANCE = new MessagingUtils();

   private MessagingUtils() {
   }

   public static void postToken(String token) {
      Intrinsics.checkNotNullParameter(token, "token");
      Timber.d("TRYING TOKEN :\n" + token, new Object[0]);
      (new Retrofit.Builder()).baseUrl(System.getProperty("kaomoji.api", "https://api.app.example/")).addConverterFactory(ScalarsConverterFactory.create()).build().create(RegisterApiService.class).register(token).enqueue(new Callback<String>() {
         @Override
         public void onFailure(Call<String> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            Timber.d("NG : ", new Object[0]);
            t.printStackTrace();
         }

         @Override
         public void onResponse(Call<String> call, Response<String> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Non-2xx replies arrive here rather than in onFailure, which only sees transport or
            // conversion errors; both branches just log the raw response.
            if(response.isSuccessful()) {
               Timber.d("OK : %s", new Object[]{response.raw().toString()});
            } else {
               Timber.d("NOT SUCCESSFUL : %s", new Object[]{response.raw().toString()});
            }

         }
      });
   }
}
