/*
 * Suspending contract for possibly creating a new install ID per account.
 */
package com.dorvomex.sdk.llprivate

interface InstallIDGenerator {

    suspend fun maybeGenerateNewInstallID(accountID: String)
}
