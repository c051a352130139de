/*
 * Holds the app-wide session state (signed-in user, common config, access key) and answers
 * channel, build and ad-gating questions from it. As a lifecycle observer, onInit on ON_CREATE
 * sets up storage, network headers, device info and caches, then fills that state from MMKV.
 * onTerminate on ON_DESTROY clears the user and config. updateAccessKey keeps accessKey,
 * accessKeyId and the shared "accessKey" request header in step, and logout resets all three along
 * with the stored user.
 */
package com.norritro.cygz.global

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import log.BLog
import com.arialyy.aria.core.Aria
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.norritro.cygz.application.App
import com.norritro.cygz.business.market.video.VideoCacheManager
import com.norritro.cygz.config.ProConfigs
import com.norritro.cygz.entity.CommonConfig
import com.norritro.cygz.entity.User
import channel.ChannelHelper

object GlobalInstance : LifecycleObserver {

    val userDeleteCase: UserDeleteCase by lazy { UserDeleteCase() }
    val configInertOrUpdateCase: ConfigInertOrUpdateCase by lazy { ConfigInertOrUpdateCase() }

    var currentUser: User? = null

    /**
     * Volatile so that a config loaded on one thread is seen by other threads that run the ad
     * checks.
     */
    @Volatile
    var commonConfig: CommonConfig? = null

    var accessKey: String? = null

    var accessKeyId: String = ""

    fun isInAllowedChannels(): Boolean {
        return "ks" in ProConfigs.allowedChannels()
    }

    fun isRestricted(): Boolean {
        return isInAllowedChannels() || isInBlockedChannels() || isKsChannel() || isAdLogBuild()
    }

    fun isInBlockedChannels(): Boolean {
        return "ks" in ProConfigs.blockedChannels()
    }

    /**
     * 是否广告投放渠道
     */
    fun isAdChannel(): Boolean {
        return DeviceInfo.channel().contains("ks")
                || DeviceInfo.channel().contains("bd")
                || DeviceInfo.channel().contains("gdt")
                || DeviceInfo.channel().contains("csj")
    }

    /**
     * A null config counts as under review here, since null != false. Ads stay disabled unless
     * review is off, the region is blocked, or the channel is the Team Five review one.
     */
    fun isAdDisabled(): Boolean {
        return commonConfig?.marketReview != false
                && !App.isBlockedRegion()
                && !isTeam5Review()
    }

    /**
     * && binds tighter than ||, so this is marketReview == false, or else a blocked region outside
     * both the blocked and ks channels; a null config takes only the second arm.
     */
    fun shouldShowAd(): Boolean {
        return commonConfig?.marketReview == false
            || App.isBlockedRegion()
            && !isInBlockedChannels()
            && !isKsChannel()
    }

    fun isKsChannel(): Boolean {
        return "ks" == "ks"
    }



    /**
     * Team Five 审核
     */
    fun isTeam5Review() = DeviceInfo.channel() == "team5shenhe"

    // 小米渠道
    fun isMi(): Boolean {
        return "ks" == "mi"
    }

    // 荣耀渠道
    fun isHonor(): Boolean {
        return "ks" == "honor"
    }

    // 应用宝
    fun isYyb(): Boolean {
        return "ks" == "yyb"
    }

    fun isOppo(): Boolean {
        return "ks" == "oppo"
    }

    fun isHuawei(): Boolean {
        return DeviceInfo.channel().contains("huawei")
    }

    fun isHonorDevice(): Boolean {
        return Build.MANUFACTURER.equals("honor", ignoreCase = true)
                || Build.BRAND.equals("honor", ignoreCase = true)
    }

    fun isVivo(): Boolean {
        return "ks" == "vivo"
    }

    /**
     * True when there is no user, the user is anonymous, or the user's wxCode is null or empty.
     */
    fun needsLogin(): Boolean = currentUser == null
            || currentUser?.isAnonymous() == true
            || currentUser?.wxCode.isNullOrEmpty()


    fun loadCurrentUser() {
        val string = CoreMMKV.mmkv.decodeString(User::class.java.name, null) ?: ""
        currentUser = GsonHelper.toEntity(string, User::class.java)
    }

    /**
     * For "a_b", accessKeyId becomes "b". A key with no '_' throws on index 1, which is caught, so
     * accessKeyId keeps its earlier value.
     */
    fun updateAccessKey(key: String?) {
        accessKey = key
        // A null key (logout) drops the header and accessKeyId.
        if (key == null) {
            Common.headers.remove("accessKey")
            accessKeyId = ""
        }
        key?.let {
            Common.headers["accessKey"] = key
            try {
                accessKeyId = key.split('_')[1]
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    fun isFakeVideo(): Boolean = "production" == "fakeVideo"

    fun isAdLogBuild(): Boolean = "production" == "adLog"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onInit() {
        CoreDatabase.init(BaseApplication.mBaseApp)
        CoreMMKV.init(BaseApplication.mBaseApp)
        Common.init("com.norritro.cygz", ProConfigs.baseUrl(), ProConfigs.signKey())
        // Runs after CoreMMKV.init, as do the user and config loads below that read from it.
        updateAccessKey(CoreMMKV.mmkv.decodeString("accessKey", ""))
        loadCurrentUser()
        loadCommonConfig()
        DeviceInfo.init(BaseApplication.mBaseApp)
        App.setChannel(ChannelHelper.getChannel())
        BLog.d("读取渠道号")
        Aria.init(BaseApplication.mBaseApp)
        VideoCacheManager.initCache()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onTerminate() {
        // The access key, accessKeyId and request header are left in place.
        currentUser = null
        commonConfig = null
    }

    fun loadCommonConfig() {
        commonConfig = CoreMMKV.mmkv.decodeParcelable(
            CommonConfig::class.java.name,
            CommonConfig::class.java
        )
        BLog.d("loaded config:$commonConfig")
    }

    /**
     * The delete runs through the use case and a failure is only printed. Overwriting the stored
     * key means the next onInit does not restore this session's key.
     */
    fun logout() {
        updateAccessKey(null)
        currentUser = null
        userDeleteCase.invoke(User::class.java.name) {
            it.fold({
                it.printStackTrace()
            }, {
            })
        }
        CoreMMKV.mmkv.encode("accessKey", "")
    }
}
