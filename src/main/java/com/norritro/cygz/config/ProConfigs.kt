package com.norritro.cygz.config

/**
 * baseUrl reads the property on each call, so it must be set before the app reads it.
 */
object ProConfigs {
    /**
     * The backend's address, set by the system property cygz.baseUrl.
     */
    fun baseUrl(): String = System.getProperty("cygz.baseUrl", "https://api.example/")

    fun signKey() = "sign-key-placeholder"

    fun allowedChannels() = listOf("ks", "bd", "gdt", "csj")

    fun blockedChannels() = listOf("huawei", "honor", "mi", "oppo", "vivo", "yyb")
}
