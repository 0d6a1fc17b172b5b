/*
 * Builds the store screen: it loads the store scene, wires its buttons, and lets the player cycle
 * through eight guns, buy guns and strength with coins, and earn coins from rewarded videos. Each
 * purchase or reward changes the static Profile fields first, then calls update_life_price to
 * refresh the labels, then Launcher.saveProgress. GUN_ID, a 1-based index into guns, is the only
 * navigation state; nextGun and prevGun change it and pass the old index to showGun, which swaps
 * the displayed entity. The constructor must look up gun_place, buy_gun and the labels before
 * update_life_price and initGuns run, since both read them.
 */
package net.lorbero.deadzed;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Timer;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import java.util.ArrayList;

import net.lorbero.deadzed.implementations.AdColony.RewardedVideoListener;
import net.lorbero.deadzed.listeners.ButtonListener;
import net.lorbero.deadzed.profile.Profile;

public class Store {
    /**
     * Counts rewardedVideo calls; it is static, so the count is shared by every Store and is kept
     * when the store is left and reopened.
     */
    public static int videosCount = 0;
    /**
     * Coins charged for a full LIFE_ONE_MAX of strength; smaller amounts are charged in
     * proportion.
     */
    private final int LIFE_PRICE = 100;
    private final int LIFE_ONE_MAX = 100;
    /**
     * Strength bought per purchase: LIFE_ONE_MAX, lowered to fit the room left below maxLife or
     * the coins on hand.
     */
    private int LIFE_ONE = 100;
    private final int GUN_LENGTH = 8;
    /**
     * 1-based number of the gun on display, from 1 to GUN_LENGTH; index guns with GUN_ID - 1.
     */
    private int GUN_ID = 1;
    private final int REWARDED_COINS = 100;
    /**
     * One Gun per library item gun_1 to gun_8, in that order, filled by initGuns.
     */
    private ArrayList<Gun> guns = new ArrayList<Gun>();
    private ItemWrapper root, prev, next, home, start, more_life;
    private LabelComponent my_coins, my_life, home_text;
    private ItemWrapper gun_place;
    private ItemWrapper getmorecoins;
    private ItemWrapper buy_gun;

    public Store() {
        // The scene must be loaded before getRoot is wrapped, since every child lookup below goes
        // through root.
        Launcher.loader.loadScene(Launcher.STORE_SCENE, Launcher.viewport);
        root = new ItemWrapper(Launcher.loader.getRoot());
        prev = root.getChild("prev");
        prev.addScript(new ButtonListener() {
            @Override
            protected void clicked(Entity entity, float x, float y) {
                prevGun();
            }
        });
        next = root.getChild("next");
        next.addScript(new ButtonListener() {
            @Override
            protected void clicked(Entity entity, float x, float y) {
                nextGun();
            }
        });
        home = root.getChild("home");
        home.addScript(new ButtonListener() {
            @Override
            protected void clicked(Entity entity, float x, float y) {
                Launcher.loadScene(Launcher.MAIN_SCENE);
            }
        });
        start = root.getChild("start_game");
        start.addScript(new ButtonListener() {
            @Override
            protected void clicked(Entity entity, float x, float y) {
                Launcher.loadScene(Profile.level);
            }
        });
        more_life = root.getChild("more_life");
        more_life.addScript(new ButtonListener() {
            @Override
            protected void clicked(Entity entity, float x, float y) {
                buy_life();
            }
        });
        my_coins = root.getChild("my_coins").getComponent(LabelComponent.class);
        my_life = root.getChild("my_life").getComponent(LabelComponent.class);
        home_text = root.getChild("home_text").getComponent(LabelComponent.class);
        gun_place = root.getChild("gun_place");
        getmorecoins = root.getChild("getmorecoins");
        getmorecoins.addScript(new ButtonListener() {
            @Override
            protected void clicked(Entity entity, float x, float y) {
                rewardedVideo();
            }
        });
        buy_gun = root.getChild("buy_gun");
        buy_gun.addScript(new ButtonListener() {
            @Override
            protected void clicked(Entity entity, float x, float y) {
                buyGun();
            }
        });
        // Both calls need the labels, gun_place and buy_gun looked up above; initGuns also puts
        // the first gun on screen.
        update_life_price();
        initGuns();

    }

    /**
     * Sets LIFE_ONE and rewrites the three labels from Profile. The room left below maxLife is
     * checked first; only when a full 100 fits is the amount cut to the coins on hand. Example:
     * life 250, maxLife 300 gives LIFE_ONE 50 and price (50/100)*100 = 50; life 100, maxLife 300,
     * coins 40 gives LIFE_ONE 40 and price 40.
     */
    private void update_life_price() {
        LIFE_ONE = LIFE_ONE_MAX;
        if (Profile.life + LIFE_ONE > Profile.maxLife) {
            LIFE_ONE = Profile.maxLife - Profile.life;
        } else if (Profile.coins < LIFE_ONE) {
            LIFE_ONE = Profile.coins;
        }
        home_text.setText("GET\n+" + LIFE_ONE + " STRENGTH\nPRICE - " + (int) ((LIFE_ONE / (float) LIFE_ONE_MAX) * LIFE_PRICE));
        my_coins.setText("" + Profile.coins);
        my_life.setText("" + Profile.life);
    }

