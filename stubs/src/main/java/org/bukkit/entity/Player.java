// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;

/** An online player of the stand-in server; it joins in survival. */
public class Player extends HumanEntity {
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sneaking;

    public Player(String name, PrintStream out) {
        super(name, out);
    }

    public boolean isOnline() {
        return true;
    }

    public Location getLocation() {
        return new Location();
    }

    public Location getEyeLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound: " + sound);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        show("game mode: " + gameMode);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
        show("sneaking: " + sneaking);
    }
}
