package com.elroren.usecase.point

import domain.PointRemoteRepository

/**
 * Transfers points to a partner: PointTransferViewModel calls the repository's exchange-rate and
 * transfer requests through it.
 */
class AppPointTransferToPartnerUseCase(
    val repository: PointRemoteRepository,
)
