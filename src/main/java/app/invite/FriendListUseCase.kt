/*
 * Fetches the friend list. run forwards its parameter map to the repository's getFriendList and
 * returns the resulting Either of Exception or FriendsModel as it is.
 */
package app.invite

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.norritro.cygz.business.invite.InviteRepository
import com.norritro.cygz.entity.FriendsModel

/**
 * 获取好友列表
 */
class FriendListUseCase(
    val repository: InviteRepository
) : UseCase<FriendsModel, HashMap<String, Any>>() {
    override suspend fun run(params: HashMap<String, Any>): Either<Exception, FriendsModel> {
        return repository.getFriendList(params)
    }
}