    private void buyGun() {
        // The price comes from the shown gun's "price" label text, which must parse as an int; a
        // gun item with no price child makes the click do nothing.
        if (new ItemWrapper(guns.get(GUN_ID - 1).getEntity()).getChild("price").getEntity() != null) {
            int price = Integer.parseInt(
                    new ItemWrapper(guns.get(GUN_ID - 1).getEntity()).getChild("price")
                            .getComponent(LabelComponent.class)
                            .getText()
                            .toString()
            );

            // For a gun not yet owned and affordable, coins are spent, the gun is recorded in both
            // the profile and Profile.guns, the buy button is hidden, the labels are refreshed and
            // progress is saved.
            if (!Profile.guns.contains(GUN_ID)) {
                if (price <= Profile.coins) {
                    Profile.coins -= price;
                    Launcher.profile.buyGun(GUN_ID);
                    Launcher.profile.saveCoins(Profile.coins);
                    Profile.guns.add(GUN_ID);
                    buy_gun.getComponent(MainItemComponent.class).visible = false;
                    update_life_price();
                    Launcher.saveProgress();
                } else {
                    // briefly enlarge the coin label to show there are not enough coins
                    my_coins.fontScaleX = 1.2f;
                    my_coins.fontScaleY = 1.2f;
                    // The reset runs on the render thread.
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            my_coins.fontScaleX = 1;
                            my_coins.fontScaleY = 1;
                        }
                    }, 1);
                }
            }
        }
    }

    private void buy_life() {
        // Uses the same proportional price that update_life_price shows, truncated to an int; for
        // example, LIFE_ONE 33 costs (33/100)*100 = 33.
        int price = (int) ((LIFE_ONE / (float) LIFE_ONE_MAX) * LIFE_PRICE);
        if (Profile.coins >= price) {
            Profile.life += LIFE_ONE;
            Profile.coins -= price;
            // Recomputes LIFE_ONE for the next purchase from the new life and coins.
            update_life_price();
            Launcher.saveProgress();
        } else {
            System.out.println("You have not enough coins");
        }
    }

    private void initGuns() {
        TransformComponent t = gun_place.getComponent(TransformComponent.class);
        float x = t.x;
        float y = t.y;
        System.out.println(x + "-" + y);
        // Each library item is loaded once and placed at gun_place's position; only its VO is
        // kept, and entities are made when a gun is shown.
        for (int i = 0; i < GUN_LENGTH; i++) {
            guns.add(new Gun(Launcher.loader.loadVoFromLibrary("gun_" + (i + 1)), x, y));
        }
        // GUN_ID is still 1, so showGun removes gun 1, which has no entity yet and so changes
        // nothing, and then shows it.
        showGun(1);
    }

    private void nextGun() {
        int id = GUN_ID;
        // Wraps from GUN_LENGTH back to 1; id keeps the old number so showGun can remove that gun.
        if (GUN_ID >= GUN_LENGTH) {
            GUN_ID = 1;
        } else {
            GUN_ID++;
        }
        showGun(id);
    }

    private void prevGun() {
        int id = GUN_ID;
        // Wraps from 1 to GUN_LENGTH, so 1 becomes 8.
        if (GUN_ID == 1) {
            GUN_ID = GUN_LENGTH;
        } else {
            GUN_ID--;
        }
        showGun(id);
    }

    // id is the previously shown gun, GUN_ID the one to show now
    private void showGun(int id) {
        // First removes the entity found under gun_place's child named "gun", then removes the old
        // gun's entity and builds the new one afresh with show.
        Launcher.loader.getEngine().removeEntity(gun_place.getChild("gun").getEntity());
        System.out.println(guns.get(id - 1).getEntity());
        guns.get(id - 1).remove();
        guns.get(GUN_ID - 1).show();
        // The buy button is visible only for guns not in Profile.guns.
        buy_gun.getComponent(MainItemComponent.class).visible = !Profile.guns.contains(GUN_ID);
    }

    private void rewardedVideo() {
        // The post-increment compares the old count, so calls made at counts 0, 1 and 2 show a
        // video, and the fourth and later calls do nothing.
        if(videosCount++<=2){
            Launcher.adcolony.showRewardedVideo(new RewardedVideoListener() {
                @Override
                public void success() {
                    System.out.println("Success");
                    // Only success pays: coins are added, the labels refreshed and progress saved.
                    Profile.coins += REWARDED_COINS;
                    update_life_price();
                    Launcher.saveProgress();
                }

                @Override
                public void start() {
                    System.out.println("start");
                }

                @Override
                public void fail() {
                    System.out.println("fail");
                }

                @Override
                public void close() {
                    System.out.println("close");
                }
            });
        }
    }

    /**
     * Holds one gun's VO, set to gun_place's position with zIndex 10 and identifier "gun", plus
     * the entity built from it while it is shown.
     */
    class Gun {
        private Entity entity = null;
        private CompositeItemVO vo;

        public Gun(CompositeItemVO vo, float x, float y) {
            vo.x = x;
            vo.y = y;
            vo.zIndex = 10;
            vo.itemIdentifier = "gun";
            this.vo = vo;
        }

        public void show() {
            // Each call builds a new entity from the VO under the loader root and replaces the
            // stored reference.
            entity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), vo);
            Launcher.loader.getEngine().addEntity(entity);
            Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), entity, vo.composite);
            System.out.println("Show");
        }

        public void remove() {
            // After removal, entity keeps its last value, so getEntity still returns it; buyGun
            // reads the price from that entity.
            if (entity != null)
                Launcher.loader.getEngine().removeEntity(entity);
        }

        public Entity getEntity() {
            return entity;
        }

        public CompositeItemVO getVo() {
            return vo;
        }
    }
}
