package com.cyvelio.versebox.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the APIService on the server's base URL. The address is a setting: the system property
 * versebox.baseUrl, by default the stand-in server (stubs/server) on this machine. Callbacks run on
 * the main thread, where the callers touch their views.
 */
object ApiUtils {
    const val BASE_URL_PROPERTY = "versebox.baseUrl"

    /**
     * Builds a new Retrofit on every call and reads the property each time, so a changed address
     * applies to the next service built.
     */
    fun getAPIService(): APIService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8089/")!!)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(APIService::class.java)
    }
}
