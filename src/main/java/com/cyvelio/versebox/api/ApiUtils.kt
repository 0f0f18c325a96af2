package com.cyvelio.versebox.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the APIService on the server's base URL. The address is a setting: the system property
 * versebox.baseUrl, by default the stand-in server (stubs/server) on this machine.
 */
object ApiUtils {
    const val BASE_URL_PROPERTY = "versebox.baseUrl"

    fun getAPIService(): APIService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8089/")!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(APIService::class.java)
    }
}
