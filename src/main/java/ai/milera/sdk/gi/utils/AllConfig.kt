/*
 * Reads JSON configuration text from the app's assets, but only for names in a fixed allow-set,
 * and keeps each successfully read text in an in-memory map so later requests skip the asset read.
 * Every lookup, read and store happens while holding the map's lock, so callers are serialized.
 */
package ai.milera.sdk.gi.utils

import ai.milera.sdk.discovery.utils.SdkLogs

import android.content.Context

import java.io.BufferedReader
import java.io.InputStream

class AllConfig {
    companion object {
        /**
         * Names accepted by contains and getResource, each read from the asset "<name>.json";
         * matching is exact, case and spaces included, and most entries come in pairs with an
         * "ad_" prefixed twin.
         */
        private val allResources =
            hashSetOf(
                // netgear
                "netgear",
                "ad_netgear",
                "netgear_24ghz",
                "ad_netgear_24ghz",
                // zte
                "zte",
                // arris tg1682g
                "arris_tg1682g",
                "ad_arris_tg1682g",
                // dlink
                "dlink",
                "ad_dlink",
                // huawei
                "huawei",
                "ad_huawei",
                // linksys
                "linksys",
                "ad_linksys",
                // sagemcom fast 3864 v2
                "sagemcom_fast3864v2",
                "ad_sagemcom_fast3864v2",
                // sagemcom fast 3864 ac
                "sagemcom_fast3864ac",
                "ad_sagemcom_fast3864ac",
                // sagemcom fast 3864 v3 ac
                "sagemcom_fast3864v3ac",
                "ad_sagemcom_fast3864v3ac",
                // sagemcom fast 3864 v3 op
                "sagemcom_fast3864v3op",
                "ad_sagemcom_fast3864v3op",
                // sagemcom fast 3864 v3 hp
                "sagemcom_fast3864v3hp",
                "ad_sagemcom_fast3864v3hp",
                // sagemcom fast 5366 tn
                "sagemcom_fast5366 tn",
                "ad_sagemcom_fast5366 tn",
                // tp_link_tl_wr841n
                "tp_link_tl_wr841n",
                "ad_tp_link_tl_wr841n",
                // vodafone_revolution
                "vodafone_revolution",
                "ad_vodafone_revolution",
            )

        /**
         * Filled only by getResource and only with non-null text; nothing removes entries, so a
         * loaded resource stays for the life of the companion object.
         */
        private val cache = HashMap<String, String>()

        fun contains(resourceName: String): Boolean = allResources.contains(resourceName)

        fun getResource(
            resourceName: String,
            context: Context,
        ): String? {
            // A slow asset read here blocks every other getResource call; the `return` statements
            // inside this inline block exit getResource itself.
            return synchronized(cache) {
                val cached = cache[resourceName]
                if (cached == null) {
                    // Names outside allResources get null without any asset access, even if a
                    // matching file exists.
                    if (!this.contains(resourceName)) {
                        return null
                    } else {
                        var result: String? = null
                        var inputStream: InputStream? = null
                        var bufferedReader: BufferedReader? = null
                        try {
                            // For example "zte" opens "zte.json"; a missing asset throws, is
                            // logged below, and leaves result null.
                            inputStream = context.assets.open("$resourceName.json")
                            // The text is decoded as UTF-8, the default of Kotlin's reader().
                            bufferedReader = BufferedReader(inputStream.reader(), 8192)
                            result = bufferedReader.readText()
                        } catch (e: Exception) {
                            SdkLogs.e("AllConfig","encountered exception", e)
                        } finally {
                            // Each close has its own try so that a failure closing the reader
                            // still lets the stream be closed, and neither failure discards text
                            // already read.
                            try {
                                bufferedReader?.close()
                            } catch (e: Exception) {
                                // could not close buffered reader
                            }
                            try {
                                inputStream?.close()
                            } catch (e: Exception) {
                                // could not close input stream
                            }
                        }
                        // Failed reads are not cached, so the next call for the same name tries
                        // the asset again.
                        if (result != null) {
                            cache[resourceName] = result
                        }
                        return result
                    }
                } else {
                    return cached
                }
            }
        }
    }
}
