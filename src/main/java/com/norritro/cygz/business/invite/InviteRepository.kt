package com.norritro.cygz.business.invite

import app.invite.InviteApi
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.model.BaseEntity
import com.norritro.cygz.helper.RetrofitHelper
import retrofit2.Call
import java.io.IOException
import java.security.MessageDigest

/**
 * The default api is built with the repository, from Common.baseUrl as it stands then.
 */
class InviteRepository(private val api: InviteApi = RetrofitHelper.create(InviteApi::class.java)) {
    /**
     * Signed with the MD5 hex of the share code followed by the sign key.
     */
    fun bindFriend(shareCode: String): Either<Exception, Any> {
        // Each digest byte becomes two lowercase hex digits, e.g. 0x0a gives "0a", so 16 bytes
        // give 32 characters.
        val sign = MessageDigest.getInstance("MD5").digest((shareCode + Common.signKey).toByteArray())
        return execute(api.bindFriend(shareCode, sign.joinToString("") { "%02x".format(it) }))
    }

    /**
     * params must map pageIndex, pageSize and status to Int; a missing key or other type throws.
     */
    fun getFriendList(params: HashMap<String, Any>) =
        execute(api.getMyPrenticeList(params["pageIndex"] as Int, params["pageSize"] as Int, params["status"] as Int))

    fun getInviteData() = execute(api.getCooperationData())

    /**
     * Code 0 gives the data (Unit where there is none); another code or a failed call gives Left.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> execute(call: Call<BaseEntity<T>>): Either<Exception, T> = try {
        // A null body, as Retrofit gives for a non-2xx status, becomes Left through the
        // IOException catch.
        val entity = call.execute().body() ?: throw IOException("empty reply")
        // On success with null data, Unit stands in for T; a null msg gives an exception with no
        // message.
        if (entity.code == 0) Either.Right(entity.data ?: Unit as T) else Either.Left(Exception(entity.msg))
    } catch (e: IOException) {
        Either.Left(e)
    }
}
