/*
 * Keeps a static list of gun actors and the 1-based id of the equipped one, shared by every
 * instance. The first construction after reset picks the requested id if the player owns it,
 * otherwise gun 1. Later constructions keep the current choice.
 */
package net.lorbero.deadzed;

import java.util.ArrayList;

import net.lorbero.deadzed.actors.Gun1;
import net.lorbero.deadzed.actors.Gun2;
import net.lorbero.deadzed.actors.Gun3;
import net.lorbero.deadzed.actors.Gun4;
import net.lorbero.deadzed.actors.Gun5;
import net.lorbero.deadzed.actors.Gun6;
import net.lorbero.deadzed.actors.Gun7;
import net.lorbero.deadzed.actors.Gun8;
import net.lorbero.deadzed.actors.abs.Gun;
import net.lorbero.deadzed.profile.Profile;

public class Guns {
    private static ArrayList<Gun> guns = new ArrayList<Gun>();
    private static int gun_id = -1;

    public Guns(int id) {
        initGuns();
        if(gun_id == -1) {
            if(Profile.guns.contains(id))
                gun_id = id;
            else gun_id = 1;
        }
    }

    public static void reset() {
        // -1 marks that no gun is chosen, so the next constructor chooses again.
        gun_id = -1;
    }

    public Gun getGun() {
        return guns.get(gun_id - 1);
    }

    public Gun nextGun() {
        // Walks ids upward to the next owned one and wraps to 1 past the list end. Example: with
        // owned {1,3} and current 1, id 2 is skipped and id 3 returns the third list entry.
        while (!Profile.guns.contains(++gun_id)) {
            if (guns.size() <= gun_id) {
                gun_id = 1;
                break;
            }
        }
        return getGun();
    }

    private void initGuns() {
        guns.add(new Gun1());
        guns.add(new Gun4());
        guns.add(new Gun2());
        guns.add(new Gun3());
        guns.add(new Gun5());
        guns.add(new Gun6());
        guns.add(new Gun7());
        guns.add(new Gun8());
    }
}
