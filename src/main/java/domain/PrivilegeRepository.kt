/*
 * Declares nine suspend privilege calls that list privileges, vouchers and categories, and
 * collect, order and use them. Four of the payloads are nullable, so Success(null) is possible for
 * those calls.
 */
package domain

import com.elroren.model.payload.AppFetchPrivilegeDetailPayload
import com.elroren.model.payload.AppFetchPrivilegePayload
import com.elroren.model.payload.AppFetchPrivilegeVoucherDetailPayload
import com.elroren.model.payload.AppPrivilegeCollectPayload
import com.elroren.model.payload.AppPrivilegeCreateOrderPayload
import com.elroren.model.payload.AppPrivilegeFetchCategoriesPayload
import com.elroren.model.payload.AppPrivilegeFetchVoucherPayload
import com.elroren.model.payload.AppPrivilegeFetchVoucherUnreadPayload
import com.elroren.model.payload.AppPrivilegeUseVoucherPayload
import com.elroren.model.request.AppFetchPrivilegeDetailRequest
import com.elroren.model.request.AppFetchPrivilegeRequest
import com.elroren.model.request.AppPrivilegeCreateOrderRequest
import com.elroren.model.request.AppPrivilegeFetchVoucherRequest
import com.elroren.model.request.AppPrivilegeUseVoucherRequest
import network.ApiResult

/**
 * The calls PrivilegeRemoteRepositoryImpl makes to the app's GraphQL endpoint.
 */
interface PrivilegeRepository {
    /**
     * Its payload is not nullable, unlike the payload of appFetchPrivilegeVoucherDetail.
     */
    suspend fun appPrivilegeFetchVoucher(request: AppPrivilegeFetchVoucherRequest): ApiResult<AppPrivilegeFetchVoucherPayload>
    /**
     * A nullable payload means that Success may still arrive without any order data.
     */
    suspend fun appPrivilegeCreateOrder(request: AppPrivilegeCreateOrderRequest): ApiResult<AppPrivilegeCreateOrderPayload?>
    /**
     * Like appPrivilegeCreateOrder, this can succeed with a null payload.
     */
    suspend fun appFetchPrivilegeDetail(request: AppFetchPrivilegeDetailRequest): ApiResult<AppFetchPrivilegeDetailPayload?>
    suspend fun appFetchPrivilege(request: AppFetchPrivilegeRequest): ApiResult<AppFetchPrivilegePayload>
    /**
     * Takes the Int privilegeId directly, whereas appFetchPrivilegeDetail wraps its input in a
     * request object.
     */
    suspend fun appPrivilegeCollect(privilegeId: Int): ApiResult<AppPrivilegeCollectPayload>
    /**
     * privilegeVoucherId is a separate Int key from privilegeId and names one voucher.
     */
    suspend fun appFetchPrivilegeVoucherDetail(privilegeVoucherId: Int): ApiResult<AppFetchPrivilegeVoucherDetailPayload?>
    /**
     * The request object identifies the voucher to use, and a null payload is still possible on
     * success.
     */
    suspend fun appPrivilegeUseVoucher(request: AppPrivilegeUseVoucherRequest): ApiResult<AppPrivilegeUseVoucherPayload?>
    /**
     * Has no parameters and may succeed with null data.
     */
    suspend fun appPrivilegeFetchVoucherUnread(): ApiResult<AppPrivilegeFetchVoucherUnreadPayload?>
    /**
     * limit and offset page through the categories, for example limit 10 with offset 20 for the
     * third page. privilegeTab is required, and privilegeAirportIata may be null.
     */
    suspend fun appPrivilegeFetchCategories(limit: Int, offset: Int, privilegeTab: String, privilegeAirportIata: String?): ApiResult<AppPrivilegeFetchCategoriesPayload>
}
