package usecase

import network.ApiResult

import com.elroren.model.payload.AppFetchPointPartnersDetailPayload
import com.elroren.model.request.AppFetchPointPartnersDetailRequest

import domain.PointRemoteRepository

/** One partner's detail (images, limits, conditions) for the partner detail screen. */
class AppFetchPointPartnerDetailUseCase(
    val remoteRepository: PointRemoteRepository,
) {
    suspend operator fun invoke(request: AppFetchPointPartnersDetailRequest): ApiResult<AppFetchPointPartnersDetailPayload> {
        return remoteRepository.fetchPointPartnersDetail(request)
    }
}
