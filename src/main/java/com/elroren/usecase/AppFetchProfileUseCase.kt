/*
 * Loads the user profile from the remote repository and can also keep it in the shared preference
 * store. The execute method only fetches, while fetchProfileToPreference runs execute and writes
 * the profile into the store only when that succeeds.
 */
package com.elroren.usecase

import com.elroren.common.base.BaseUseCase
import com.elroren.common.base.Result
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.model.payload.ProfilePayload
import com.elroren.repository.RemoteRepository
import javax.inject.Inject

class AppFetchProfileUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
    private val commonSharedPreference: CommonSharedPreference
) :
    BaseUseCase<Unit, ProfilePayload>() {

    override suspend fun execute(parameters: Unit): Result<ProfilePayload> {
        return remoteRepository.appGetProfile()
    }

    /**
     * Returns true only on success, in which case userProfile now holds the new profile; on
     * failure the stored profile is left as it was and false is returned.
     */
    suspend fun fetchProfileToPreference(): Boolean {
        val getProfileResult = execute(Unit)
        if (getProfileResult is Result.Success) {
            commonSharedPreference.userProfile = getProfileResult.data as ProfilePayload
        }
        return getProfileResult is Result.Success
    }

}
