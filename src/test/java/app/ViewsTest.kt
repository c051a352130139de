/*
 * Checks in Robolectric that view helpers produce the expected URLs, drawables, visibilities and
 * pixel values. Where the helpers need real Android classes, the tests drive them: the package
 * manager's meta-data sets the channel, a started WebActivity shows the customer-service page, and
 * the main looper delivers an image that loads in the background.
 */
package app

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import app.invite.InviteBindingAdapters
import app.item.ItemLayout
import app.layout.DimenUtils
import app.settings.AppHelper
import app.settings.PrivacyLinks
import com.dreamlin.device.DeviceInfo
import com.norritro.cygz.R
import com.norritro.cygz.common.component.WebActivity
import com.norritro.cygz.global.GlobalInstance
import com.norritro.cygz.widget.textview.UiTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun privacyLinksFollowChannel() {
        // Every link is expected to end in the app's package name as a query.
        val query = "?packageName=com.norritro.cygz"
        // Under the startup channel, the brand privacy URL is expected to be the plain one.
        assertEquals(PrivacyLinks.privacyUrl + query, PrivacyLinks.getPrivacyUrlForBrand())
        assertEquals("https://img.example/agreement.html$query", PrivacyLinks.getAgreementUrl())
        // Editing the shadow package info changes what getApplicationInfo returns. DeviceInfo.init
        // must then run again, because it caches the channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "huawei")
        DeviceInfo.init(app)
        assertEquals(PrivacyLinks.huaweiAgreementUrl + query, PrivacyLinks.getAgreementUrlForBrand())
    }

    @Test
    fun customerServiceOpensChatPage() {
        // The key k_9_x is expected to give user id 9 in the chat URL.
        GlobalInstance.updateAccessKey("k_9_x")
        // This WebActivity serves only as a host from which the helper can start another activity.
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        AppHelper.openCustomerService(activity)
        // The intent the helper started is replayed into a second WebActivity, so its extras
        // decide the title and the URL.
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("在线客服", page.title)
        // WebActivity sets a bare WebView as its content, so the WebView is the first child of the
        // content frame.
        val webView = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        // Only the tail of the URL is checked, so the host and path stay free.
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("userId=9&appVersion=1.1.0&packageName=com.norritro.cygz"))
    }

    @Test
    fun inviteBindings() {
        val image = ImageView(app)
        // A null URL is expected to show the local rule image as the drawable and leave the
        // background empty.
        InviteBindingAdapters.loadInviteImage(image, null)
        assertNull(image.background)
        assertEquals(R.drawable.invite_rule_img, shadowOf(image.drawable).createdFromResId)
        val file = File(app.cacheDir, "img.png")
        // A 4x4 PNG in the cache gives a file URL, which keeps the load off the network.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val remote = ImageView(app)
        InviteBindingAdapters.loadInviteImage(remote, file.toURI().toString())
        // The image arrives asynchronously. Idling the main looper runs whatever result has been
        // posted, and the test waits at most 5 seconds for it.
        val deadline = System.currentTimeMillis() + 5000
        while (remote.drawable == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(remote.drawable is BitmapDrawable)

        val button = UiTextView(app)
        InviteBindingAdapters.setInviteButtonBackground(button, "x")
        assertEquals(R.drawable.ic_img_invite_button, shadowOf(button.background).createdFromResId)
        // A non-zero count is expected to give INVISIBLE, which keeps the view's layout space, and
        // 0 to give VISIBLE.
        InviteBindingAdapters.setVisibleIfZero(button, 1)
        assertEquals(View.INVISIBLE, button.visibility)
        InviteBindingAdapters.setVisibleIfZero(button, 0)
        assertEquals(View.VISIBLE, button.visibility)
        // An empty string is expected to give GONE, which drops the view from layout, and text to
        // give VISIBLE.
        InviteBindingAdapters.setHideIfEmpty(image, "")
        assertEquals(View.GONE, image.visibility)
        InviteBindingAdapters.setHideIfEmpty(image, "x")
        assertEquals(View.VISIBLE, image.visibility)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun dimensionHelpers() {
        assertEquals(30, DimenUtils.dpToPx(10f))
        val item = object : ItemLayout {
            override fun itemSize() = 30f
            override fun itemSpacing() = 10f
        }
        // A delta of 0 demands exact float results from computeOffset and half.
        assertEquals(100f, DimenUtils.computeOffset(item, 40f, 2), 0f)
        assertEquals(2.5f, DimenUtils.half(5f), 0f)
    }
}
