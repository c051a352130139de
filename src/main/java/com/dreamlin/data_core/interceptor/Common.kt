/*
 * Holds the backend address, the sign key and a header map that init fills and any code may
 * change, since the map is public; intercept copies the map's current entries onto each request
 * when it is sent.
 */
package com.dreamlin.data_core.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Common request settings; as an interceptor it adds every header to each request.
 */
object Common : Interceptor {
    val headers = LinkedHashMap<String, String>()
    var baseUrl = ""
    var signKey = ""

    fun init(packageName: String, baseUrl: String, signKey: String) {
        this.baseUrl = baseUrl
        this.signKey = signKey
        headers["packageName"] = packageName
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header() replaces any header of the same name already on the request.
        headers.forEach { (key, value) -> builder.header(key, value) }
        return chain.proceed(builder.build())
    }
}
