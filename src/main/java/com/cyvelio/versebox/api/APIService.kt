/*
 * Declares the Retrofit endpoints the app calls, each returning a lazy Call that the caller must
 * enqueue or execute. The two POST methods send form-encoded fields, and the three GET methods
 * send query parameters.
 */
package com.cyvelio.versebox.api

import com.cyvelio.versebox.imageEditor.ImageFromWebResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface APIService {

    @FormUrlEncoded
    @POST("get_verse_emotion.php")
    fun getVerseByEmotion(@Field("language") language: String,
                          @Field("category") category: String) : Call<VerseImageResponse>

    /**
     * This returns the same response type as the verse lookups, so callers read status and
     * statusMessage to judge success.
     */
    @FormUrlEncoded
    @POST("add_messages.php")
    fun submitMessage(@Field("language") language: String,
                      @Field("name") name: String,
                      @Field("place") place: String,
                      @Field("email") email: String,
                      @Field("message") message: String,
                      @Field("type") type: String,
                      @Field("verseId") verseId: String) : Call<VerseImageResponse>

    /**
     * This path sits under bible/, unlike the root-level get_images.php used by getImages.
     */
    @GET("bible/get_images.php")
    fun getVerseImages(@Query("language") language: String) : Call<VerseImageResponse>

    /**
     * The date string is sent unchanged, so the caller sets its format.
     */
    @GET("get_daily_verse_for_you.php")
    fun getVerseImagesHome(@Query("language") language: String, @Query("date") date: String) : Call<DailyVerseResponse>

    @GET("get_images.php")
    fun getImages(@Query("category") category: String) : Call<ImageFromWebResponse>

}
