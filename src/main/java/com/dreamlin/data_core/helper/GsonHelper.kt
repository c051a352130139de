package com.dreamlin.data_core.helper

import com.google.gson.Gson
import com.google.gson.JsonParseException

object GsonHelper {
    private val gson = Gson()

    /**
     * Null for an empty or broken string.
     */
    fun <T> toEntity(json: String, clazz: Class<T>): T? = try {
        // Gson gives null for an empty string itself, without reaching the catch.
        gson.fromJson(json, clazz)
    } catch (e: JsonParseException) {
        null
    }
}
