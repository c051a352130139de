package com.dreamlin.data_core.interactor

import com.dreamlin.data_core.functional.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [run] off the main thread and hands its result to onResult on the main thread.
 */
abstract class UseCase<Type, Params> {
    abstract suspend fun run(params: Params): Either<Exception, Type>

    operator fun invoke(params: Params, onResult: (Either<Exception, Type>) -> Unit = {}) {
        // A fresh scope on each call, with no job kept, so the caller cannot cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            val result = run(params)
            // Dispatchers.Main needs a main looper, so tests call run directly instead.
            withContext(Dispatchers.Main) { onResult(result) }
        }
    }
}
