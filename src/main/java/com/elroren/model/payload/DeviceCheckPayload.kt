/*
 * Wraps a single non-null status flag read from the status key.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class DeviceCheckPayload(
    @SerializedName("status")
    val status: Boolean
)
