package com.allebex.dongman.widget.player;

/**
 * Look of the player controls; there is only the standard one.
 */
public enum PlayerSkin {
    STANDARD;

    /**
     * Returns its argument unchanged, so null stays null.
     */
    public static PlayerSkin getSkin(PlayerSkin skin) {
        return skin;
    }
}
