/*
 * Builds and holds, per Context, the SDK's object graph. Partner credentials and the environment
 * are read from app resources, shared preferences or a bundled JSON asset, and feed a
 * WixiSessionManager. That manager, together with a MainNetworkTransport, configures a Retrofit
 * WixiApi, which a WixiApiConsumer wraps. Every dependency is a lazy property, so nothing is read
 * or built until first use, and each is built at most once per WixiProviders instance. The
 * companion object adds a factory and helpers that return new fixed-size or scheduled thread
 * pools.
 */
package ai.milera.sdk.provider

import ai.milera.sdk.api.MainNetworkTransport
import ai.milera.sdk.api.PartnerInfo
import ai.milera.sdk.api.WixiApi
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.api.WixiSdkJson
import ai.milera.sdk.api.WixiSessionManager
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiLogger
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson

import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Shared preferences and system services are fetched through the applicationContext of the given
 * Context, while the resource lookups in readEnvironment and readPartnerInfo use the context
 * itself.
 */
class
  WixiProviders(
    val context: Context
  )
{
  private fun
    provideConnectivityManager()
    : ConnectivityManager
  {
    // Called only from the networkTransport initializer, so this lookup runs once per instance.
    return context.applicationContext.getSystemService(
      Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager
  }

  private fun
    readEnvironment(context: Context)
    : String?
  {
    // Any exception during the lookup is logged and turned into null, so a bad environment value
    // never stops sessionManager from being built.
    return try {
      // If the resource is absent, getIdentifier returns 0 and the environment comes from the
      // "ai.milera.sdk" shared preferences (where the host app stores the partner info), else null.
      val strKey: String = "ai.milera.sdk_environment"
      // The resource is resolved by name at runtime, so the host app can define this string
      // without the SDK referencing it at compile time.
      val key: Int = context.resources.getIdentifier(
        strKey,
        "string",
        context.packageName
      )
      if (key != 0) {
        context.getString(key)
      } else {
        context.getSharedPreferences("ai.milera.sdk", Context.MODE_PRIVATE).getString("environment", null)
      }
    } catch (e: Exception) {
      SdkLogs.e("WixiProviders", "encountered exception", exception = e)
      null
    }
  }

  private fun
    readPartnerInfo(context: Context)
    : PartnerInfo
  {
    // Lookup order is string resources, then the "ai.milera.sdk" shared preferences, then the
    // wixi_sdk.json asset, then an empty PartnerInfo. The first source with all four required
    // fields wins.
    val partnerAppSecret: String = run {
      // Each of the five fields uses the same pattern: look up a string resource by name in the
      // host package, or yield an empty string when it does not exist, so that emptiness means
      // "not provided".
      val strKey: String = "ai.milera.sdk_partnerAppSecret"
      val key: Int = context.resources.getIdentifier(
        strKey,
        "string",
        context.packageName
      )
      if (key != 0) {
        context.getString(key)
      } else {
        ""
      }
    }

    val partnerId: String = run {
      val strKey: String = "ai.milera.sdk_partnerId"
      val key: Int = context.resources.getIdentifier(
        strKey,
        "string",
        context.packageName
      )
      if (key != 0) {
        context.getString(key)
      } else {
        ""
      }
    }

    val partnerSecret: String = run {
      val strKey: String = "ai.milera.sdk_partnerSecret"
      val key: Int = context.resources.getIdentifier(
        strKey,
        "string",
        context.packageName
      )
      if (key != 0) {
        context.getString(key)
      } else {
        ""
      }
    }

    val partnerAppId: String = run {
      val strKey: String = "ai.milera.sdk_partnerAppId"
      val key: Int = context.resources.getIdentifier(
        strKey,
        "string",
        context.packageName
      )
      if (key != 0) {
        context.getString(key)
      } else {
        ""
      }
    }

    val partnerPlatformId: String = run {
      val strKey: String = "ai.milera.sdk_partnerPlatformId"
      val key: Int = context.resources.getIdentifier(
        strKey,
        "string",
        context.packageName
      )
      if (key != 0) {
        context.getString(key)
      } else {
        ""
      }
    }

    // Only four fields decide acceptance, while a blank platform id only produces a log line.
    // Sources are never mixed. For example, if partnerAppSecret is missing from resources but the
    // other three are present, all resource values are dropped and the preferences are checked as
    // a whole.
    if (partnerAppSecret.isNotEmpty() &&
      partnerId.isNotEmpty() &&
      partnerSecret.isNotBlank() &&
      partnerAppId.isNotBlank()
    ) {
      if (partnerPlatformId.isBlank()) {
        SdkLogs.s(
          "WixiProviders",
          "Wixi partner platform id not included in Resources"
        )
      }
      return PartnerInfo(
        partnerId,
        partnerSecret,
        partnerAppId,
        partnerAppSecret,
        partnerPlatformId
      )
    }

    /* partner info was not in resources, check shared preferences */
    val prefs = this.context.getSharedPreferences("ai.milera.sdk", Context.MODE_PRIVATE)
    // The empty-string defaults turn absent keys into "", so the same emptiness checks apply here
    // as for resources.
    val pPartnerAppSecret: String =
      prefs.getString("partnerAppSecret", "")!!
    val pPartnerId: String =
      prefs.getString("partnerId", "")!!
    val pPartnerSecret: String =
      prefs.getString("partnerSecret", "")!!
    val pPartnerAppId: String =
      prefs.getString("partnerAppId", "")!!
    val pPartnerPlatformId: String =
      prefs.getString("partnerPlatformId", "")!!

    if (pPartnerAppSecret.isNotEmpty() &&
      pPartnerId.isNotEmpty() &&
      pPartnerSecret.isNotBlank() &&
      pPartnerAppId.isNotBlank()
    ) {
      if (pPartnerPlatformId.isBlank()) {
        SdkLogs.s(
          "WixiProviders",
          "Wixi partner platform id not included in Shared " +
            "Preferences"
        )
      }
      return PartnerInfo(
        pPartnerId,
        pPartnerSecret,
        pPartnerAppId,
        pPartnerAppSecret,
        pPartnerPlatformId
      )
    }

    // The asset's PartnerInfo is returned as parsed whenever the object is present, and only its
    // platform id is inspected, for logging. A missing asset or unparsable JSON throws here and
    // falls through to the empty default.
    try {
      val inputStream: InputStream = context
        .applicationContext
        .assets
        .open("wixi_sdk.json")
      val reader: InputStreamReader = InputStreamReader(inputStream)
      val wixiSdkJson: WixiSdkJson = Gson().fromJson(
        reader,
        WixiSdkJson::class.java
      )

      if (wixiSdkJson.partnerInfo != null &&
        wixiSdkJson.partnerInfo!!.partnerPlatformId.isBlank()
      ) {
        SdkLogs.s(
          "WixiProviders",
          "Wixi partner platform id not included in Assets"
        )
      }

      if (wixiSdkJson.partnerInfo != null) {
        return wixiSdkJson.partnerInfo!!
      }
    } catch (e: Exception) {
      /* fall back to empty partner info */
    }

    /* partner info was not in resources, assets, or sharedPreferences */
    SdkLogs.s(
      "WixiProviders",
      "did not find partner info in assets"
    )
    // A default-constructed PartnerInfo is the last resort, so this method always returns a value.
    return PartnerInfo()
  }

  private fun provideUiHandler(): Handler = Handler(Looper.getMainLooper())

  private fun provideLogger(): WixiLogger = WixiLogger.getInstance()

  // The lazy properties below form a chain. wixiApiConsumer needs wixiJsonApi, which needs
  // sessionManager and networkTransport, and these need partnerInfo, environment and both
  // preference files. The first access of any property builds only the pieces it depends on.
  private val uiHandler: Handler by lazy(::provideUiHandler)
  private val environment: String? by lazy {
    readEnvironment(context = context)
  }
  private val appPropSharedPreferences: SharedPreferences by lazy {
    context.applicationContext.getSharedPreferences(
      "app_properties_prefs",
      Context.MODE_PRIVATE
    )
  }
  private val wixiSharedPreferences: SharedPreferences by lazy {
    context.applicationContext.getSharedPreferences(
      "wixi_prefs",
      Context.MODE_PRIVATE
    )
  }
  // The base URL comes from the session manager's endpoint, so partner info and environment are
  // resolved before Retrofit is built. The OkHttp client comes from the transport.
  private val wixiJsonApi: WixiApi by lazy {
    val retrofit: Retrofit = Retrofit.Builder()
      .baseUrl(sessionManager.endpoint)
      .client(networkTransport.getApiOkHttpClient())
      .addConverterFactory(GsonConverterFactory.create())
      .build()
    retrofit.create(WixiApi::class.java)
  }

  private val sessionManager: WixiSessionManager by lazy {
    WixiSessionManager(
      prefs = wixiSharedPreferences,
      appPropPrefs = appPropSharedPreferences,
      partnerInfo = partnerInfo,
      env = environment
    )
  }

  val networkTransport: WixiNetworkTransport by lazy {
    MainNetworkTransport(
      connectivityManager = provideConnectivityManager(),
      sessionManager = sessionManager
    )
  }
  // Returns the same main-looper Handler as uiHandler, so callbacks posted to it run on the UI
  // thread.
  val clientNotifier: Handler by lazy {
    uiHandler
  }
  val partnerInfo: PartnerInfo by lazy {
    readPartnerInfo(context = context)
  }
  val logger: WixiLogger by lazy(::provideLogger)
  val wixiApiConsumer: WixiApiConsumer by lazy {
    WixiApiConsumer(
      wixiJsonApi,
      networkTransport,
      sessionManager,
      logger,
      context
    )
  }

  companion object {
    private const val DEFAULT_POOL_SIZE: Int = 16

    /**
     * Calls the constructor directly, so each call yields a separate instance with its own lazily
     * built graph.
     */
    fun
      provide(
        context: Context
      )
      : WixiProviders
    {
      return WixiProviders(
        context =
          context
      )
    }

    /**
     * A fixed pool of one thread runs submitted tasks one at a time, in submission order.
     */
    fun
      provideSingleThreadPool()
      : ExecutorService
    {
      return provideThreadPool(
        poolSize =
          1
      )
    }

    /**
     * Every pool helper creates a new executor on each call and keeps no reference to it, so the
     * caller owns its shutdown.
     */
    fun
      provideThreadPool(
        poolSize: Int = DEFAULT_POOL_SIZE
      )
      : ExecutorService
    {
      return Executors.newFixedThreadPool(
        poolSize
      )
    }

    fun
      provideScheduledThreadPool(
        poolSize: Int = DEFAULT_POOL_SIZE
      )
      : ScheduledExecutorService
    {
      return Executors.newScheduledThreadPool(
        poolSize
      )
    }

    /**
     * The no-argument overloads pass DEFAULT_POOL_SIZE explicitly, which gives 16 threads.
     */
    fun
      provideScheduledThreadPool()
      : ScheduledExecutorService
    {
      return provideScheduledThreadPool(
        poolSize =
          DEFAULT_POOL_SIZE
      )
    }

    fun
      provideThreadPool()
      : ExecutorService
    {
      return provideThreadPool(
        poolSize =
          DEFAULT_POOL_SIZE
      )
    }
  }
}
