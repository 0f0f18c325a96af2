/*
 * Gson-mapped body of the daily-verse request, carrying a status pair, the verse of the day and a
 * list of VerseImage entries.
 */
package com.cyvelio.versebox.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DailyVerseResponse: Serializable {
    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("status_message")
    @Expose
    var statusMessage: String = ""

    @SerializedName("verse_of_the_day")
    @Expose
    var verseOfTheDay: String = ""

    /**
     * Gson leaves this null when the key is absent, so callers must null-check it.
     */
    @SerializedName("data")
    @Expose
    var data: MutableList<VerseImage>? = null

}
