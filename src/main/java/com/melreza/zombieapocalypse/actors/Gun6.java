/*
 * Sets up one gun from the library items "gun5" and "aim", with the gun 160 units below the
 * origin. show() creates both entities and hands them, with the value 100, to the inherited init;
 * remove() stores the aim position and removes both entities from the engine. Damage 73 and shoot
 * interval 9 are fixed returns; the bullet counters come from the inherited Gun state.
 */
package com.melreza.zombieapocalypse.actors;

import com.melreza.zombieapocalypse.Launcher;
import com.melreza.zombieapocalypse.Sounds;
import com.melreza.zombieapocalypse.actors.abs.Gun;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class Gun6 extends Gun {
    /**
     * Sounds are created per instance at construction, so each new gun loads its own clips.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/m249/shoot.wav"));

    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));

    public Entity gunEntity;
    /**
     * Loaded by the field initializer, which runs before the constructor body repositions it.
     */
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun5");

    public Entity aimEntity;
    public CompositeItemVO aimVO;

    public Gun6() {
        gunVO.x = 0;
        gunVO.y = -160;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Gun.Options(0.065f, 0.02f, 0.002f, 100);

    }

    @Override
    public void show() {
        // Each item is created under the root, has its children initialised in the engine, and is
        // then added.
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);

        // The second wrapper is the "aim" child of the aim composite, not the composite itself.
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"), 100);
    }

    @Override
    public void remove() {
        // Copied before removal so the position survives in savedX and savedY.
        savedX = aimTransform.x;
        savedY = aimTransform.y;
        Launcher.loader.getEngine().removeEntity(gunEntity);
        Launcher.loader.getEngine().removeEntity(aimEntity);
    }

    @Override
    public int getDamage() {
        return 73;
    }

    @Override
    public int getBulletLength() {
        return bulletLength;
    }

    @Override
    public int getBullets() {
        return bullets;
    }

    @Override
    public void useBullet() {
        bullets--;
    }

    @Override
    public void fireSound() {
        // Plays only when Sounds.onEffects() is true.
        if (Sounds.onEffects())
            fireSound.play();
    }

    @Override
    protected void reloadSound() {
        if (Sounds.onEffects())
            reloadSound.play();
    }

    @Override
    public int getShootInterval() {
        return 9;
    }
}
