// Stand-in for Glide's generated GlideApp (Glide ships as Android archives Maven can't use):
// reads the URL off the main thread, decodes it and sets the bitmap on the main thread.
package com.dreamlin.base.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

object GlideApp {
    fun with(context: Context) = Request()

    class Request {
        private var url: String? = null

        fun load(url: String?) = apply { this.url = url }

        // Unlike Glide, there is no cache, and earlier loads into the same view are not cancelled.
        fun into(view: ImageView) {
            val main = Handler(Looper.getMainLooper())
            thread {
                runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }
                    .onSuccess { main.post { view.setImageBitmap(it) } }
                    .onFailure { it.printStackTrace() }
            }
        }
    }
}
