/*
 * Binds the user to an inviter. The invite code passed to run goes to the repository's bindFriend,
 * and that Either result is returned unchanged.
 */
package app.invite

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.norritro.cygz.business.invite.InviteRepository

/**
 * 绑定邀请码
 */
class BindInviteUseCase(val repository: InviteRepository) : UseCase<Any, String>() {
    override suspend fun run(params: String): Either<Exception, Any> {
        return repository.bindFriend(params)
    }
}
