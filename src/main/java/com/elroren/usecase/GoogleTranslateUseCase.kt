/*
 * Translates text through TranslateRepository and returns the result. It is called through its
 * invoke operator rather than through BaseUseCase.
 */
package com.elroren.usecase

import com.elroren.common.base.Result
import com.elroren.model.Translate.TranslateRequest
import com.elroren.model.Translate.TranslateResponse
import com.elroren.repository.TranslateRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GoogleTranslateUseCase @Inject constructor(private val translateRepository: TranslateRepository) {

    /**
     * withContext(Dispatchers.IO) runs the translate call on the IO pool. The caller is suspended
     * until the call returns, and the block's Result becomes the return value.
     */
    suspend operator fun invoke(translateRequest: TranslateRequest): Result<TranslateResponse> {
        return withContext(Dispatchers.IO) {
            translateRepository.translate(translateRequest)
        }
    }

}
