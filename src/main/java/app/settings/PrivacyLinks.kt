/*
 * Builds the privacy-policy, user-agreement and third-party page links. Every getter passes its
 * URL through appendHeaders, so the link carries the common request headers as query parameters.
 * The brand-specific variants are fixed URLs picked by GlobalInstance's brand checks. The generic
 * privacy and agreement pages are built on RetrofitHelper's image domain.
 */
package app.settings

import com.dreamlin.data_core.interceptor.Common
import com.norritro.cygz.global.GlobalInstance
import com.norritro.cygz.helper.RetrofitHelper

object PrivacyLinks {
    /**
     * 隐私政策链接
     */
    @JvmField
    val privacyUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-privacy.html"
    @JvmField
    val huaweiPrivacyUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-huawei-privacy.html"
    @JvmField
    val honorPrivacyUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-honor-privacy.html"
    @JvmField
    val vivoPrivacyUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-vivo-privacy.html"
    @JvmField
    val xiaomiPrivacyUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-xiaomi-privacy.html"
    @JvmField
    val oppoPrivacyUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-oppo-privacy.html"

    /**
     * 用户协议链接
     */
    @JvmField
    val agreementUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-agreement.html"
    @JvmField
    val huaweiAgreementUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-huawei-agreement.html"
    @JvmField
    val honorAgreementUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-honor-agreement.html"
    @JvmField
    val vivoAgreementUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-vivo-agreement.html"
    @JvmField
    val xiaomiAgreementUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-xiaomi-agreement.html"
    @JvmField
    val oppoAgreementUrl =
        "https://assets.example/app/privacy/cygz/cygz" + "-oppo-agreement.html"

    fun getPrivacyUrlForBrand(): String {
        return appendHeaders(
            when {
                GlobalInstance.isHuawei() -> {
                    huaweiPrivacyUrl
                }
                GlobalInstance.isMi() -> {
                    xiaomiPrivacyUrl
                }
                GlobalInstance.isVivo() -> {
                    vivoPrivacyUrl
                }
                GlobalInstance.isOppo() -> {
                    oppoPrivacyUrl
                }
                GlobalInstance.isHonor() -> {
                    honorPrivacyUrl
                }
                else -> {
                    privacyUrl
                }
            }
        )
    }

    fun getPrivacyUrl(): String {
        // The file name is appended directly, so the domain from getImgDomain must already end
        // with its path separator.
        return appendHeaders(RetrofitHelper.getImgDomain() + "privacy.html")
    }

    fun getThirdPartyUrl(): String {
        // A page bundled in the app's assets; the headers are still added as a query string.
        return appendHeaders("file:////android_asset/web/third.html")
    }

    fun getAgreementUrl(): String {
        return appendHeaders(RetrofitHelper.getImgDomain() + "agreement.html")
    }

    fun getAgreementUrlForBrand(): String {
        return appendHeaders(
            when {
                GlobalInstance.isHuawei() -> {
                    huaweiAgreementUrl
                }
                GlobalInstance.isMi() -> {
                    xiaomiAgreementUrl
                }
                GlobalInstance.isVivo() -> {
                    vivoAgreementUrl
                }
                GlobalInstance.isOppo() -> {
                    oppoAgreementUrl
                }
                GlobalInstance.isHonor() -> {
                    honorAgreementUrl
                }
                else -> {
                    agreementUrl
                }
            }
        )
    }

    fun getThirdPartyPageUrl(): String {
        return appendHeaders("https://group5.service.example/thirdPage.html")
    }

    /**
     * Every URL gets "?" (or "&" when it already has a query) and then each header but the session
     * accessKey as key=value joined by "&"; the last character is dropped, so with no headers
     * "url" stays "url", and {a=1,b=2} gives "url?a=1&b=2". Values are not URL-encoded.
     */
    fun appendHeaders(url: String): String {
        var result = url + if (url.contains('?')) "&" else "?"
        // Parameters appear in the iteration order of Common.headers.
        for (entry in Common.headers) {
            if (entry.key == "accessKey") continue
            result += "${entry.key}=${entry.value}&"
        }
        return result.substring(0, result.length - 1)
    }
}
