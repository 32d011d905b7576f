package ai.milera.sdk.discovery.discoveryhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DeviceInspectDirective
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.InspectRequest
import ai.milera.sdk.api.RouterRequest
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.discoveryhub.task.DiscoveryTask
import ai.milera.sdk.discovery.discoveryhub.task.LlmnrAndNetBiosTask
import ai.milera.sdk.discovery.discoveryhub.task.LocalClientTask
import ai.milera.sdk.discovery.discoveryhub.task.PingTask
import ai.milera.sdk.discovery.discoveryhub.task.ReverseDnsTask
import ai.milera.sdk.discovery.discoveryhub.task.UpnpTask
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.gi.GatewayInteraction
import ai.milera.sdk.gi.model.RouterParameters
import ai.milera.sdk.gi.model.response.advanced_discovery.WixiADResponse
import ai.milera.sdk.gi.model.response.advanced_discovery.WixiADResponseCallback
import ai.milera.sdk.gi.utils.GILocalStorage
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.wixicore.WixiDiscovery
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.util.Collections
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Runs one discovery: the tasks (ping, UPnP, LLMNR and NetBIOS, local client, reverse DNS) in
 * parallel, then tells the consumer's post callback that everything is posted. While it runs it also
 * inspects devices as the backend directs (tech11) and, on request, runs the gateway's advanced
 * discovery (posted as tech7).
 */
class DiscoveryScheduler(
    private val context: Context,
    private val apiConsumer: WixiApiConsumer,
    private val networkTransport: WixiNetworkTransport,
    private val discoveryPostNotifier: WixiApiConsumer,
    private val discoveryCallback: WixiDiscovery.DiscoveryCallback
) {
    private val executorService = WixiProviders.provideThreadPool()
    private val tasks: MutableList<DiscoveryTask> = Collections.synchronizedList(ArrayList())
    private val inspectedDevices: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @Volatile
    var isRunning: Boolean = false
        private set

    @Volatile
    var isCanceled: Boolean = false
        private set

    @Synchronized
    fun start() {
        if (isRunning || isCanceled) return
        isRunning = true
        discoveryPostNotifier.onDiscoveryInit()
        tasks.addAll(listOf(
            PingTask(context, apiConsumer, networkTransport),
            UpnpTask(apiConsumer, discoveryCallback, networkTransport),
            LlmnrAndNetBiosTask(context, apiConsumer, networkTransport),
            LocalClientTask(context, apiConsumer, networkTransport),
            ReverseDnsTask(context, apiConsumer, networkTransport)
        ))
        val futures: List<Future<Boolean>> = tasks.map { executorService.submit(it) }
        executorService.execute {
            for ((task, future) in tasks.zip(futures)) {
                try {
                    val done = future.get(TASK_TIMEOUT_S, TimeUnit.SECONDS)
                    SdkLogs.s(TAG, "${task.getDiscoveryClass()} finished: $done")
                } catch (e: Exception) {
                    SdkLogs.e(TAG, "${task.getDiscoveryClass()} did not finish", e)
                    task.cancel()
                }
            }
            isRunning = false
            discoveryPostNotifier.onDiscoveryPostCompleted()
        }
    }

    fun cancel() {
        isCanceled = true
        synchronized(tasks) { tasks.forEach { it.cancel() } }
        executorService.shutdownNow()
        isRunning = false
    }

    /**
     * Runs a device's inspect directives once per device: each URL is requested with its method,
     * and the bodies of the answers with the expected status are posted as one tech11 item.
     */
    fun enqueueDeviceDirectives(deviceId: String, directives: List<DeviceInspectDirective>) {
        if (isCanceled || !inspectedDevices.add(deviceId)) return
        executorService.execute {
            val client = networkTransport.getOkHttpClient() ?: return@execute
            val items = ArrayList<String>()
            var sourceIp: String? = null
            for (directive in directives) {
                try {
                    val method = directive.method.uppercase()
                    val body = if (method == "GET" || method == "HEAD") null else RequestBody.create(null, ByteArray(0))
                    val request = Request.Builder().url(directive.url).method(method, body).build()
                    sourceIp = sourceIp ?: request.url().host()
                    client.newCall(request).execute().use { response ->
                        if (response.code() == directive.responseCode) {
                            items.add(response.body()?.string().orEmpty())
                        }
                    }
                } catch (e: Exception) {
                    SdkLogs.e(TAG, "inspect of $deviceId at ${directive.url} failed", e)
                }
            }
            if (items.isNotEmpty() && sourceIp != null) {
                apiConsumer.batch(BatchDiscoveryRequest(
                    tech11List = listOf(InspectRequest(sourceIp!!, items)),
                    requestClass = DiscoveryRequestClass.INSPECT))
            }
        }
    }

    /**
     * Runs the advanced discovery URLs of the classified gateway (after a router login) and posts
     * each answer as a tech7 item.
     */
    fun enqueueAdvancedDiscovery() {
        executorService.execute {
            try {
                GatewayInteraction.getInstance().executeAdvancedDiscoveryUrls(null, object : WixiADResponseCallback {
                    override fun onSuccess(response: List<WixiADResponse>) {
                        postAdvancedDiscovery(response)
                    }

                    override fun onError(response: WixiADResponse) {
                        SdkLogs.s(TAG, "advanced discovery failed: ${response.statusCode} ${response.responseText}")
                    }
                }, context)
            } catch (e: Exception) {
                SdkLogs.e(TAG, "advanced discovery not started", e)
            }
        }
    }

    private fun postAdvancedDiscovery(responses: List<WixiADResponse>) {
        val cache = GILocalStorage.GIGlobalKeyValueCache
        val requests = responses.map { response ->
            val data = JSONObject()
                .put("name", response.urlName)
                .put("url", response.url?.url)
                .put("statusCode", response.statusCode)
                .put("responseText", response.responseText)
            RouterRequest(cache[RouterParameters.router_ip.name], cache["gatewayMake"], cache["gatewayModel"],
                data.toString())
        }
        if (requests.isNotEmpty()) {
            apiConsumer.batch(BatchDiscoveryRequest(tech7List = requests, requestClass = DiscoveryRequestClass.ROUTER))
        }
    }

    companion object {
        private const val TAG = "DiscoveryScheduler"
        private const val TASK_TIMEOUT_S = 60L
    }
}
