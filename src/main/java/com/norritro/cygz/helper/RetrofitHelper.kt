package com.norritro.cygz.helper

import com.dreamlin.data_core.interceptor.Common
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {
    fun getImgDomain() = "https://img.example/"

    fun <T> create(api: Class<T>): T = Retrofit.Builder()
        .baseUrl(Common.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(Common).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)
}
