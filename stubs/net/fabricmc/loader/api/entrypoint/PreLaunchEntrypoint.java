// Stands in for Fabric Loader's interface, which the loader supplies at run time.
package net.fabricmc.loader.api.entrypoint;

public interface PreLaunchEntrypoint {
    void onPreLaunch();
}
