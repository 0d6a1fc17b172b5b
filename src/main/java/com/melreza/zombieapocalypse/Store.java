/*
 * Builds the store screen and turns its buttons into actions: cycling through a carousel of gun
 * previews, buying the shown gun, buying life, watching a rewarded video for coins, and leaving
 * for the main scene or the saved level. Player state lives in the static Profile fields (coins,
 * life, maxLife, guns), and every purchase writes to them and then calls update_life_price to
 * refresh the labels. GUN_ID is the 1-based cursor into the preview list, and showGun swaps the
 * old preview for the new one. The constructor must look up all label and button children before
 * update_life_price and initGuns run, because both use them.
 */
package com.melreza.zombieapocalypse;

import com.melreza.zombieapocalypse.implementations.AdColony;
import com.melreza.zombieapocalypse.listeners.ButtonListener;
import com.melreza.zombieapocalypse.profile.Profile;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Timer;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import java.util.ArrayList;

public class Store {
    /**
     * Static, so the count is kept across Store instances. rewardedVideo compares the old value
     * before incrementing: 0, 1 and 2 pass, so three requests go through and every later click
     * returns, though it still increments the counter.
     */
    public static int videosCount = 0;
    /**
     * Price of a full LIFE_ONE_MAX bundle. Smaller bundles are charged in proportion to their
     * size.
     */
    private final int LIFE_PRICE = 100;
    private final int LIFE_ONE_MAX = 100;
    /**
     * Not final: update_life_price sets it to LIFE_ONE_MAX shrunk to fit the life cap or the coin
     * balance.
     */
    private int LIFE_ONE = 100;
    private final int GUN_LENGTH = 8;
    private ArrayList<Gun>  guns = new ArrayList<>();
    /**
     * Runs from 1 to GUN_LENGTH, so every list access subtracts one.
     */
    private int GUN_ID = 1;
    private final int REWARDED_COINS = 100;
    private ItemWrapper root;
    private ItemWrapper next;
    private ItemWrapper prev;
    private ItemWrapper home;
    private ItemWrapper start;
    private ItemWrapper more_life;
    private ItemWrapper gun_place;
    private ItemWrapper getmorecoins;
    private ItemWrapper buy_gun;

    private LabelComponent my_coins;
    private LabelComponent my_life;
    private LabelComponent home_text;

    public Store(){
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

        // Both calls come last: update_life_price writes to the three labels, and initGuns reads
        // gun_place and sets buy_gun's visibility.
        update_life_price();
        initGuns();

    }


    /**
     * Offers a full bundle unless it would pass maxLife, in which case only the remainder is
     * offered. The coin cap applies only when the life cap did not. Example: maxLife 500 and life
     * 450 give 50; life 100 with 30 coins gives 30; life equal to maxLife gives 0, priced 0.
     */
    private void update_life_price(){
        LIFE_ONE = LIFE_ONE_MAX;
        if(Profile.life + LIFE_ONE > Profile.maxLife){
            LIFE_ONE = Profile.maxLife - Profile.life;
        } else {
            if(Profile.coins < LIFE_ONE) LIFE_ONE = Profile.coins;
        }
        // The int cast truncates the price. For example, 45 of 100 gives (int)(0.45 * 100) = 45,
        // and any fraction is dropped.
        home_text.setText("GET\n+"+LIFE_ONE+" STRENGTH\nPRICE - " + ((int) ((LIFE_ONE / (float) LIFE_ONE_MAX) * LIFE_PRICE)));
        my_coins.setText(Profile.coins+"");
        my_life.setText(Profile.life+"");
    }

