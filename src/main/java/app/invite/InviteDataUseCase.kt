/*
 * Loads the invite statistics. run takes no input (Unit) and returns the repository's
 * getInviteData Either of Exception or InviteDataModel unchanged.
 */
package app.invite

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.norritro.cygz.business.invite.InviteRepository
import com.norritro.cygz.entity.InviteDataModel

/**
 * 获取邀请数据
 */
class InviteDataUseCase(val repository: InviteRepository) : UseCase<InviteDataModel, Unit>() {
    override suspend fun run(params: Unit): Either<Exception, InviteDataModel> {
        return repository.getInviteData()
    }
}
