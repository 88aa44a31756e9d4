/*
 * Use cases take parameters of type P and return their outcome wrapped in a Result.
 */
package com.elroren.common.base

abstract class BaseUseCase<in P, R> {
    abstract suspend fun execute(parameters: P): Result<R>
}
