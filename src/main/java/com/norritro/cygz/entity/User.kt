/*
 * A user record; anonymous can be read only through isAnonymous.
 */
package com.norritro.cygz.entity

class User(val wxCode: String? = null, private val anonymous: Boolean = false) {
    fun isAnonymous() = anonymous
}
