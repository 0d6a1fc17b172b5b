/*
 * Tracks the selected gun in static state shared by all instances: the constructor picks a
 * starting id once after each reset, getGun maps that id to the gun list, and nextGun cycles to
 * the next id the profile owns.
 */
package com.melreza.zombieapocalypse;

import com.melreza.zombieapocalypse.actors.Gun1;
import com.melreza.zombieapocalypse.actors.Gun2;
import com.melreza.zombieapocalypse.actors.Gun3;
import com.melreza.zombieapocalypse.actors.Gun4;
import com.melreza.zombieapocalypse.actors.Gun5;
import com.melreza.zombieapocalypse.actors.Gun6;
import com.melreza.zombieapocalypse.actors.Gun7;
import com.melreza.zombieapocalypse.actors.Gun8;
import com.melreza.zombieapocalypse.actors.abs.Gun;
import com.melreza.zombieapocalypse.profile.Profile;

import java.util.ArrayList;

public class Guns {
    private static ArrayList<Gun> guns = new ArrayList<>();
    private static int gun_id = -1;

    /**
     * An id the profile does not own falls back to gun 1; while gun_id is already set, the id
     * argument is ignored.
     */
    public Guns(int id){
        this.initGuns();

        if(gun_id==-1) {
            if (Profile.guns.contains(id)) {
                gun_id = id;
            } else {
                gun_id = 1;
            }
        }
    }

    public static void reset(){
        gun_id=-1;
    }

    public Gun getGun(){
        // Ids start at 1, so id 2 selects the second entry, which is Gun4 given the add order
        // below.
        return guns.get(gun_id-1);
    }

    public Gun nextGun(){
        while (!Profile.guns.contains(++gun_id)) {
            // With ids 1 and 3 owned, stepping from 3 finds no owned id until the id equals the
            // list size, then wraps to 1.
            if (guns.size()<=gun_id) {
                gun_id = 1;
                break;
            }
        }
        return this.getGun();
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
