package com.renratro.solutohome.util.restAdapterWrappers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Tells whether the device has a way out to the Internet, without needing a Context: some network
 * interface other than loopback has to be up and hold an address.
 */
public class InternetConnectivityChecker {

    private static final Logger logger = LoggerFactory.getLogger(InternetConnectivityChecker.class);

    public boolean isInternetAvailable() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return false;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (networkInterface.isUp() && !networkInterface.isLoopback()
                        && networkInterface.getInetAddresses().hasMoreElements()) {
                    return true;
                }
            }
            return false;
        } catch (SocketException ex) {
            // Not knowing is not the same as being offline: let the caller report the real error.
            logger.warn("Failed reading the network interfaces", ex);
            return true;
        }
    }
}
