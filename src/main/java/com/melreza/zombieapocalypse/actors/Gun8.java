/*
 * Sets up one gun from the library items "gun8" and "aim", with the gun 160 units below the
 * origin. show() creates both entities and passes them, with the value 10, to the inherited init;
 * remove() records the aim position and removes both entities. Damage is a fixed 1435 and the
 * shoot interval 15, while bullet counts live in the inherited Gun state.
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

public class Gun8 extends Gun{
    /**
     * Clips are loaded per instance, when the object is built.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/ssg08/shoot.wav"));

    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));

    public Entity gunEntity;
    /**
     * Loaded by the field initializer, ahead of the constructor body that places it.
     */
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun8");

    public Entity aimEntity;
    public CompositeItemVO aimVO;

    public Gun8() {
        gunVO.x = 0;
        gunVO.y = -160;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Gun.Options(0.07f, 0.01f, 0.002f, 30);
    }

    @Override
    public void show() {
        // Each item is created under the root, its children initialised, and then added, so init
        // gets built entities.
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);

        // The second wrapper is the aim composite's child named "aim".
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"), 10);
    }

    @Override
    public void remove() {
        // Saved before removal so the last aim position stays in inherited fields.
        savedX = aimTransform.x;
        savedY = aimTransform.y;
        Launcher.loader.getEngine().removeEntity(gunEntity);
        Launcher.loader.getEngine().removeEntity(aimEntity);
    }

    @Override
    public int getDamage() {
        return 1435;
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
        // One round is removed from the inherited count per call.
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
        return 15;
    }
}
