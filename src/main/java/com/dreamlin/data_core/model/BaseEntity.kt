package com.dreamlin.data_core.model

/**
 * The backend's reply; code 0 is success.
 */
class BaseEntity<T>(val code: Int, val msg: String?, val data: T?)
