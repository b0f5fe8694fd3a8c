/*
 * At Fabric pre-launch, sets the neb.disableMod system property to true when the runtime looks
 * like Android, unless that property is already set. Detection tries a pojav.enable flag, then
 * Java vendor, runtime and home properties, then os.name, launcher environment variables and
 * finally the working directory, returning at the first match.
 */
package com.fennotra.nebguard;

import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

public final class NebAndroidGuard implements PreLaunchEntrypoint {

    private static final String PROP = "neb.disableMod";

    @Override
    public void onPreLaunch() {
        // don't override explicit user/pack choice
        if (isAndroid() && System.getProperty(PROP) == null) {
            System.setProperty(PROP, "true");
            System.out.println("[neb-android-guard] Android detected -> " + PROP + "=true (NEB disabled)");
        }
    }

    private static boolean isAndroid() {
        if (booleanProp("pojav.enable")) return true;

        String vendor = lower(System.getProperty("java.vendor", ""));
        String vendorUrl = lower(System.getProperty("java.vendor.url", ""));
        String runtimeName = lower(System.getProperty("java.runtime.name", ""));
        String javaHome = lower(System.getProperty("java.home", ""));

        // Checks run on lowercased values, so "Android" in any case matches, while an empty
        // default never does.
        if (vendor.contains("android")
                || vendorUrl.contains("android")
                || runtimeName.contains("android")
                || javaHome.contains("/data/user/")
                || javaHome.contains("/data/data/")) {
            return true;
        }

        if (lower(System.getProperty("os.name", "")).contains("android")) return true;

        if (env("POJAV_HOME") != null
                || env("POJAVEXEC") != null
                || env("POJAV_LAUNCHER") != null
                || env("HMCL_PE") != null) {
            return true;
        }

        // path heuristics
        String userDir = lower(System.getProperty("user.dir", ""));
        if (userDir.contains("/data/data/") || userDir.contains("/data/user/") || userDir.contains("/sdcard/")) {
            return true;
        }

        return false;
    }

    private static boolean booleanProp(String name) {
        // Only a case-insensitive "true" counts, so an unset property or "yes" gives false.
        return "true".equalsIgnoreCase(System.getProperty(name, "false"));
    }

    private static String lower(String s) { return s == null ? "" : s.toLowerCase(); }

    private static String env(String name) {
        // Any Throwable, such as a SecurityException, yields null, so the variable counts as unset
        // instead of aborting detection.
        try { return System.getenv(name); } catch (Throwable t) { return null; }
    }
}
