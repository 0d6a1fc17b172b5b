/*
 * Declares a store for player progress (coins, level, current and maximum life, owned gun ids)
 * with save, read, reset and purchase operations.
 */
package com.melreza.zombieapocalypse.profile;

import java.util.ArrayList;

public interface AbstractProfile {
    void reset();

    void saveCoins(int coins);

    void saveLevel(int level);

    void saveMaxLife(int maxLife);

    void saveLife(int life);

    int getCoins();

    int getLevel();

    int getLife();

    int getMaxLife();

    void buyGun(int id);

    ArrayList<Integer> getGunList();
}
