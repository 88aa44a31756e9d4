/*
 * Request key and bundle key for passing a profile-update success result.
 */
package com.elroren.common.constant

object ConstantsBundleKey {

    const val KEY_REQUEST_UPDATE_PROFILE_SUCCESS =  "KEY_REQUEST_UPDATE_PROFILE_SUCCESS"
    const val KEY_BUNDLE_UPDATE_PROFILE_SUCCESS =  "KEY_BUNDLE_UPDATE_PROFILE_SUCCESS"

}
