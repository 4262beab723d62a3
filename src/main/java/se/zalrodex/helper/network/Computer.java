package se.zalrodex.helper.network;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for local host names and dotted IPv4 text. The field localHostName only keeps the
 * last result of getLocalHostName and is recomputed on every call.
 */
public class Computer {

    private final static Logger LOGGER = Logger.getLogger(Computer.class.getName());

    //variables
    private String localHostName;

    /**
     * build "canonical host name/IP" for the given network interface name, or
     * "no network" if only a loopback address is found on it
     *
     * @param sNetwork name of the network interface
     * @return
     */
    public static String getHostnameAndIP(String sNetwork) {
        // Stays "" when no interface has the given name, including when the name is null.
        String sPCNameIP = "";
        NetworkInterface ni = null;
        try {
            for (Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
                ni = e.nextElement();
                for (Enumeration<InetAddress> addr = ni.getInetAddresses(); addr.hasMoreElements();) {
                    InetAddress i = addr.nextElement();
                    // Only the first address of the matching interface decides the result. A
                    // non-loopback address gives "name/IP" and a loopback address gives "no
                    // network". Each break leaves only the address loop, and later interfaces
                    // cannot match the same name.
                    if (!i.isLoopbackAddress()) {
                        if (ni.getName().equals(sNetwork)) {
                            try {
                                sPCNameIP = InetAddress.getLocalHost().getCanonicalHostName() + "/" + i.getHostAddress();
                                break;
                            } catch (Exception e1) {
                                LOGGER.log(Level.WARNING, e1.getMessage());
                            }
                        }
                    } else {
                        if (ni.getName().equals(sNetwork)) {
                            sPCNameIP = "no network";
                            break;
                        }
                    }
                }
            }
        } catch (SocketException se1) {
            LOGGER.log(Level.WARNING, se1.getMessage());
            // A failure to list interfaces is reported the same way as a loopback-only interface.
            sPCNameIP = "no network";
        }
        return sPCNameIP;
    }

    /**
     * Each fallback runs only while the name still equals the local address text: first a reverse
     * lookup, then the computername environment variable, and only if that is unset the canonical
     * host name, which may itself be the address.
     */
    public String getLocalHostName() {
        try {
            localHostName = InetAddress.getLocalHost().getHostName();
            //if the host name equals the IP, the name could not be resolved
            if (InetAddress.getLocalHost().getHostAddress().equals(localHostName)) {
                LOGGER.log(Level.WARNING, "Cant get hostname");
                localHostName = getHostNameFromIP(localHostName);
                if (InetAddress.getLocalHost().getHostAddress().equals(localHostName)) {
                    LOGGER.log(Level.WARNING, "Still cannot resolve host/computer name, try environment settings");
                    localHostName = System.getenv("computername");
                    LOGGER.log(Level.INFO, "COMPUTER HOSTNAME FROM ENV: {0}", localHostName);
                    if (localHostName == null) {
                        LOGGER.log(Level.WARNING, "Cannot resolve host/computer name, fall back to IP");
                        localHostName = InetAddress.getLocalHost().getCanonicalHostName();
                    }
                }
            }
        } catch (UnknownHostException ex) {
            LOGGER.log(Level.WARNING, "Cannot find hostname because : {0}. \nUse localhost ", ex.getMessage());
            // Also reached when the reverse lookup in getHostNameFromIP throws.
            localHostName = "localhost";
        }
        return localHostName;
    }

    /**
     * get the local IP of the computer if the computer can't get the IP on
     * first try, it returns the local host IP: 127.0.0.1
     *
     * @return
     */
    public static String getLocalHostIP() {
        // Returned only when getLocalHost throws; getLocalHost may itself yield a loopback
        // address.
        String ip = "127.0.0.1";
        try {
            InetAddress addr = InetAddress.getLocalHost();
            ip = addr.getHostAddress();
        } catch (UnknownHostException e) {
            //do nothing, keep the loopback address
        }
        return ip;
    }

    /**
     * Drops the domain, cuts to maxChareInName characters and upper-cases, e.g.
     * "print01.corp.local" with 5 gives "PRINT". Zero gives "" and a negative limit throws
     * StringIndexOutOfBoundsException.
     */
    public String getLocalServerName(int maxChareInName) {
        String hostName = getLocalHostName();
        if (hostName.contains(".")) {
            String sp[] = hostName.split("\\.");
            hostName = sp[0];
        }
        if (hostName.length() > maxChareInName) {
            hostName = hostName.substring(0, maxChareInName);
        }
        return hostName.toUpperCase();
    }

    /**
     * test the ip for validy.
     *
     * @param data
     * @return true in case data is a valid ipdrss
     */
    public static boolean testForIP(String data) {

        try {
            // The trailing-dot test is needed because split drops trailing empty strings, so
            // "1.2.3.4." would otherwise give four parts and pass.
            if ((data == null) || (data.isEmpty()) || (data.endsWith("."))) {
                return false;
            }
            String parts[] = data.split("\\.");
            if (parts.length != 4) {
                return false;
            }

            for (String s : parts) {
                int i = Integer.parseInt(s);
                if ((i < 0) || (i > 255)) {
                    return false;
                }
            }
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * resolve the name out of the IP address with standard reverse lookup if in
     * DNS. if it cannot be resolved the IP text is returned
     *
     * @param IP
     * @return
     * @throws UnknownHostException
     */
    public static String getHostNameFromIP(String IP) throws UnknownHostException {
        // For an address literal this does no lookup, and getHostName then returns the address
        // text when reverse lookup finds nothing. A name is looked up forward and may throw.
        return InetAddress.getByName(IP).getHostName();
    }

    /**
     * resolve the IP out of the name
     *
     * @param hostname
     * @return
     * @throws UnknownHostException
     */
    public static String getIPFromHostName(String hostname) throws UnknownHostException {
        // Only the first address the resolver returns is used.
        return InetAddress.getByName(hostname).getHostAddress();
    }
}
