/*
 * Builds a playable level from a named scene: loads it through Launcher.loader, wires the pause
 * button and the keyboard and on-screen weapon switching, binds the HUD labels, then collects
 * enemies by scanning numbered child names for each zombie kind. The static labels and the kill
 * counter are set here and read by the static damage and killed methods, which rely on a Scene
 * having been built first. killed counts kills against the size of Launcher.enemies and, once
 * every enemy is counted, moves on to the store after a delay. damage lowers Profile.life and
 * shows the game-over screen when it runs out.
 */
package net.lorbero.deadzed;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.actors.BigZombie;
import net.lorbero.deadzed.actors.DedamotynuliZombie;
import net.lorbero.deadzed.actors.FrogieZombie;
import net.lorbero.deadzed.actors.HardZombie;
import net.lorbero.deadzed.actors.MotoZombie;
import net.lorbero.deadzed.actors.Zombie;
import net.lorbero.deadzed.listeners.ButtonListener;
import net.lorbero.deadzed.listeners.ItemListener;
import net.lorbero.deadzed.profile.Profile;

public class Scene {
    public static LabelComponent bulletsLabel;
    public static LabelComponent killedLabel;
    public static LabelComponent coinsLabel;
    public static LabelComponent myLife;
    public static int killed = 0;
    static int gameOvers = 0;

    public Scene(String sceneName) {
        Guns guns = new Guns(1);
        // The scene has to be loaded before getRoot is wrapped, or the child lookups below would
        // find the previous scene's items.
        Launcher.loader.loadScene(sceneName, Launcher.viewport);
        ItemWrapper iw = new ItemWrapper(Launcher.loader.getRoot());

        iw.getChild("pause").addScript(new ButtonListener() {
            @Override
            protected void clicked(Entity entity, float x, float y) {
                // Clicks while already paused are ignored, so a second Pause screen is not stacked
                // on the first.
                if(Launcher.state!=Launcher.STATE.PAUSED){
                    new Pause().show();
                }
            }
        });


        Sounds.backgroundSound();

        iw.addScript(new IScript() {

            // Set on the frame a switch happens and cleared on the next one, so a key press in the
            // frame right after a switch is ignored and switches happen at most every other frame.
            boolean pressed = false;

            @Override
            public void init(Entity entity) {

            }
            @Override
            public void act(float delta) {
                if (Gdx.input.isKeyJustPressed(com.badlogic.gdx.Input.Keys.DPAD_RIGHT) && !pressed) {
                    guns.getGun().remove();
                    guns.nextGun().show();

                    pressed = true;
                } else if (pressed) {
                    pressed = false;
                }
            }
            @Override
            public void dispose() {

            }
        });

        // The on-screen switch button only gets a handler when the profile owns at least one gun.
        if(Profile.guns.size()>0) {
            iw.getChild("switch_weapon").addScript(new ItemListener() {
                @Override
                protected void clicked(Entity entity, float x, float y) {
                    guns.getGun().remove();
                    guns.nextGun().show();
                }
            });
        }

        bulletsLabel = iw.getChild("bullets").getComponent(LabelComponent.class);
        killedLabel = iw.getChild("killed").getComponent(LabelComponent.class);

        coinsLabel = iw.getChild("coins").getComponent(LabelComponent.class);
        myLife = iw.getChild("my_life").getComponent(LabelComponent.class);

        coinsLabel.setText(""+ Profile.coins);
        myLife.setText(""+ Profile.life);

        // The current gun is shown and its bullets refilled, so each level starts with a full
        // load.
        guns.getGun().show();
        guns.getGun().resetBullets();


        // Enemies from the previous level are dropped, so the kill total below counts only this
        // scene.
        Launcher.enemies.clear();

        killed = 0;

        int i = 0;
        ItemWrapper enemy;
        // Looks up zombie_0, zombie_1 and so on, stopping at the first missing name or one with no
        // entity. With zombie_0 and zombie_2 present but no zombie_1, only zombie_0 is loaded.
        // Each loop below does the same for its own prefix.
        while(((enemy = iw.getChild("zombie_" + i)) != null) && (enemy.getEntity() != null)) {
            System.out.println("+1 zombie");
            Launcher.enemies.add(new Zombie(enemy, Launcher.viewport));
            i++;
        }
        i = 0;
        while(((enemy = iw.getChild("bigzombie_" + i)) != null) && (enemy.getEntity() != null)) {
            Launcher.enemies.add(new BigZombie(enemy, Launcher.viewport));
            i++;
        }
        i = 0;
        while(((enemy = iw.getChild("hardzombie_" + i)) != null) && (enemy.getEntity() != null)) {
            Launcher.enemies.add(new HardZombie(enemy, Launcher.viewport));
            i++;
        }
        i = 0;
        while(((enemy = iw.getChild("motozombie_" + i)) != null) && (enemy.getEntity() != null)) {
            Launcher.enemies.add(new MotoZombie(enemy, Launcher.viewport));
            i++;
        }
        i = 0;
        while(((enemy = iw.getChild("frogie_" + i)) != null) && (enemy.getEntity() != null)) {
            Launcher.enemies.add(new FrogieZombie(enemy, Launcher.viewport));
            i++;
        }
        i = 0;
        while(((enemy = iw.getChild("bigtava_" + i)) != null) && (enemy.getEntity() != null)) {
            Launcher.enemies.add(new DedamotynuliZombie(enemy, Launcher.viewport));
            i++;
        }

        // For example, three zombies and two big zombies give "KILLED 0/5".
        killedLabel.setText("KILLED 0/" + Launcher.enemies.size());

    }

    /**
     * Returns the life left after the hit. Game over shows when life falls below 1. gameOvers is
     * read before it is incremented, so the interstitial appears on the 1st, 4th and 7th game over
     * (counts 0, 3 and 6). The label is updated even then, so it can show zero or a negative
     * number.
     */
    public static int damage(int damage) {
        Profile.life-=damage;
        if (Profile.life < 1 ) {
            new GameOver().show();
            if((gameOvers++%3)==0) {
                Launcher.ads.showInterstitial();
            }
        }
        myLife.setText(""+Profile.life);
        return Profile.life;
    }

    public static void killed() {
        // The pre-increment makes the first kill read "KILLED 1/5" with five enemies.
        killedLabel.setText("KILLED " + ++killed + "/" + Launcher.enemies.size());
        if(killed>=Launcher.enemies.size()) {
            Launcher.ads.showInterstitial();
            // Waits 1.5 s before moving to the Store. The task runs on the render thread.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    // The level is raised and saved before the store loads, so the next scene
                    // started from the store is the next level.
                    Profile.level++;
                    Launcher.saveProgress();
                    Launcher.loadScene(Launcher.STORE_SCENE);

                }
            }, 1.5f);
        }
    }
}
