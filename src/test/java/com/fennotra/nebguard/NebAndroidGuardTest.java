/*
 * Checks that NebAndroidGuard's pre-launch hook sets neb.disableMod to "true" when any single
 * Android sign appears in the system properties, leaves it unset on desktop and keeps a value
 * already set. Most cases run the hook through preLaunchWith; one goes through the Host stub's
 * fabric.mod.json lookup, and every test's property changes are undone afterwards.
 */
package com.fennotra.nebguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;
import net.fabricmc.loader.Host;
import org.junit.After;
import org.junit.Test;

public class NebAndroidGuardTest {

    /**
     * JUnit 4 builds a fresh instance for each test method, so this copy is taken just before each
     * test and restore puts it back.
     */
    private final Properties saved = (Properties) System.getProperties().clone();

    @After
    public void restore() { System.setProperties(saved); }

    // Neutral values for the checks a case does not test
    private static String preLaunchWith(String... props) {
        System.clearProperty("pojav.enable");
        System.clearProperty("neb.disableMod");
        for (String key : "java.vendor java.vendor.url java.runtime.name java.home os.name user.dir".split(" ")) {
            System.setProperty(key, "/x");
        }
        for (String prop : props) {
            // The value is the text between the first and second '=', so a value must not contain
            // '='.
            System.setProperty(prop.split("=")[0], prop.split("=")[1]);
        }
        new NebAndroidGuard().onPreLaunch();
        return System.getProperty("neb.disableMod");
    }

    @Test
    public void hostPreLaunchDisablesModOnAndroid() throws Exception {
        System.setProperty("pojav.enable", "true");
        Host.preLaunch();
        assertEquals("true", System.getProperty("neb.disableMod"));
    }

    @Test
    public void eachPropertyCheckDetectsAndroid() {
        for (String prop : new String[] {"pojav.enable=TRUE", "java.vendor=Android", "java.vendor.url=android.com",
                "java.runtime.name=Android Runtime", "java.home=/data/user/0/jre", "os.name=Android", "user.dir=/sdcard/mc"}) {
            assertEquals(prop, "true", preLaunchWith(prop));
        }
    }

    @Test
    public void desktopLeavesPropertyUnset() { assertNull(preLaunchWith("pojav.enable=false")); }

    @Test
    public void explicitFalseStaysOnAndroid() {
        assertEquals("false", preLaunchWith("pojav.enable=true", "neb.disableMod=false"));
    }
}
