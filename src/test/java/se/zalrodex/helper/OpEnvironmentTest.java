package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OpEnvironmentTest {

    private static String clientOs(String osName) {
        OpEnvironment environment = new OpEnvironment(false);
        environment.setFullOperatingSystemName(osName);
        return environment.getSystemClientOS() + "/" + environment.getPlatform();
    }

    @Test
    void readsTheRunningSystem() {
        OpEnvironment environment = new OpEnvironment(true);
        assertEquals("linux", environment.getSystemClientOS());
        assertEquals("linux", environment.getPlatform());
        assertEquals(System.getProperty("os.arch").contains("64") ? "64" : "32", environment.getSystemArch());
        assertEquals(System.getProperty("user.name").toLowerCase(), environment.getUserName());
        assertEquals(System.getProperty("java.home"), environment.getJavaHome());
        assertTrue(environment.getHeapMaxSize() >= environment.getHeapSize());
    }

    @Test
    void mapsSystemNamesArchitecturesAndArguments() {
        assertEquals("xp/windows", clientOs("windows xp"));
        assertEquals("win7/windows", clientOs("windows 10"));
        assertEquals("win7/windows", clientOs("windows server 2016"));
        assertEquals("win10/windows", clientOs("windows server 2022"));
        assertEquals("win10/windows", clientOs("windows 11"));
        assertEquals("mac/mac", clientOs("mac os x"));
        assertEquals("solaris/BAD", clientOs("solaris"));
        assertEquals("BAD/BAD", clientOs("aix"));

        OpEnvironment environment = new OpEnvironment(false);
        environment.setSystemArch("x86_64");
        assertEquals("64", environment.getSystemArch());
        environment.setSystemArch("i386");
        assertEquals("32", environment.getSystemArch());
        environment.setSystemArch("arm");
        assertEquals("", environment.getSystemArch());

        System.setProperty("openv.test.value", " on ");
        System.setProperty("openv.test.flag", "TRUE");
        try {
            assertEquals("on", environment.getJvmArgument("openv.test.value", "off"));
            assertEquals("off", environment.getJvmArgument("openv.test.none", " off "));
            assertTrue(environment.getJvmArgument("openv.test.flag", false));
            assertFalse(environment.getJvmArgument("openv.test.value", true));
            assertTrue(environment.getJvmArgument("openv.test.none", true));
        } finally {
            System.clearProperty("openv.test.value");
            System.clearProperty("openv.test.flag");
        }
    }
}
