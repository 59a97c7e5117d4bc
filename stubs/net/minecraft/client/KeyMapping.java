// Stand-in for the game's client KeyMapping: not the real class; only what the hockey mod and the stand-in call.
package net.minecraft.client;

/**
 * A key binding whose pressed state the start or a test sets, as the player's keyboard would.
 */
public class KeyMapping {
    private boolean down;

    public boolean isDown() {
        return this.down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
