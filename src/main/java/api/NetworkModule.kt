/*
 * Builds one Retrofit instance on first use and makes each of the three services from it lazily.
 * Its client copies ApiClient's shared client and puts an interceptor first, which rewrites each
 * request's scheme, host and port from a system property and adds the stored device token, so the
 * fixed base URL given to Retrofit only shapes the paths.
 */
package api

import app.net.ApiClient
import app.ui.AppStateHub
import core.AppCore
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The modules' Retrofit services. Requests go to the server named by the system property
 * api.base.url (read per request, as app.net.ApiClient does) and carry the device token.
 */
object NetworkModule {

    val retrofit: Retrofit by lazy {
        val client = ApiClient.client.newBuilder().apply { interceptors().add(0, Interceptor { chain ->
            val base = System.getProperty("api.base.url", "https://api.example").toHttpUrl()
            val request = chain.request()
            // Only scheme, host and port come from the property; the request's path and query
            // stay, so any path in the property is dropped.
            val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            // A missing token goes out as an empty token header.
            val token = AppStateHub.getInstance(AppCore.getContext()).getString2("device_token") ?: ""
            chain.proceed(request.newBuilder().url(url).header("token", token).build())
        }) }.build()
        Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmField
    val apiService: Lazy<ApiService> = lazy { retrofit.create(ApiService::class.java) }

    @JvmField
    val mryyApi: Lazy<MryyApi> = lazy { retrofit.create(MryyApi::class.java) }

    @JvmField
    val tqaApi: Lazy<TqaApi> = lazy { retrofit.create(TqaApi::class.java) }
}
