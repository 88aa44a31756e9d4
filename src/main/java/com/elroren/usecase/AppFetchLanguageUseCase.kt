package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.model.payload.AppFetchLanguagePayload
import com.elroren.model.request.AppFetchLanguageRequest
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchLanguageUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
    private val commonSharedPreference: CommonSharedPreference
) : BaseUseCase<String, ArrayList<AppFetchLanguagePayload>>() {

    /**
     * Always goes to the remote repository, ignoring the cached list; the string is sent as the
     * platform.
     */
    override suspend fun execute(parameters: String): Result<ArrayList<AppFetchLanguagePayload>> {
        return remoteRepository.appFetchLanguage(AppFetchLanguageRequest(platform = parameters))
    }

    // Uses the cached language list when present, otherwise fetches it remotely
    suspend operator fun invoke(parameters: String): Result<List<AppFetchLanguagePayload>> {
        var result: Result<List<AppFetchLanguagePayload>>
        // The cache check ignores the requested language, and a remote result is not saved to the
        // preference here.
        if (commonSharedPreference.languageList.isNotEmpty()) {
            result = Result.Success(commonSharedPreference.languageList)
        } else {
            result =
                remoteRepository.appFetchLanguage(AppFetchLanguageRequest(platform = parameters))
        }
        return result
    }

}
