package com.norvavel.kaomoji.util;

import com.norvavel.kaomoji.network.RegisterApiService;

import e.d0.d.j_2;

import j.a.a;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class MessagingUtils {
   public static final MessagingUtils INSTANCE = new MessagingUtils();

   private MessagingUtils() {
   }

   /**
    * Builds a new Retrofit instance on every call and posts asynchronously. The outcome is only
    * logged, with no retry and nothing returned to the caller.
    */
   public final void postToken(String token) {
      j_2.e(token, "token");
      a.a("TRYING TOKEN :\n" + token, new Object[0]);
      (new Retrofit.Builder()).baseUrl("https://api.app.example/").addConverterFactory(ScalarsConverterFactory.create()).build().create(RegisterApiService.class).register(token).enqueue(new Callback<String>() {
         @Override
         public void onFailure(Call<String> call, Throwable t) {
            j_2.e(call, "call");
            j_2.e(t, "t");
            a.a("NG : ", new Object[0]);
            t.printStackTrace();
         }

         @Override
         public void onResponse(Call<String> call, Response<String> response) {
            j_2.e(call, "call");
            j_2.e(response, "response");
            // HTTP error statuses arrive here, not in onFailure, which only receives network or
            // conversion errors.
            if(response.isSuccessful()) {
               a.a("OK : %s", new Object[]{response.raw().toString()});
            } else {
               a.a("NOT SUCCESSFUL : %s", new Object[]{response.raw().toString()});
            }

         }
      });
   }
}
