/*
 * Declares the operations for storing and reading a player's coins, current and maximum life,
 * level and gun list, plus a reset.
 */
package net.lorbero.deadzed.profile;

import java.util.ArrayList;

public interface AbstractProfile {
    public void saveCoins(int coins);
    public void saveMaxLife(int maxLife);
    public void saveLevel(int level);
    public void saveLife(int life);
    public void buyGun(int gun);

    public int getCoins();

    public int getLife();

    public int getMaxLife();

    public int getLevel();

    public ArrayList<Integer> getGunList();

    public void reset();
}
