/*
 * One verse entry parsed by Gson, pairing chapter and verse text with an image string.
 */
package com.cyvelio.versebox.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VerseImage: Serializable {
    @SerializedName("chapter")
    @Expose
    var chapter: String = ""

    /**
     * Fields missing from the JSON keep the empty-string default.
     */
    @SerializedName("image")
    @Expose
    var image: String = ""

    @SerializedName("verse")
    @Expose
    var verse: String = ""

}
