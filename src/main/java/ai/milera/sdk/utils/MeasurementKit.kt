/*
 * Runs an NDT network measurement through the native measurement_kit library on a background
 * executor and passes its events to a listener. The constructor loads the native library and
 * copies a CA bundle, and startTest later points the task at that bundle. startTest picks a DNS
 * resolver, builds the JSON settings and submits a loop that reads the task's events until the
 * task is done or the worker thread is interrupted. Parsed events reach the listener through the
 * handler, except onStart, which runs on the worker thread; stopTest cancels the submitted future
 * to end that loop.
 */
package ai.milera.sdk.utils

import ai.milera.sdk.R
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.provider.WixiProviders
import ai.milera.sdk.wixicore.SpeedTestType

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.getkeepsafe.relinker.ReLinker

import io.ooni.mk.MKTask
import io.ooni.mk.MKVersion
import io.ooni.mk.android.MKResources

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

import org.json.JSONException
import org.json.JSONObject

/**
 * errorFile serves as the native log file, and its contents are returned with each measurement;
 * the handler decides which thread receives most listener callbacks.
 */
internal class MeasurementKit(
    private val context: Context,
    private val errorFile: File,
    private val executor: ExecutorService = WixiProviders.provideSingleThreadPool(),
    private val handler: Handler = Handler(Looper.getMainLooper())
) {

    companion object {
        // The system property "ai.milera.sdk.dnsServers" (comma-separated) replaces them, e.g. with this machine's.
        private val DNS_SERVERS = System.getProperty("ai.milera.sdk.dnsServers")?.split(",")?.toTypedArray() ?: arrayOf(
            "1.1.1.1",
            "8.8.8.8"
        )
    }

    /**
     * Holds only the most recent submission from startTest, so stopTest can cancel only that one.
     */
    private var future: Future<*>? = null

    /**
     * The library must be loaded before any MK call, including the version query below.
     */
    init {
        ReLinker.loadLibrary(context, "measurement_kit")
        // Copies the bundle so that getCABundlePath in startTest has a file to point at.
        MKResources.copyCABundle(context, R.raw.cacert)
        log("MK version: ${MKVersion.getVersionMK()}")
    }

    fun startTest(asn: String, cc: String, listener: Listener) {
        // Use the first DNS server that answers; an empty value falls back to the system resolver
        var dnsServer = ""
        for (server in DNS_SERVERS) {
            if (checkHostReachabilityForDnsServer("www.google.com", server)) {
                dnsServer = server
                break
            }
        }
        val dIndex = DNS_SERVERS.indexOf(dnsServer)
        // When no server answered, indexOf gives -1 and this logs 2; otherwise it logs the
        // answering server's position, e.g. 0 for the first.
        log("dIndex=${if (dIndex == -1) 2 else dIndex}")
        val settings = JSONObject()
        try {
            val options = JSONObject()
            options.put("net/ca_bundle_path", MKResources.getCABundlePath(context))
            options.put("no_file_report", true)
            options.put("probe_asn", asn)
            options.put("probe_cc", cc)
            // The timeout is passed to the native task as a number of seconds with a fraction.
            options.put("net/timeout", 5.1)
            options.put("no_file_report", true)
            options.put("mlabns/address_family", "ipv4")
            options.put("mlabns/policy", "geo")
            if (TextUtils.isEmpty(dnsServer)) {
                options.put("dns/engine", "system")
            } else {
                options.put("dns/engine", "libevent")
                options.put("dns/nameserver", dnsServer)
            }
            settings.put("options", options)
            settings.put("log_filepath", errorFile.absolutePath)
            settings.put("log_level", "DEBUG")
            settings.put("name", "Ndt")
        } catch (exp: JSONException) {
            log("encountered exception", exp)
            // A settings failure returns before anything is submitted, so the listener receives no
            // callbacks at all.
            return
        }
        future = executor.submit {
            val task = MKTask.start(settings.toString())
            // Called directly on the executor thread, not posted through the handler like the
            // other callbacks.
            listener.onStart()
            while (true) {
                // cancel(true) in stopTest sets this flag; the loop checks it between events and
                // forwards the stop to the native task.
                if (Thread.currentThread().isInterrupted) {
                    task.interrupt()
                    break
                }
                if (task.isDone) {
                    handler.post { listener.onComplete() }
                    break
                }
                // Null or empty events are skipped and the loop polls again.
                val event: String = task.waitForNextEvent() ?: continue
                if (event.isEmpty()) continue
                val value = try {
                    JSONObject(event)
                } catch (exp: Exception) {
                    log("encountered exception", exp)
                    continue
                }
                when (value.optString("key")) {
                    "measurement" -> {
                        val mkRes: String =
                            value.optJSONObject("value")!!.optString("json_str") ?: ""
                        val logs = try {
                            // The log file is read and then deleted whether or not the read
                            // succeeds; a failed read sends an empty log string.
                            errorFile.readText()
                        } catch (exp: Exception) {
                            ""
                        } finally {
                            try {
                                errorFile.delete()
                            } catch (exp: Exception) {
                            }
                        }
                        handler.post { listener.onMeasurement(mkRes, logs) }
                    }
                    "status.progress" -> {
                        val data = value.optJSONObject("value")!!
                        // optDouble gives NaN when the percentage is missing.
                        val noprogress = data.optDouble("percentage")
                        val oMessage = data.optString("message")
                        handler.post { listener.onProgress(noprogress, oMessage) }
                    }
                    "log" -> {
                        val logLine: String = value.optJSONObject("value")!!.optString("message")
                        handler.post { listener.onLog(logLine) }
                    }
                    "status.update.performance" -> {
                        val data = value.optJSONObject("value")!!
                        val direction = data.optString("direction")
                        val speedKbps = data.optDouble("speed_kbps")
                        val elapsed = data.optDouble("elapsed")
                        val numStreams = data.optInt("num_streams")
                        // Performance updates for any other direction are dropped without a
                        // callback.
                        val type: SpeedTestType? = when (direction) {
                            "download" -> SpeedTestType.DOWNLOAD_SPEED
                            "upload" -> SpeedTestType.UPLOAD_SPEED
                            else -> null
                        }
                        if (type != null) {
                            handler.post {
                                listener.onPerformanceUpdate(
                                    type,
                                    speedKbps,
                                    elapsed,
                                    numStreams
                                )
                            }
                        }
                    }
                    else -> log("ignoring mkevent: $event")
                }
            }
        }
    }

    fun stopTest() {
        future?.let {
            // cancel(true) interrupts the running loop; a task still in the queue never starts.
            it.cancel(true)
            // Clearing the field makes a second call do nothing.
            future = null
        }
    }

    interface Listener {
        fun onStart()
        fun onLog(message: String)
        fun onProgress(percentage: Double, message: String)
        fun onComplete()
        /**
         * The shown caller passes a non-null string, empty if json_str is absent.
         */
        fun onMeasurement(results: String?, logs: String)
        fun onPerformanceUpdate(
            type: SpeedTestType,
            speedKbps: Double,
            elapsed: Double,
            numStreams: Int
        )
    }

    private fun checkHostReachabilityForDnsServer(host: String, dns: String): Boolean {
        var reachable = false
        try {
            // A latency of exactly 0.0 is treated as no answer.
            reachable = NativeBridge.getDnsLatency(host, dns) != 0.0f
        } catch (ex: Exception) {
            // Any exception from the latency check counts as unreachable.
            log(ex.message)
        }
        return reachable
    }

    /**
     * Null messages are dropped rather than logged.
     */
    private fun log(msg: String?) {
        if (msg != null) {
            SdkLogs.i("Health_Tech_1", msg)
        }
    }

    /**
     * Logs at error level with the exception attached, using the same tag as the info log.
     */
    private fun log(msg: String?, th: Exception) {
        if (msg != null) {
            SdkLogs.e("Health_Tech_1", msg, th)
        }
    }
}
