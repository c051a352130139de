/*
 * Starts the given activity class, adding the bundle as intent extras when it is not null.
 */
package com.dreamlin.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle

fun Activity.openActivity(clazz: Class<out Activity>, bundle: Bundle? = null) {
    startActivity(Intent(this, clazz).apply { bundle?.let { putExtras(it) } })
}
