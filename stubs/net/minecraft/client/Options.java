// Stand-in for the game's client Options: not the real class; only what the hockey mod calls.
package net.minecraft.client;

/**
 * The client's key bindings.
 */
public class Options {
    public final KeyMapping keyAttack = new KeyMapping();
}
