/*
 * Wraps the asynchronous router operations of GatewayInteraction so an app can log in to a
 * gateway, read its Wi-Fi band settings and change them, with every outcome delivered on the
 * Android main thread. Each public method starts one GatewayInteraction operation with a
 * WixiConfigResponseCallback. It turns onSuccess, onError or an exception thrown while starting
 * into a true/false call on the caller's callback, posted through the shared main-looper handler.
 * Login has two steps: after the credential login succeeds, getWifiDetails reads SSIDs and
 * passphrases and pushes them into the gateway found through the cached router IP, and only then
 * is login reported. The other methods act on whatever router state the GatewayInteraction
 * singleton currently holds.
 */
package ai.milera.sdk.wixicore

import ai.milera.sdk.discovery.utils.SDKGlobal
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.gi.GatewayInteraction
import ai.milera.sdk.gi.model.RouterAction
import ai.milera.sdk.gi.model.RouterParameters
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse
import ai.milera.sdk.gi.model.response.config.WixiConfigResponseCallback
import ai.milera.sdk.gi.utils.GILocalStorage
import ai.milera.sdk.managementhub.WixiItemManager
import android.os.Handler
import android.os.Looper

/**
 * The private constructor makes the lazily built companion instance the only way to get this
 * object, so all callers share one handler and one path into the GatewayInteraction singleton.
 */
class WixiGatewayInteraction private constructor() {

  /**
   * Kotlin's default lazy delegate is synchronized, so several threads reading instance for the
   * first time at once still get the same single object.
   */
  companion object {

    // Static Variable to store a new instance of class WixiGatewayInteraction
    val instance: WixiGatewayInteraction by lazy {
      WixiGatewayInteraction()
    }
  }

  /**
   * Bound to the main looper, so every callback posted below runs on the UI thread whatever thread
   * GatewayInteraction reports on. It is created on first use and is internal, so other code in
   * the module can post through the same queue.
   */
  internal val handler: Handler by lazy {
    Handler(Looper.getMainLooper())
  }

