package com.dreamlin.base.ui

import android.app.Activity

/**
 * Base of the screens that use no data binding.
 */
abstract class NoBindActivity : Activity()