    private void buyGun(){
        // Returns when the shown gun's composite has no entity under "price". Otherwise the label
        // text must be a plain integer, or parseInt throws.
        if(new ItemWrapper(guns.get(GUN_ID - 1).getEntity()).getChild("price").getEntity() == null) return;
        int price = Integer.parseInt(new ItemWrapper(guns.get(GUN_ID - 1).getEntity()).getChild("price").getComponent(LabelComponent.class).getText().toString());
        // An owned gun does nothing. The button is normally hidden for owned guns by showGun.
        if(!Profile.guns.contains(GUN_ID)){
            if(price <= Profile.coins){
                Profile.coins -= price;
                // The purchase is persisted through the profile and the coin save, then mirrored
                // in the in-memory Profile.guns. Hiding the button prevents a second purchase of
                // the gun on screen.
                Launcher.profile.buyGun(GUN_ID);
                Launcher.profile.saveCoins(Profile.coins);
                Profile.guns.add(GUN_ID);
                buy_gun.getComponent(MainItemComponent.class).visible = false;
                update_life_price();
                Launcher.saveProgress();
            } else {
                // Not enough coins: the coin label grows for one second as feedback; the reset runs
                // on the render thread.
                my_coins.fontScaleX = 1.2f;
                my_coins.fontScaleY = 1.2f;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        my_coins.fontScaleX = 1.0f;
                        my_coins.fontScaleY = 1.0f;
                    }
                },1);
            }
        }
    }

    /**
     * Uses the same formula as the label text, so the charge matches the displayed price.
     * update_life_price then shrinks the next offer to the new room left under maxLife.
     */
    private void buy_life(){
        int price = (int) ((LIFE_ONE / (float) LIFE_ONE_MAX) * LIFE_PRICE);
        if(Profile.coins >= price){
            Profile.life += LIFE_ONE;
            Profile.coins -= price;
            update_life_price();
            Launcher.saveProgress();
        } else {
            System.out.println("You have not enough coins");
        }
    }
    /**
     * A carousel preview. The library VO is positioned at construction, but the entity exists only
     * after show(), so getEntity() is null until then.
     */
    class Gun{

        private Entity entity = null;
        private CompositeItemVO vo;

        /**
         * Changes the VO it is given in place rather than a copy.
         */
        public Gun(CompositeItemVO vo, float x, float y){
            vo.x = x;
            vo.y = y;
            vo.zIndex = 10;
            vo.itemIdentifier = "gun";
            this.vo = vo;
        }
        public void show(){
            entity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), vo);
            Launcher.loader.getEngine().addEntity(entity);
            Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), entity, vo.composite);
            System.out.println("Show");
        }

        /**
         * Takes the entity out of the engine but keeps the reference, so getEntity() still returns
         * it afterwards.
         */
        public void remove(){
            if(entity != null) Launcher.loader.getEngine().removeEntity(entity);
        }

        public Entity getEntity(){
            return entity;
        }

        public CompositeItemVO getVo() {
            return vo;
        }
    }


    /**
     * Reads gun_place's position once, and all GUN_LENGTH previews ("gun_1" to "gun_8") share it.
     * showGun(1) with GUN_ID 1 removes the not-yet-shown gun 1, which does nothing, and then shows
     * gun 1.
     */
    private void initGuns(){
        TransformComponent t = gun_place.getComponent(TransformComponent.class);
        float x = t.x;
        float y = t.y;
        System.out.println(x + "-" + y);
        for(int i = 0; i < GUN_LENGTH; i++){
            guns.add(new Gun(Launcher.loader.loadVoFromLibrary("gun_" + (i+1)), x,y));
        }
        showGun(1);
    }


    /**
     * Keeps the old id so that showGun can remove that preview. The cursor wraps from 8 back to 1.
     */
    private void nextGun(){
        int id = GUN_ID;
        if(GUN_ID >= GUN_LENGTH){
            GUN_ID = 1;
        } else {
            GUN_ID++;
        }
        showGun(id);
    }

    /**
     * Wraps from 1 to GUN_LENGTH (8).
     */
    private void prevGun(){
        int id = GUN_ID;
        if(GUN_ID == 1){
            GUN_ID = GUN_LENGTH;
        } else {
            GUN_ID--;
        }
        showGun(id);
    }

    private void showGun(int id){

        // Every switch also removes the "gun" child found under gun_place, besides the previous
        // preview.
        Launcher.loader.getEngine().removeEntity(gun_place.getChild("gun").getEntity());
        System.out.println(guns.get(id - 1).getEntity());
        guns.get(id - 1).remove();
        guns.get(GUN_ID - 1).show();
        // Shows the buy button only for guns not yet in Profile.guns.
        buy_gun.getComponent(MainItemComponent.class).visible = !Profile.guns.contains(GUN_ID);
    }



    /**
     * Only success() changes state: it adds REWARDED_COINS, refreshes the labels and saves. The
     * other callbacks only log.
     */
    private void rewardedVideo() {
        if(Store.videosCount++ > 2) return;
        Launcher.adcolony.showRewardedVideo(new AdColony.RewardedVideoListener() {
            @Override
            public void success() {
                System.out.println("Success");
                Profile.coins+=REWARDED_COINS;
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
