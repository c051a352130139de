/*
 * Passes the given string to the entities DAO's delete and wraps the outcome in an Either.
 */
package com.norritro.cygz.global

import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase

class UserDeleteCase : UseCase<Unit, String>() {
    override suspend fun run(params: String): Either<Exception, Unit> {
        return try {
            val entitiesDao = CoreDatabase.database.entitiesDao()
            entitiesDao.delete(params)
            Either.Right(Unit)
        } catch (e: Exception) {
            // Any exception becomes Left, so callers such as logout receive failures as values.
            Either.Left(e)
        }
    }
}
