/*
 * Tests what starting App sets up, and how GlobalInstance's session, ad rules and stored config
 * respond. Effects are read off the shared singletons: Common's headers, DeviceInfo, MMKV and the
 * database. Robolectric runs App.onCreate before each test, so checks at the start of a test show
 * the state that startup left.
 */
package com.norritro.cygz

import android.app.ActivityManager
import android.content.Context
import app.settings.AppHelper
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.norritro.cygz.application.App
import com.norritro.cygz.entity.CommonConfig
import com.norritro.cygz.entity.User
import com.norritro.cygz.global.GlobalInstance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun appStartRunsOnInit() {
        assertEquals(app, BaseApplication.mBaseApp)
        // Startup is expected to call Common.init with the app's package and to set an empty
        // accessKey header before any login.
        assertEquals("com.norritro.cygz", Common.headers["packageName"])
        assertEquals("", Common.headers["accessKey"])
        // Startup is expected to have read ks as the channel from the manifest meta-data.
        assertEquals("ks", DeviceInfo.channel())
        assertTrue(File(app.cacheDir, "video").isDirectory)
        // A result of 0 shows the database was opened and its table created, since an unknown key
        // removes no rows.
        assertEquals(0, CoreDatabase.database.delete("none"))
        GlobalInstance.currentUser = User("wx")
        GlobalInstance.commonConfig = CommonConfig(false)
        // Calling onTerminate by hand sends ON_DESTROY, which is expected to clear the user and
        // config set just before.
        app.onTerminate()
        assertNull(GlobalInstance.currentUser)
        assertNull(GlobalInstance.commonConfig)
    }

    @Test
    fun sessionFollowsKeyAndStoredUser() {
        // The key is expected to go out as a header, with the part between the underscores, 17,
        // taken as accessKeyId.
        GlobalInstance.updateAccessKey("k_17_x")
        assertEquals("k_17_x", Common.headers["accessKey"])
        assertEquals("17", GlobalInstance.accessKeyId)
        // Without a stored user, a key alone is not enough to skip login.
        assertTrue(GlobalInstance.needsLogin())
        // The user is stored as JSON text under the User class name, and loadCurrentUser is
        // expected to parse it.
        CoreMMKV.mmkv.encode(User::class.java.name, """{"wxCode":"wx1"}""")
        GlobalInstance.loadCurrentUser()
        assertFalse(GlobalInstance.needsLogin())
        // An anonymous user is expected to still need login.
        CoreMMKV.mmkv.encode(User::class.java.name, """{"wxCode":"wx1","anonymous":true}""")
        GlobalInstance.loadCurrentUser()
        assertTrue(GlobalInstance.needsLogin())

        val db = CoreDatabase.database.writableDatabase
        // A User row in entities lets the test see logout delete it.
        db.execSQL("INSERT INTO entities (key, value) VALUES (?, ?)", arrayOf(User::class.java.name, "{}"))
        GlobalInstance.logout()
        assertNull(GlobalInstance.accessKey)
        assertNull(Common.headers["accessKey"])
        assertEquals("", GlobalInstance.accessKeyId)
        assertNull(GlobalInstance.currentUser)
        // logout is expected to store an empty string rather than remove the key, so the null
        // default is not returned.
        assertEquals("", CoreMMKV.mmkv.decodeString("accessKey", null))
        // The row is deleted asynchronously, so the test polls every 20 ms for up to 5 seconds
        // instead of checking once.
        val deadline = System.currentTimeMillis() + 5000
        while (db.query("entities", null, null, null, null, null, null).use { it.count } > 0) {
            assertTrue("entity not deleted", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test
    fun adRulesFollowChannelAndStoredConfig() {
        // With the channel ks and no config loaded, the app is expected to count as a restricted
        // ad channel with ads off.
        assertTrue(GlobalInstance.isAdChannel())
        assertTrue(GlobalInstance.isRestricted())
        assertFalse(GlobalInstance.isTeam5Review())
        assertFalse(GlobalInstance.isHuawei())
        assertFalse(GlobalInstance.isHonorDevice())
        assertTrue(GlobalInstance.isAdDisabled())
        assertFalse(GlobalInstance.shouldShowAd())
        // run is called directly so that the write finishes on the test thread before
        // loadCommonConfig reads it; invoke would write later, on an IO thread.
        runBlocking { GlobalInstance.configInertOrUpdateCase.run(CommonConfig(false)) }
        GlobalInstance.loadCommonConfig()
        assertEquals(CommonConfig(false), GlobalInstance.commonConfig)
        // Once a config with marketReview false is loaded, ads are expected to be turned on.
        assertFalse(GlobalInstance.isAdDisabled())
        assertTrue(GlobalInstance.shouldShowAd())
    }

    @Test
    fun privacyConsentIsKept() {
        // Consent starts unset. Running CoreMMKV.init again afterwards shows that setAgreed wrote
        // to storage that outlives the MMKV instance.
        assertFalse(AppHelper.isAgreed())
        AppHelper.setAgreed()
        CoreMMKV.init(app)
        assertTrue(AppHelper.isAgreed())
    }

    @Test
    fun memoryInfoInMegabytes() {
        // shl 20 turns megabytes into bytes: 3072 MB in total and 1024 MB free, so 3072 - 1024 =
        // 2048 MB is shown as used.
        val info = ActivityManager.MemoryInfo().apply { totalMem = 3072L shl 20; availMem = 1024L shl 20 }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(info)
        assertEquals("总内存:3072MB\n已使用内存:2048MB\n可用内存:1024MB", AppHelper.getMemoryInfo(app))
    }

    @Test
    fun compareVersion() {
        // Parts compare as numbers, so 10 beats 9. A missing part counts as 0, so 1 equals 1.0,
        // and 1.2 loses to 1.3.1 at the second part.
        assertEquals(1, AppHelper.compareVersion("1.10", "1.9"))
        assertEquals(-1, AppHelper.compareVersion("1.2", "1.3.1"))
        assertEquals(0, AppHelper.compareVersion("1.0", "1"))
        // A non-numeric part is expected to give -1 and be reported to CrashReport once, which
        // shows up as one log under that tag.
        assertEquals(-1, AppHelper.compareVersion("1.x", "1.0"))
        assertEquals(1, ShadowLog.getLogsForTag("CrashReport").size)
    }
}
