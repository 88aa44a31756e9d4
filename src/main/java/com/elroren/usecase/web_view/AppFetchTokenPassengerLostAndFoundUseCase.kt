/*
 * Fetches a passenger lost-and-found token from the remote repository, without the shared use-case
 * base and with no request.
 */
package com.elroren.usecase.web_view

import com.elroren.repository.RemoteRepository

import javax.inject.Inject

class AppFetchTokenPassengerLostAndFoundUseCase @Inject constructor(
        private val remoteRepository: RemoteRepository
) {
    suspend fun execute() = remoteRepository.appFetchTokenPassengerLostAndFound()
}
