package com.norritro.cygz.helper

import com.dreamlin.data_core.interceptor.Common
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {
    fun getImgDomain() = "https://img.example/"

    /** One client for all APIs: Common adds its current headers to each request. */
    private val client by lazy { OkHttpClient.Builder().addInterceptor(Common).build() }

    /**
     * Builds a Retrofit from Common.baseUrl as it stands now; Retrofit throws unless it is a URL
     * ending in "/".
     */
    fun <T> create(api: Class<T>): T = Retrofit.Builder()
        .baseUrl(Common.baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)
}
