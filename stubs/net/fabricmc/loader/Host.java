// Stands in for Fabric Loader starting the game: runs the preLaunch entrypoints that
// fabric.mod.json lists, then prints neb.disableMod as the game would read it later.
package net.fabricmc.loader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

public final class Host {

    public static void main(String[] args) throws Exception {
        preLaunch();
        System.out.println("neb.disableMod=" + System.getProperty("neb.disableMod"));
    }

    public static void preLaunch() throws Exception {
        String json = new String(Host.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), "UTF-8");
        Matcher list = Pattern.compile("\"preLaunch\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        // Each quoted string becomes a class name; Fabric Loader also accepts entry objects with a
        // value key.
        Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.find() ? list.group(1) : "");
        while (name.find()) {
            ((PreLaunchEntrypoint) Class.forName(name.group(1)).getDeclaredConstructor().newInstance()).onPreLaunch();
        }
    }
}
