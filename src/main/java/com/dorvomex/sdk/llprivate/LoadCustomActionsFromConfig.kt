/*
 * Loads custom actions from the assets file path set in llConfig().
 */
package com.dorvomex.sdk.llprivate

fun loadCustomActionsFromConfig(): List<CustomAction> {
    return loadCustomActions(llConfig().customActionsFilePathRelativeToAssetsDir)
}
