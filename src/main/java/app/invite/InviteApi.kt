/*
 * Retrofit endpoints for the invite feature. Each method returns an unexecuted Call with the
 * response wrapped in BaseEntity, so the caller decides whether to run it synchronously or enqueue
 * it. The form-encoded methods send their arguments as POST fields.
 */
package app.invite

import retrofit2.http.Header
import retrofit2.http.Field
import retrofit2.http.POST
import com.dreamlin.data_core.model.BaseEntity
import com.norritro.cygz.entity.FriendsModel
import com.norritro.cygz.entity.InviteDataModel
import retrofit2.Call
import retrofit2.http.FormUrlEncoded

interface InviteApi {
    /**
     * 获取我的合伙人列表
     */
    @FormUrlEncoded
    @POST("friend/myPrenticeList")
    fun getMyPrenticeList(
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int,
        @Field("status") status: Int
    ): Call<BaseEntity<FriendsModel>>

    /**
     * 绑定合作伙伴
     */
    @FormUrlEncoded
    @POST("friend/bound")
    fun bindFriend(@Field("masterId") shareCode: String, @Header("sign") sign: String)
            : Call<BaseEntity<Any>>

    /**
     * 获取合作伙伴数据
     */
    @POST("cooperation/data")
    fun getCooperationData(): Call<BaseEntity<InviteDataModel>>

    /**
     * The empty companion gives InviteApi.Companion as a receiver that extension functions can
     * attach to.
     */
    companion object
}