  /**
   * This method will be used to log in to the gateway with auth.
   * Upon success, the SDK fetches and provides wifi details too.
   *
   * @param adminName - the admin name of the router
   * @param adminPassword - the admin password of the router
   * @param loginToRouterCompleted - callback to be invoked post login success or failure.
   * Upon success, it would return the updated instance of WixiGateway too.
   */
  fun loginToRouter(
    adminName: String,
    adminPassword: String,
    loginToRouterCompleted: LoginToRouterCompletedCallback
  ) {

    // The catch only covers exceptions thrown while getting the instance, storing credentials or
    // starting login. Outcomes that arrive later come through onSuccess or onError, and each path
    // ends in a posted onLoginCompleted call.
    try {
      val routerInteractionInstance = GatewayInteraction.getInstance()
      // login takes no credentials itself, so they must be stored on the shared GatewayInteraction
      // before login is started.
      routerInteractionInstance.setRouterCreds(adminName, adminPassword)

      routerInteractionInstance.login(object : WixiConfigResponseCallback {
        override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
          SdkLogs.s("GI", "Login step 1 success")

          // Step 2 only runs after step 1 succeeds. getWifiDetails already posts its result to the
          // main thread and this callback posts again, so the caller's onLoginCompleted runs one
          // extra turn of the main loop later.
          val wifiBandDetailsCallback = object : WiFiBandDetailsCallback {
            override fun onWiFiDetailsFetchComplete(success: Boolean, gateway: WixiGateway?) {
              // success is true only when getWifiDetails found a gateway for the cached IP and the
              // update returned one. When it is false, login is reported as failed even though
              // step 1 succeeded, the gateway is not passed on, and the stored credentials are
              // kept, unlike in onError.
              if (success) {
                SdkLogs.s("GI","Login step 2 success")
                handler.post(
                  object : Runnable {
                    override fun run() {
                      loginToRouterCompleted.onLoginCompleted(
                        true,
                        gateway
                      )
                    }
                  }
                )
              } else {
                SdkLogs.s("GI","Login step 2 failure")
                handler.post(
                  object : Runnable {
                    override fun run() {
                      loginToRouterCompleted.onLoginCompleted(false)
                    }
                  }
                )
              }
            }
          }
          getWifiDetails(wifiBandDetailsCallback)
        }

        // A rejected login clears the stored credentials, so the next call to loginToRouter starts
        // without the rejected admin name and password.
        override fun onError(wixiConfigResponse: WixiConfigResponse) {
          SdkLogs.s("GI","Login step 1 failure")
          // Reset the credentials provided by the user
          routerInteractionInstance.setRouterCreds(null, null)
          handler.post(
            object : Runnable {
              override fun run() {
                loginToRouterCompleted.onLoginCompleted(false)
              }
            }
          )
        }
      }
      )
    } catch (ex: Exception) {
      // An exception thrown while starting login is logged and turned into a plain failure on the
      // main thread. Credentials set before the throw are not cleared on this path.
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "Router Login Failed: Login not possible for Unsupported Routers")
      handler.post(
        object : Runnable {
          override fun run() {
            loginToRouterCompleted.onLoginCompleted(false)
          }
        }
      )
    }
  }

  /**
   * This method is used to fetch the wifi details for both 2.4G and 5G for an already logged in
   * gateway.
   *
   * @param callback contains the wifi details for both 2.4G and 5G.
   */
  internal fun getWifiDetails(callback: WiFiBandDetailsCallback) {

    // This is a var captured by the callback objects below, so the compiler cannot smart-cast it.
    // That is why each use goes through ?.let, even though it is always assigned just before.
    var wixiGatewayDetails: WixiGatewayDetails? = null
    // The router IP comes from the shared key-value cache under the router_ip key name. If nothing
    // is cached, gateway stays null, no update happens, and success can never be reported.
    val gatewayIp = GILocalStorage.GIGlobalKeyValueCache
      .get(RouterParameters.router_ip.name)

    val gateway = if (gatewayIp != null) {
      // The IP-to-gateway map lookup can also return null, with the same effect as a missing IP.
      SDKGlobal.getFromGatewayIpMap(gatewayIp)
    }
    else {
      null
    }

    try {
      GatewayInteraction.getInstance()
        .getSSIDAndPassphrase(
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              // Each field is read from the response's KV map by key name. A key that is missing
              // leaves that field null in the details object.
              val wifi24GSSID = wixiConfigResponse.KV[RouterParameters.wifi_24g_ssid.name]
              val wifi24GPassphrase = wixiConfigResponse.KV[RouterParameters.wifi_24g_passphrase.name]
              val wifi5GSSID = wixiConfigResponse.KV[RouterParameters.wifi_5g_ssid.name]
              val wifi5GPassphrase = wixiConfigResponse.KV[RouterParameters.wifi_5g_passphrase.name]
              wixiGatewayDetails = WixiGatewayDetails(wifi24GSSID, wifi24GPassphrase, wifi5GSSID, wifi5GPassphrase)

              // Success is reported only when a gateway was resolved for the cached IP and
              // updateWixiGateway returned a non-null result. Both are needed to hand back the
              // updated gateway.
              val updatedGateway = wixiGatewayDetails?.let { details -> gateway?.let { WixiItemManager.updateWixiGateway(it, details) } }
              // The result is posted even when updatedGateway is null. In that case the callback
              // receives false and null, even though the fetch itself succeeded.
              handler.post(
                object : Runnable {
                  override fun run() {
                    callback.onWiFiDetailsFetchComplete(updatedGateway != null, updatedGateway)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              // A failed fetch still builds an all-null details object and passes it to
              // updateWixiGateway whenever a gateway was found. The gateway that comes back is
              // handed to the callback, but success is always false here.
              wixiGatewayDetails = WixiGatewayDetails()
              val updatedGateway = wixiGatewayDetails?.let { details -> gateway?.let { WixiItemManager.updateWixiGateway(it, details) } }
              handler.post(
                object : Runnable {
                  override fun run() {
                    callback.onWiFiDetailsFetchComplete(false, updatedGateway)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      SdkLogs.e("GI", "encountered exception", ex)
      // An exception thrown while starting the fetch is handled like onError: the same all-null
      // update when a gateway exists, then a false result on the main thread.
      wixiGatewayDetails = WixiGatewayDetails()
      val updatedGateway = wixiGatewayDetails?.let { details -> gateway?.let { WixiItemManager.updateWixiGateway(it, details) } }
      handler.post(
        object : Runnable {
          override fun run() {
            callback.onWiFiDetailsFetchComplete(false, updatedGateway)
          }
        }
      )
    }
  }

  /**
   * This changes the password of the logged in router
   * @param newPassword - the new admin password.
   * @param changeWiFiDetailsCallback - callback to be invoked post password change success or
   * failure.
   */
  fun setAdminPassword(
    newPassword: String,
    changeWiFiDetailsCallback: ChangeWiFiDetailsCallback
  ) {

    // The new password is passed unchanged to changeAdminPassword, with no checks here. An empty
    // string is forwarded as it is.
    try {
      GatewayInteraction.getInstance()
        .changeAdminPassword(
          newPassword,
          object : WixiConfigResponseCallback {
            // Only which callback method fires decides the result. The contents of
            // wixiConfigResponse are not examined on either path.
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfAdminPassword(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfAdminPassword(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      // Exceptions thrown while starting the change are logged and reported through the same
      // callback method as onError, so the caller cannot tell the two failures apart.
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "setAdminPassword failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedChangeOfAdminPassword(false)
          }
        }
      )
    }
  }

  /**
   * This method enables the radio for the 2.4 G band
   */
  fun enable24gRadio(changeWiFiDetailsCallback: ChangeWiFiDetailsCallback) {

    // Enabling a radio is a generic executeAction call with a RouterAction value instead of a
    // dedicated method. The outcome goes to onCompletedEnabling24g only.
    try {
      GatewayInteraction.getInstance()
        .executeAction(
          RouterAction.enable_wifi_24g,
          object : WixiConfigResponseCallback {
            // Reports true as soon as the action call reports success. This method does not read
            // the radio state back.
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedEnabling24g(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedEnabling24g(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "enable24gRadio failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedEnabling24g(false)
          }
        }
      )
    }
  }

  /**
   * This method enables the radio for the 5 G band.
   */
  fun enable5gRadio(changeWiFiDetailsCallback: ChangeWiFiDetailsCallback) {

    // Mirrors enable24gRadio with the 5G action, reporting through onCompletedEnabling5g.
    try {
      GatewayInteraction.getInstance()
        .executeAction(
          RouterAction.enable_wifi_5g,
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedEnabling5g(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedEnabling5g(false)
                  }
                }
              )
            }
          }
        )

    } catch (ex: Exception) {
      // Any exception thrown while starting the action is reported as false on the main thread,
      // like onError.
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "enable5gRadio failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedEnabling5g(false)
          }
        }
      )
    }
  }

  /**
   * This method changes the SSID for the 2.4 G band.
   *
   * @param newSsid - New SSID
   */
  fun setSsidFor24g(
    newSsid: String,
    changeWiFiDetailsCallback: ChangeWiFiDetailsCallback
  ) {

    // The new SSID is forwarded unchanged, with no length or emptiness check. The cached gateway
    // details are not refreshed here, so a caller needing updated values must fetch them again.
    try {
      GatewayInteraction.getInstance()
        .change24gSSID(
          newSsid,
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfSSIDFor24g(true)
                  }
                }
              )
            }

            // The response is ignored on failure too. The caller only learns that the 2.4G SSID
            // change did not succeed.
            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfSSIDFor24g(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "setSsidFor24g failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedChangeOfSSIDFor24g(false)
          }
        }
      )
    }
  }

  /**
   * This method changes the SSID for the 5 G band.
   *
   * @param newSsid - New SSID
   */
  fun setSsidFor5g(
    newSsid: String,
    changeWiFiDetailsCallback: ChangeWiFiDetailsCallback
  ) {

    // Same flow as setSsidFor24g, using change5gSSID and onCompletedChangeOfSSIDFor5g.
    try {
      GatewayInteraction.getInstance()
        .change5gSSID(
          newSsid,
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfSSIDFor5g(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfSSIDFor5g(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "setSsidFor5g failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedChangeOfSSIDFor5g(false)
          }
        }
      )
    }
  }

  /**
   * This method changes passphrase for the 2.4 G band.
   *
   * @param newPassphrase - new password
   */
  fun setPassphraseFor24g(
    newPassphrase: String,
    changeWiFiDetailsCallback: ChangeWiFiDetailsCallback
  ) {

    // The passphrase is passed to change24gPassphrase unchanged. Only the success flag reaches the
    // caller, and the gateway details are not updated.
    try {
      GatewayInteraction.getInstance()
        .change24gPassphrase(
          newPassphrase,
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfPassphraseFor24g(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfPassphraseFor24g(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "setPassphraseFor24g failed")
      // Exceptions thrown while starting the request are reported like onError, as false on the
      // main thread.
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedChangeOfPassphraseFor24g(false)
          }
        }
      )
    }
  }

  /**
   * This method changes passphrase for the 5 G band.
   *
   * @param newPassphrase - new password
   */
  fun setPassphraseFor5g(
    newPassphrase: String,
    changeWiFiDetailsCallback: ChangeWiFiDetailsCallback
  ) {

    // Same flow as setPassphraseFor24g, using change5gPassphrase and the 5G callback method.
    try {
      GatewayInteraction.getInstance()
        .change5gPassphrase(
          newPassphrase,
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfPassphraseFor5g(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedChangeOfPassphraseFor5g(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "setPassphraseFor5g failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedChangeOfPassphraseFor5g(false)
          }
        }
      )
    }
  }

  /**
   * This method enables auto channel for 2.4 G band.
   */
  fun enableAutoChannelFor24g(changeWiFiDetailsCallback: ChangeWiFiDetailsCallback) {

    // Auto channel is set through executeAction with the set_wifi_24g_auto action. The outcome
    // goes to onCompletedEnablingAutoChannelFor24g.
    try {
      GatewayInteraction.getInstance()
        .executeAction(
          RouterAction.set_wifi_24g_auto,
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedEnablingAutoChannelFor24g(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedEnablingAutoChannelFor24g(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "enableAutoChannelFor24g failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedEnablingAutoChannelFor24g(false)
          }
        }
      )
    }
  }

  /**
   * This method enables auto channel for 5 G band.
   */
  fun enableAutoChannelFor5g(changeWiFiDetailsCallback: ChangeWiFiDetailsCallback) {

    // Same as enableAutoChannelFor24g, using set_wifi_5g_auto and the 5G callback method.
    try {
      GatewayInteraction.getInstance()
        .executeAction(
          RouterAction.set_wifi_5g_auto,
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedEnablingAutoChannelFor5g(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedEnablingAutoChannelFor5g(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "enableAutoChannelFor5g failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedEnablingAutoChannelFor5g(false)
          }
        }
      )
    }
  }

  /**
   * This method reboots the logged in router
   */
  fun rebootRouter(changeWiFiDetailsCallback: ChangeWiFiDetailsCallback) {

    // Calls reboot with no arguments. Success means only that the reboot call reported success
    // through its callback.
    try {
      GatewayInteraction.getInstance()
        .reboot(
          object : WixiConfigResponseCallback {
            override fun onSuccess(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedReboot(true)
                  }
                }
              )
            }

            override fun onError(wixiConfigResponse: WixiConfigResponse) {
              handler.post(
                object : Runnable {
                  override fun run() {
                    changeWiFiDetailsCallback.onCompletedReboot(false)
                  }
                }
              )
            }
          }
        )
    } catch (ex: Exception) {
      // Exceptions thrown while starting the reboot are logged and reported as false on the main
      // thread.
      SdkLogs.e("GI", "encountered exception", ex)
      SdkLogs.s("GI", "rebootRouter failed")
      handler.post(
        object : Runnable {
          override fun run() {
            changeWiFiDetailsCallback.onCompletedReboot(false)
          }
        }
      )
    }
  }

  // Callbacks for Login to router
  interface LoginToRouterCompletedCallback {
    /**
     * The default empty body lets an implementer skip this method. The default null gateway lets
     * failure paths call it with just the success flag.
     */
    fun onLoginCompleted(success: Boolean, gateway: WixiGateway? = null) {}
  }

  /*
   This class contains the gateway details which are
   fetched by the SDK for both - 2.4G and 5G bands.
  */
  inner class WixiGatewayDetails(
    var ssid24g: String? = null,
    var passphrase24g: String? = null,
    var ssid5g: String? = null,
    var passphrase5g: String? = null
  )

  // Callback to transfer SSID and Passphrase details.
  internal interface WiFiBandDetailsCallback {
    /**
     * success is true only when the fetch succeeded and a gateway was resolved and updated.
     * gateway can be non-null even when success is false.
     */
    fun onWiFiDetailsFetchComplete(success: Boolean, gateway: WixiGateway?)
  }

  // Callbacks for Change Wifi Details
  interface ChangeWiFiDetailsCallback {
    /**
     * None of the ten methods has a default body, so every implementer must override all of them
     * even if it calls only one operation. Each operation above reports through exactly one of
     * them.
     */
    fun onCompletedChangeOfAdminPassword(success: Boolean)
    fun onCompletedChangeOfSSIDFor24g(success: Boolean)
    fun onCompletedChangeOfPassphraseFor24g(success: Boolean)
    fun onCompletedChangeOfSSIDFor5g(success: Boolean)
    fun onCompletedChangeOfPassphraseFor5g(success: Boolean)
    fun onCompletedEnabling24g(success: Boolean)
    fun onCompletedEnabling5g(success: Boolean)
    fun onCompletedEnablingAutoChannelFor24g(success: Boolean)
    fun onCompletedEnablingAutoChannelFor5g(success: Boolean)
    fun onCompletedReboot(success: Boolean)
  }
}
