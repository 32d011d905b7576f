package ai.milera.sdk.discovery.discoveryhub

import ai.milera.sdk.api.BatchDiscoveryRequest
import ai.milera.sdk.api.DiscoveryRequestClass
import ai.milera.sdk.api.LlmnrRequest
import ai.milera.sdk.api.NetbiosRequest
import ai.milera.sdk.api.WixiApiConsumer
import ai.milera.sdk.discovery.utils.SdkLogs
import ai.milera.sdk.wixicore.WixiNetworkTransport

import android.content.Context

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.ExecutorService

/**
 * Asks every address of the local /24 network for its name: by a reverse LLMNR query (PTR, UDP
 * 5355) and by a NetBIOS node status query (UDP 137). The names found are posted as a tech5 and a
 * tech4 batch.
 */
class LlmnrAndNetBiosDiscovery(
    private val context: Context,
    private val apiConsumer: WixiApiConsumer,
    private val networkTransport: WixiNetworkTransport,
    private val publishUpdate: PublishUpdate,
    private val executorService: ExecutorService
) {
    interface PublishUpdate {
        fun onCompleteLlmnrDiscovery(status: Boolean)

        fun onCompleteNetBiosDiscovery(status: Boolean)
    }

    fun discoverLlmnrAndNetBios() {
        val hosts = PingSweep.subnetHosts(networkTransport.getLocalIpAddress().orEmpty())
        executorService.execute {
            val llmnr = query(hosts, LLMNR_PORT, ::llmnrQuery, ::llmnrName)
            if (llmnr.isNotEmpty()) {
                apiConsumer.batch(BatchDiscoveryRequest(
                    tech5List = llmnr.map { (ip, host) -> LlmnrRequest(host, ip) },
                    requestClass = DiscoveryRequestClass.LLMNRINFO))
            }
            publishUpdate.onCompleteLlmnrDiscovery(hosts.isNotEmpty())

            val netbios = query(hosts, NETBIOS_PORT, { id, _ -> netbiosQuery(id) }, ::netbiosName)
            if (netbios.isNotEmpty()) {
                apiConsumer.batch(BatchDiscoveryRequest(
                    tech4List = netbios.map { (ip, host) -> NetbiosRequest(host, ip) },
                    requestClass = DiscoveryRequestClass.NETBIOSINFO))
            }
            publishUpdate.onCompleteNetBiosDiscovery(hosts.isNotEmpty())
        }
    }

    /**
     * Sends one query to each host from one socket, then collects answers until none comes for
     * [ANSWER_TIMEOUT_MS]. Returns IP to name.
     */
    private fun query(
        hosts: List<String>,
        port: Int,
        packet: (Int, String) -> ByteArray,
        name: (ByteArray, Int) -> String?
    ): Map<String, String> {
        val names = LinkedHashMap<String, String>()
        if (hosts.isEmpty()) return names
        try {
            DatagramSocket().use { socket ->
                socket.soTimeout = ANSWER_TIMEOUT_MS
                hosts.forEachIndexed { index, ip ->
                    val bytes = packet(index, ip)
                    socket.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName(ip), port))
                }
                val buffer = ByteArray(1024)
                while (!Thread.currentThread().isInterrupted) {
                    val answer = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(answer)
                    } catch (e: SocketTimeoutException) {
                        break
                    }
                    val ip = answer.address.hostAddress ?: continue
                    name(buffer.copyOf(answer.length), answer.length)?.let { names[ip] = it }
                }
            }
        } catch (e: Exception) {
            SdkLogs.e(TAG, "query on port $port failed", e)
        }
        return names
    }

    /** A PTR question for the reverse name of [ip] (d.c.b.a.in-addr.arpa). */
    private fun llmnrQuery(id: Int, ip: String): ByteArray {
        val labels = ip.split(".").reversed() + listOf("in-addr", "arpa")
        return header(id, 0x0000) + labels.flatMap { listOf(it.length.toByte()) + it.toByteArray().toList() }
            .toByteArray() + byteArrayOf(0, 0, 12, 0, 1)
    }

    /** The target name of the first answer record of a DNS-format response. */
    private fun llmnrName(bytes: ByteArray, length: Int): String? {
        if (length < 12 || (bytes[2].toInt() and 0x80) == 0 || u16(bytes, 6) == 0) return null
        var offset = skipName(bytes, 12) + 4
        offset = skipName(bytes, offset) + 10
        return if (offset <= length) readName(bytes, offset) else null
    }

    /** A node status (NBSTAT) question for the wildcard name "*". */
    private fun netbiosQuery(id: Int): ByteArray {
        val name = ByteArray(16).also { it[0] = '*'.code.toByte() }
        val encoded = name.flatMap { b ->
            val v = b.toInt() and 0xff
            listOf(('A'.code + (v shr 4)).toByte(), ('A'.code + (v and 0x0f)).toByte())
        }
        return header(id, 0x0000) + byteArrayOf(32) + encoded.toByteArray() + byteArrayOf(0, 0, 0x21, 0, 1)
    }

    /** The first unique workstation name (suffix 0x00) of a node status answer. */
    private fun netbiosName(bytes: ByteArray, length: Int): String? {
        if (length < 57 || (bytes[2].toInt() and 0x80) == 0) return null
        val offset = skipName(bytes, 12) + 10
        val count = bytes.getOrNull(offset)?.toInt()?.and(0xff) ?: return null
        for (i in 0 until count) {
            val entry = offset + 1 + i * 18
            if (entry + 18 > length) break
            val group = (bytes[entry + 16].toInt() and 0x80) != 0
            if (bytes[entry + 15].toInt() == 0 && !group) {
                return String(bytes, entry, 15, Charsets.US_ASCII).trim()
            }
        }
        return null
    }

    private fun header(id: Int, flags: Int): ByteArray =
        byteArrayOf((id shr 8).toByte(), id.toByte(), (flags shr 8).toByte(), flags.toByte(), 0, 1, 0, 0, 0, 0, 0, 0)

    private fun u16(bytes: ByteArray, offset: Int): Int =
        (bytes[offset].toInt() and 0xff shl 8) or (bytes[offset + 1].toInt() and 0xff)

    private fun skipName(bytes: ByteArray, start: Int): Int {
        var offset = start
        while (offset < bytes.size) {
            val length = bytes[offset].toInt() and 0xff
            if (length == 0) return offset + 1
            if (length and 0xc0 == 0xc0) return offset + 2
            offset += length + 1
        }
        return offset
    }

    private fun readName(bytes: ByteArray, start: Int): String {
        val labels = ArrayList<String>()
        var offset = start
        var jumps = 0
        while (offset < bytes.size && jumps < 16) {
            val length = bytes[offset].toInt() and 0xff
            if (length == 0) break
            if (length and 0xc0 == 0xc0) {
                offset = ((length and 0x3f) shl 8) or (bytes[offset + 1].toInt() and 0xff)
                jumps++
                continue
            }
            labels.add(String(bytes, offset + 1, minOf(length, bytes.size - offset - 1), Charsets.US_ASCII))
            offset += length + 1
        }
        return labels.joinToString(".")
    }

    companion object {
        private const val TAG = "Tech_5"
        private const val LLMNR_PORT = 5355
        private const val NETBIOS_PORT = 137
        private const val ANSWER_TIMEOUT_MS = 3000
    }
}
