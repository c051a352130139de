/*
 * App-level helpers for the privacy-consent flag persisted in MMKV, a readable memory summary,
 * launching the customer-service web page and numeric version comparison. The customer-service
 * link is built through PrivacyLinks.appendHeaders, so it carries the same common request headers
 * as the policy pages.
 */
package app.settings

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.extension.openActivity
import com.dreamlin.utils.ThreadUtils
import com.norritro.cygz.common.component.WebActivity
import com.norritro.cygz.global.GlobalInstance
import com.tencent.bugly.crashreport.CrashReport

object AppHelper {

    /**
     * 是否已经同意隐私政策
     */
    fun isAgreed(): Boolean {
        // Defaults to false, so consent counts as missing until setAgreed has written the same
        // key.
        return CoreMMKV.mmkv.decodeBool("keyAgree", false)
    }

    fun setAgreed() {
        CoreMMKV.mmkv.encode("keyAgree", true)
    }

    fun getMemoryInfo(context: Context): String {
        val info = StringBuilder()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            // ActivityManager reports bytes. Integer division by 1024*1024 floors to whole MB, so
            // 3,221,225,472 bytes gives 3072MB.
            val usedMemory = memInfo.totalMem - memInfo.availMem
            info.append(
                "总内存:" + memInfo.totalMem / (1024 * 1024) + "MB" + "\n" +
                        "已使用内存:" + usedMemory / (1024 * 1024) + "MB" + "\n" +
                        "可用内存:" + memInfo.availMem / (1024 * 1024) + "MB"
            )
        } else {
            // Without the service, the labels are returned with no values.
            info.append("总内存：" + "\n" + "已使用内存" + "\n" + "可用内存:")
        }
        return info.toString()
    }

    fun openCustomerService(app: NoBindActivity) {
        // userId carries GlobalInstance.accessKeyId. Because this URL already has a query,
        // appendHeaders joins the headers on with '&'.
        val url =
            "https://chat.service.example/chat.html?staffid=YOUR_STAFF_ID&groupid=YOUR_GROUP_ID&product=cygz&productName=财运高照&userId=" + GlobalInstance.accessKeyId + "&appVersion=1.1.0";
        val bundle = Bundle()
        bundle.putString("title", "在线客服")
        // Common headers but the session key are appended as query parameters for the page.
        bundle.putString("linkUrl", PrivacyLinks.appendHeaders(url))
        app.openActivity(WebActivity::class.java, bundle)
    }

    /**
     * 比较版本号大小
     * @return 1 大于 -1 小于 0 等于
     */
    fun compareVersion(version1: String, version2: String): Int {
        val versionArr1 = version1.split(".")
            .toTypedArray()
        val versionArr2 = version2.split(".")
            .toTypedArray()
        // Walks the longer of the two part lists. Missing parts count as 0, so "1.2" equals
        // "1.2.0".
        val length = versionArr1.size.coerceAtLeast(versionArr2.size)

        var res: Int
        for (i in 0 until length) {
            // Any non-numeric part, including an empty one from "" or "1..2", is reported to
            // Bugly. The comparison then returns -1, whichever side the bad part came from.
            res = try {
                val v1 = if (versionArr1.size > i) Integer.parseInt(versionArr1[i]) else 0
                val v2 = if (versionArr2.size > i) Integer.parseInt(versionArr2[i]) else 0
                v1 - v2
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e, ThreadUtils.thread)
                return -1
            }

            // The first differing part decides, compared as numbers, so "1.10" against "1.9" gives
            // 1.
            if (res > 0) {
                return 1
            } else if (res < 0) {
                return -1
            }
        }
        return 0
    }
}
