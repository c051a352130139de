/*
 * A plain TextView subclass, open for extension, that adds no behaviour.
 */
package com.norritro.cygz.widget.textview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class UiTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
