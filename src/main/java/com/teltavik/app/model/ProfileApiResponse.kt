/*
 * Holds a profile lookup result: a success flag, the user if present, and a need-login flag.
 */
package com.teltavik.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileApiResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("need_login")
    val needLogin: Boolean = false
)
