package ai.milera.sdk.module

import java.math.BigInteger
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Module for converting IP address from different formats.
 */
class
  IpAddressModule
{
  /**
   * Format IP address from [Int].
   *
   * @param ip An integer representation of an IP address
   */
  @Throws(UnknownHostException::class)
  fun
    constructInetAddress(ip: Int)
    : InetAddress
  {
    // BigInteger.toByteArray gives the shortest two's-complement big-endian bytes, so the reversal
    // turns the little-endian int into network order. For example, 0x0100A8C0 gives C0 A8 00 01,
    // which is 192.168.0.1.
    val bigIP: BigInteger = BigInteger.valueOf(ip.toLong())
    // convert to byte array and reverse to little endian
    val address: ByteArray = bigIP.toByteArray()
    address.reverse()
    // getByAddress accepts only 4 or 16 bytes and throws UnknownHostException otherwise. For
    // example, ip 0 yields a single byte, and any value whose top byte is zero yields fewer than
    // four.
    return InetAddress.getByAddress(address)
  }

  /**
   * Format IP address to dotted-decimal string from [Int].
   *
   * @param ip An integer representation of an IP address
   */
  @Throws(UnknownHostException::class)
  fun
    formatIntToIPv4Address(ip: Int)
    : String
  {
    // This can throw for the same byte lengths as constructInetAddress; a non-IPv4 result maps to
    // an empty string.
    val address: IpAddress = formatIntToIpAddress(ip)
    if (address.type == IpAddressType.IPv4) {
      return address.address
    }
    return ""
  }

  /**
   * Format IP address to a string from [Int].
   *
   * @param ip An integer representation of an IP address
   */
  @Throws(UnknownHostException::class)
  fun
    formatIntToIpAddress(ip: Int)
    : IpAddress
  {
    // This uses the same little-endian conversion as constructInetAddress, so the same byte-length
    // rule applies.
    val bigIP: BigInteger = BigInteger.valueOf(ip.toLong())
    // convert to byte array and reverse to little endian
    val address: ByteArray = bigIP.toByteArray()
    address.reverse()

    val inet: InetAddress = InetAddress.getByAddress(address)
    val mac: String = inet.hostAddress
    // The type comes from the runtime class that getByAddress picks, which depends on the byte
    // count, not on the int value.
    val type: IpAddressType = when (inet) {
      is Inet4Address -> IpAddressType.IPv4
      else -> IpAddressType.IPv6
    }

    return IpAddress(mac, type)
  }

  /**
   * Type of IP address.
   */
  enum class IpAddressType
  {
    IPv4,
    IPv6
  }

  /**
   * Representation of an IP client address.
   */
  data class IpAddress(
    val address: String,
    val type: IpAddressType
  )
}
