package ai.milera.sdk.api

import ai.milera.sdk.discovery.utils.SdkLogs
import android.content.SharedPreferences
import okhttp3.Interceptor

/**
 * The SDK's session manager; its interceptor writes each API request and the status of its
 * response to the SDK log.
 */
class WixiSessionManager(
    prefs: SharedPreferences,
    appPropPrefs: SharedPreferences,
    partnerInfo: PartnerInfo,
    env: String?
) : BaseSessionManager(prefs, appPropPrefs, partnerInfo, env) {

    override fun constructLoggingInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        SdkLogs.s(TAG, "--> ${request.method()} ${request.url()}")
        val started = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - started) / 1_000_000
        SdkLogs.s(TAG, "<-- ${response.code()} ${request.url()} (${tookMs}ms)")
        response
    }

    companion object {
        private const val TAG = "WixiApi"
    }
}
