/*
 * Holds the session state that API requests need. It picks an environment from an optional key, or
 * from the partner id, and derives the HTTPS endpoint and certificate pins from it. It also makes
 * a random go ID for each instance. Enrollment credentials are cached in fields and saved to
 * shared preferences; the getters read the cache first and fall back to preferences. A JWT is read
 * lazily from the host app's properties JSON, and discovery and health IDs are created on demand
 * and tracked on stacks. setHeaders and certificatePinner pass this state to an OkHttp client, and
 * subclasses supply the logging interceptor.
 */
package ai.milera.sdk.api

import ai.milera.sdk.discovery.utils.SdkLogs
import android.content.SharedPreferences
import java.util.Stack
import java.util.UUID
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * [BaseSessionManager] Base class that handles session-related info
 *
 * @param wixiSharedPreferences Shared Preferences for the WIXI SDK
 * @param appPropSharedPreferences App Properties Shared Preferences from Host App
 * @param partnerInfo [PartnerInfo] object describing the partner
 * @param environmentKey Environment Key for the WIXI SDK
 */
abstract class BaseSessionManager(
    private val wixiSharedPreferences: SharedPreferences,
    private val appPropSharedPreferences: SharedPreferences,
    val partnerInfo: PartnerInfo,
    environmentKey: String?
) {
    /**
     * Builds the logging interceptor for API Requests and Responses
     */
    abstract fun constructLoggingInterceptor(): Interceptor

    /**
     * These constants are shared by all instances, and defaultEnv is the only code that reads the
     * partner ids.
     */
    companion object {
        private const val verizonPartnerId = "verizon"
        private const val attProTechPartnerId = "attprotech"
        private const val renratroPartnerId = "renratro"
        private const val id8PartnerId = "id8"
        private const val verizonTechCoachPartnerId = "verizontechcoach"

        /**
         * setHeaders sends these two values on every request, whether or not the session is
         * authenticated.
         */
        private var userAgent: String = "Wixi SDK Android 2.20.2 release"
        private var sdkVersion: String = "2.20.2"

        /**
         * An environment key found in this map selects its environment directly; a null key or a
         * key not in the map falls through to defaultEnv in init.
         */
        private val environmentKeys: Map<String, WixiEnvironment> =
            mapOf(
                "f89b206c524811e8a646dac000236451" to WixiEnvironment.CatalinaTst,
                "99a9440e94d24309aa4037adb8e01bd4" to WixiEnvironment.CatalinaDev,
                "a4307e6c62f24799b5abe632fad37fa5" to WixiEnvironment.CatalinaQa,
                "9aaa7f5c7a574f05a08f5bd1833d183f" to WixiEnvironment.CatalinaStg,
                "a6eda62c58784a56bc9cf85c2ba1d470" to WixiEnvironment.CatalinaProd,
                "5b5ec09a2e854759ae1bbaa4c49b9c32" to WixiEnvironment.RenratroProd,
                "d10907655d5f4c2cbc4a925c6af6c436" to WixiEnvironment.RenratroDev,
                "d32cd98c46b311e9a6f506bbe9c50a86" to WixiEnvironment.RenratroQa,
                "u37cd11e56f872g8t4s782ggw7r60c42" to WixiEnvironment.RenratroStaging
            )
    }

    private val partnerId: String
    private val environment: WixiEnvironment
    /**
     * This is the host without a scheme, and it serves both as the base of endpoint and as the
     * host pattern for certificate pinning.
     */
    private val baseUrl: String
    val endpoint: String
    /**
     * A new instance gets a new go ID, and it is sent as X-WXGoID only while isAuthed is true.
     */
    val goId: String
    private var discoveryId: String? = null
    private var advancedDiscoveryId: String? = null
    private var healthId: String? = null

    /**
     * A null value here means the value has not been loaded yet, so a getter keeps reading
     * preferences for as long as the stored key is missing.
     */
    private var clientId: String? = null
    private var authToken: String? = null
    private var jwtToken: String? = null

    private val discoveryIdStack = Stack<String>()
    private val healthIdStack = Stack<String>()

    init {
        partnerId = partnerInfo.partnerId
        // partnerId must be assigned before this line because defaultEnv reads that field; for
        // example, a null key with partner id "id8" resolves to RenratroProd.
        environment = environmentKey?.let { environmentKeys[it] } ?: defaultEnv()
        baseUrl = environment.url
        endpoint = "https://$baseUrl"
        goId = UUID.randomUUID().toString()

        SdkLogs.s("SessionManager", endpoint)
    }

    @Synchronized
    fun saveSession(enrollment: Enrollment) {
        // The in-memory cache is updated at once, while apply writes preferences asynchronously;
        // jwtToken is not changed.
        clientId = enrollment.clientId
        authToken = enrollment.authToken

        val editor = wixiSharedPreferences.edit()
        // The two production environments use bare keys, and every other environment adds its
        // string form as a suffix, such as "clientId.<env>", so each environment keeps its own
        // credentials.
        if (environment == WixiEnvironment.CatalinaProd || environment == WixiEnvironment.RenratroProd) {
            editor.putString("clientId", enrollment.clientId)
            editor.putString("authToken", enrollment.authToken)
        } else {
            editor.putString("clientId.$environment", enrollment.clientId)
            editor.putString("authToken.$environment", enrollment.authToken)
        }
        editor.apply()
    }

    /**
     * Removes the stored [clientId] and [authToken] from [wixiSharedPreferences],
     * clears the cached tokens and cancels the current discovery and health sessions.
     */
    @Synchronized
    fun destroySession() {
        // This uses the same key scheme as saveSession, so only the current environment's stored
        // credentials are removed.
        val editor = wixiSharedPreferences.edit()
        if (environment == WixiEnvironment.CatalinaProd || environment == WixiEnvironment.RenratroProd) {
            editor.remove("clientId")
            editor.remove("authToken")
        } else {
            editor.remove("clientId.$environment")
            editor.remove("authToken.$environment")
        }
        editor.apply()

        clientId = null
        authToken = null
        // Clearing the cached JWT makes the next getJwtToken call read the app properties again.
        jwtToken = null
        // Each cancel call pops at most one stacked ID; passing false leaves advancedDiscoveryId
        // unchanged.
        cancelDiscoverySession(false)
        cancelHealthSession()
    }

    fun getPingEndpoint(): String {
        return "$endpoint/ping"
    }

    fun isAuthed(): Boolean {
        // This may trigger a lazy load from preferences, and an empty stored token counts as not
        // authenticated.
        return !getAuthToken().isNullOrEmpty()
    }

    fun getClientId(): String? {
        if (this.clientId != null) return this.clientId

        val clientId: String? =
            if (environment == WixiEnvironment.CatalinaProd || environment == WixiEnvironment.RenratroProd)
                wixiSharedPreferences.getString("clientId", null)
            else
                wixiSharedPreferences.getString("clientId.$environment", null)

        this.clientId = clientId
        return clientId
    }

    fun getAuthToken(): String? {
        if (this.authToken != null) return this.authToken

        val authToken: String? =
            if (environment == WixiEnvironment.CatalinaProd || environment == WixiEnvironment.RenratroProd)
                wixiSharedPreferences.getString("authToken", null)
            else
                wixiSharedPreferences.getString("authToken.$environment", null)

        this.authToken = authToken
        return authToken
    }

    fun getJwtToken(): String {
        // Once a value is cached, including an empty string, it is returned without re-reading the
        // app properties until destroySession clears it.
        if(this.jwtToken != null) return this.jwtToken.orEmpty()

        try{
            val appProps = appPropSharedPreferences.getString("appProps","")
            if(appProps.isNullOrBlank()){
                SdkLogs.s("SessionManager", "JWT not included in app properties.")
                this.jwtToken = ""
                return this.jwtToken.orEmpty()
            }

            val jsonProps = JSONObject(appProps)
            // optString turns non-string values into text, so a numeric jwt passes this blank
            // check; the get and type check below reject it by throwing.
            val jwtOptional = jsonProps.optString("jwt").takeIf { it.isNotBlank() }

            return if(jwtOptional != null) {
                val jwtValue = jsonProps.get("jwt")
                if(jwtValue !is String){
                    throw JSONException("JWT value not in String format")
                }
                SdkLogs.s("SessionManager", "JWT included in app properties.")
                this.jwtToken = jwtValue
                this.jwtToken.orEmpty()
            } else{
                SdkLogs.s("SessionManager", "JWT not included in app properties.")
                this.jwtToken = ""
                this.jwtToken.orEmpty()
            }
        } catch (ex: JSONException) {
            this.jwtToken = ""
            SdkLogs.s("SessionManager", "JWT not decoded in app properties.")
        }

        return this.jwtToken.orEmpty()
    }

    /**
     * These getters never create IDs; they return null until the matching init method runs.
     */
    fun getDiscoverId(): String? {
        return discoveryId
    }

    fun getAdvancedDiscoveryId(): String?{
        return advancedDiscoveryId
    }

    fun getHealthId(): String? {
        return healthId
    }

    /**
     * Returns the default environment for the given [partnerId]
     */

    private fun defaultEnv(): WixiEnvironment {
        // Every listed partner defaults to RenratroProd; any other partner id gets CatalinaProd.
        return when (partnerId) {
            attProTechPartnerId -> WixiEnvironment.RenratroProd
            renratroPartnerId -> WixiEnvironment.RenratroProd
            id8PartnerId -> WixiEnvironment.RenratroProd
            verizonPartnerId -> WixiEnvironment.RenratroProd
            verizonTechCoachPartnerId -> WixiEnvironment.RenratroProd
            else -> WixiEnvironment.CatalinaProd
        }
    }

    /**
     * Utility function that generates a new discovery ID
     */
    fun initDiscoverySession() {
        // After discoveryId is set this method does nothing, and cancelDiscoverySession does not
        // reset discoveryId.
        if (discoveryId == null) {
            synchronized(discoveryIdStack) {
                val newDiscoveryId = UUID.randomUUID().toString()
                discoveryId = newDiscoveryId
                discoveryIdStack.push(newDiscoveryId)
                // The advanced ID starts equal to the new discovery ID and is changed only by
                // cancelDiscoverySession(true).
                advancedDiscoveryId = newDiscoveryId
            }
            SdkLogs.s("SessionManager", "GoID: $goId DiscoverID: $discoveryId")
        }
    }

    fun cancelDiscoverySession(setAdvanced: Boolean) {
        if (!discoveryIdStack.isEmpty()) {
            // With setAdvanced true, advancedDiscoveryId becomes the ID that is about to be
            // popped; an empty stack changes nothing.
            if(setAdvanced)advancedDiscoveryId = discoveryIdStack.peek()
            discoveryIdStack.pop()
        }
    }

    fun initHealthSession() {
        // As with discovery, healthId stays set, so later calls push nothing.
        if (healthId == null) {
            synchronized(healthIdStack) {
                val newHealthId = UUID.randomUUID().toString()
                healthId = newHealthId
                healthIdStack.push(newHealthId)
            }
            SdkLogs.s("SessionManager", "GoID: $goId HealthID: $healthId")
        }
    }

    fun cancelHealthSession() {
        if (!healthIdStack.isEmpty()) {
            healthIdStack.pop()
        }
    }

    /**
     * Ensures SSL Certs are recognized
     */
    fun certificatePinner(): CertificatePinner {
        // The pins apply only to baseUrl's host, and OkHttp rejects a connection to that host when
        // no certificate in the chain matches one of the hashes.
        return CertificatePinner.Builder()
            .add(baseUrl, *sha256Certs())
            .build()
    }

    /**
     * Sets the Headers of API Request
     */
    fun setHeaders(request: Request): Request {
        val newRequest = request.newBuilder().apply {
            // addHeader appends rather than replaces, so any User-Agent already on the request is
            // kept next to this one.
            addHeader("User-Agent", userAgent)
            addHeader("X-WXSdkVersion", sdkVersion)

            if (isAuthed()) {
                // header() replaces any existing value, and a null client ID leaves the header out
                // even though the request is authenticated.
                getClientId()?.let {
                    header("X-WXClientID", it)
                }

                getAuthToken()?.let {
                    header("X-WXAuthToken", it)
                }

                header("X-WXGoID", goId)
            }
        }.build()
        return newRequest
    }

    private fun sha256Certs(): Array<String> {
        // Each hash gets OkHttp's "sha256/" prefix; for example, "abc" becomes "sha256/abc", and
        // the output keeps the input's order.
        val certHashes: Array<String> = environment.certHashes
        val certs: MutableList<String> = ArrayList(certHashes.size)
        for (hash in certHashes) {
            certs.add("sha256/$hash")
        }
        return certs.toTypedArray()
    }
}
