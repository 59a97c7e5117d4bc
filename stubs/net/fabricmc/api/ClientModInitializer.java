// Stand-in for Fabric Loader's ClientModInitializer: not the real interface; only what the hockey mod and the stand-in call.
package net.fabricmc.api;

/**
 * A mod's `client` entrypoint, run by the loader after every `main` entrypoint.
 */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
