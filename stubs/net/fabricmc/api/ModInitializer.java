// Stand-in for Fabric Loader's ModInitializer: not the real class; only what the hockey mod and the stand-in call.
package net.fabricmc.api;

/** The "main" entrypoint of a mod, run by the loader on start. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
