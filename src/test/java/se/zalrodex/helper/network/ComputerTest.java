package se.zalrodex.helper.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

class ComputerTest {

    @Test
    void testsDottedIPv4Text() {
        assertTrue(Computer.testForIP("192.168.1.254"));
        assertTrue(Computer.testForIP("0.0.0.0"));
        // Each octet must be 0 to 255, and there must be exactly four numeric parts with no
        // trailing dot.
        assertFalse(Computer.testForIP("256.1.1.1"));
        assertFalse(Computer.testForIP("1.2.3.4."));
        assertFalse(Computer.testForIP("1.2.3"));
        assertFalse(Computer.testForIP("a.b.c.d"));
        assertFalse(Computer.testForIP(""));
        // Null gives false rather than an exception.
        assertFalse(Computer.testForIP(null));
    }

    @Test
    void looksUpLocalNamesAndAddresses() throws Exception {
        assertEquals("localhost", Computer.getHostNameFromIP("127.0.0.1"));
        assertEquals("127.0.0.1", Computer.getIPFromHostName("localhost"));
        assertEquals(InetAddress.getLocalHost().getHostAddress(), Computer.getLocalHostIP());
        // An existing interface with no address gives "no network", while an unknown interface
        // gives an empty string.
        assertEquals("no network", Computer.getHostnameAndIP("lo"));
        assertEquals("", Computer.getHostnameAndIP("no-such-interface"));

        Computer computer = new Computer();
        String name = computer.getLocalHostName();
        // The expected server name is the first dot-separated label of the host name in upper
        // case, cut to the requested length: for "build.lan", length 3 gives "BUI", 255 gives
        // "BUILD" and 0 gives "".
        String shortName = name.split("\\.")[0].toUpperCase();
        assertEquals(shortName.substring(0, Math.min(3, shortName.length())), computer.getLocalServerName(3));
        assertEquals(shortName, computer.getLocalServerName(255));
        assertEquals("", computer.getLocalServerName(0));
    }
}
