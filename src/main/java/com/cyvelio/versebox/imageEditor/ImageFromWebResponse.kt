/*
 * Gson-mapped body of getImages, holding a status pair, category names and image URL strings.
 */
package com.cyvelio.versebox.imageEditor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImageFromWebResponse: Serializable {
    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("status_message")
    @Expose
    var statusMessage: String = ""

    /**
     * Both lists stay null when their keys are missing from the JSON.
     */
    @SerializedName("categories")
    @Expose
    var categories: MutableList<String>? = null

    @SerializedName("data")
    @Expose
    var data: MutableList<String>? = null

}
