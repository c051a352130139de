/*
 * Saves a CommonConfig in MMKV under its class name and reports success with the same config.
 * Called through invoke, the write runs on an IO thread.
 */
package com.norritro.cygz.global

import com.dreamlin.data_core.functional.Either
import com.dreamlin.data_core.interactor.UseCase
import com.dreamlin.data_core.share.CoreMMKV
import com.norritro.cygz.entity.CommonConfig

/**
 * Stores the config where GlobalInstance.loadCommonConfig reads it.
 */
class ConfigInertOrUpdateCase : UseCase<CommonConfig, CommonConfig>() {
    override suspend fun run(params: CommonConfig): Either<Exception, CommonConfig> {
        CoreMMKV.mmkv.encode(CommonConfig::class.java.name, params)
        return Either.Right(params)
    }
}
