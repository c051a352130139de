/*
 * Data-binding adapters for invite screens. They map a nullable image URL or an index onto an
 * ImageView's picture, a text view's background or a view's visibility. Layouts reach each adapter
 * through the attribute name in its @BindingAdapter, and @JvmStatic makes each one a static method
 * as data binding requires.
 */
package app.invite

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.dreamlin.base.glide.GlideApp
import com.norritro.cygz.R
import com.norritro.cygz.widget.textview.UiTextView

object InviteBindingAdapters {
    @JvmStatic
    @BindingAdapter("switchInviteIfNull")
    fun loadInviteImage(view: ImageView, imgUrl: String?) {
        // A null or empty URL falls back to the bundled rule image with no background. Otherwise
        // Glide loads the URL into the view.
        if (imgUrl.isNullOrEmpty()) {
            view.background = null
            view.setImageResource(R.drawable.invite_rule_img)
        } else {
            GlideApp.with(view.context)
                .load(imgUrl)
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("switchInviteBtnIfNull")
    fun setInviteButtonBackground(view: UiTextView, imgUrl: String?) {
        if (imgUrl.isNullOrEmpty()) {
            view.setBackgroundResource(R.drawable.ic_img_invite_button)
        } else {
            view.setBackgroundResource(R.drawable.ic_img_invite_button)
        }
    }

    @JvmStatic
    @BindingAdapter("showIfZero")
    fun setVisibleIfZero(view: View, index: Int) {
        // Only a positive index hides the view. For example, 0 or -1 stays visible and 3 becomes
        // invisible. INVISIBLE still keeps the view's layout space.
        view.visibility = if (index > 0) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("hideIfNullOrEmpty")
    fun setHideIfEmpty(view: ImageView, src: String?) {
        // GONE, unlike INVISIBLE, also frees the view's layout space when there is no image
        // source.
        view.visibility = if (src.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
