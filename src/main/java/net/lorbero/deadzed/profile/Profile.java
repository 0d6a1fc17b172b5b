/*
 * Holds player state in static fields, so one copy is shared by all code; guns stays null until
 * assigned.
 */
package net.lorbero.deadzed.profile;

import java.util.ArrayList;

public class Profile {

    public static int coins;
    public static int maxLife;
    public static int level;
    public static int life;
    public static ArrayList<Integer> guns;
}
