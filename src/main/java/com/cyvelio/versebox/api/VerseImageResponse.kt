/*
 * Gson-mapped body shared by the verse lookup and message submission calls, with a status pair and
 * optional VerseImage list.
 */
package com.cyvelio.versebox.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VerseImageResponse: Serializable {
    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("status_message")
    @Expose
    var statusMessage: String = ""

    @SerializedName("data")
    @Expose
    var data: MutableList<VerseImage>? = null

}
