package com.melreza.zombieapocalypse.profile;

import java.util.ArrayList;

/**
 * Process-wide game state shared as static fields; Launcher.reset fills it with starting values
 * and saveProgress persists it.
 */
public class Profile {
    public static int coins;
    public static int level;
    public static int life;
    public static int maxLife;
    public static ArrayList<Integer> guns;
}
