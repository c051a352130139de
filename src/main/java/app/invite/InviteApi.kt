package app.invite

import retrofit2.http.Header as c8yjn3iz0Y_2
import retrofit2.http.Field as e6iMi_2
import retrofit2.http.POST as s1Y2vn62w_2
import com.dreamlin.data_core.model.BaseEntity
import com.norritro.cygz.entity.FriendsModel
import com.norritro.cygz.entity.InviteDataModel
import retrofit2.Call as nI8cvYQG
import retrofit2.http.FormUrlEncoded

/**
 * Invite endpoints; the two with parameters send them as fields, and bindFriend also sends a sign
 * header.
 */
interface InviteApi {
    /**
     * 获取我的合伙人列表
     */
    @FormUrlEncoded
    @s1Y2vn62w_2("friend/myPrenticeList")
    fun getMyPrenticeList(
        @e6iMi_2("pageIndex") pageIndexStr: Int,
        @e6iMi_2("pageSize") pageSizeStr: Int,
        @e6iMi_2("status") statusStr: Int
    ): nI8cvYQG<BaseEntity<FriendsModel>>

    /**
     * 绑定合作伙伴
     */
    @FormUrlEncoded
    @s1Y2vn62w_2("friend/bound")
    fun bindFriend(@e6iMi_2("masterId") shareCodeStr: String, @c8yjn3iz0Y_2("sign") signStr: String)
            : nI8cvYQG<BaseEntity<Any>>

    /**
     * 获取合作伙伴数据
     */
    @s1Y2vn62w_2("cooperation/data")
    fun getCooperationData(): nI8cvYQG<BaseEntity<InviteDataModel>>

    /**
     * Empty companion so extensions can be declared on InviteApi.
     */
    companion object
}
