/*
 * Sets up one gun from the "gun4" and "aim" library items, and unlike a plain setup it also raises
 * the inherited needReload flag at construction. show() builds both entities and passes them, with
 * the value 7, to the inherited init; remove() stores the aim position and takes both entities out
 * of the engine. Damage is a fixed 40 and the shoot interval a fixed 40.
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

public class Gun4 extends Gun {
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/xm1014/shoot.mp3"));

    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));

    public Entity gunEntity;
    /**
     * Field initializers run before the constructor body, so this item is already loaded when the
     * constructor moves it.
     */
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun4");

    public Entity aimEntity;
    public CompositeItemVO aimVO;

    public Gun4() {
        gunVO.x = 0;
        gunVO.y = -120;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Gun.Options(0.06f, 0.01f, 0.002f, 70);
        // The flag is set here, before show() and init run, so it is already true when the
        // inherited code first sees this gun.
        needReload = true;
    }

    @Override
    public void show() {
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);

        // The aim wrapper is narrowed to its child named "aim", so the inherited code gets that
        // child rather than the outer composite.
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"), 7);
    }

    @Override
    public void remove() {
        // Read while the aim entity is still live, so the saved values are its last position.
        savedX = aimTransform.x;
        savedY = aimTransform.y;
        Launcher.loader.getEngine().removeEntity(gunEntity);
        Launcher.loader.getEngine().removeEntity(aimEntity);
    }

    @Override
    public int getDamage() {
        return 40;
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
        // Silent unless Sounds.onEffects() returns true.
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
        return 40;
    }
}
