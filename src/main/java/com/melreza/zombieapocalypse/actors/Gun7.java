/*
 * Sets up one gun from the library items "gun6" and "aim", with the gun 175 units below the origin
 * and Options ending in -30. show() builds both entities and passes them, with the value 1, to the
 * inherited init; remove() saves the aim position and drops both entities. Damage is a fixed 2005
 * and the shoot interval 50.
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

public class Gun7 extends Gun {
    /**
     * Each instance loads its own fire and reload Sound when constructed.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/awp/shoot.wav"));

    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));

    public Entity gunEntity;
    /**
     * Field initializers run first, so this item exists before the constructor sets its position
     * and layer.
     */
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun6");

    public Entity aimEntity;
    public CompositeItemVO aimVO;

    public Gun7() {
        gunVO.x = 0;
        gunVO.y = -175;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Gun.Options(0.065f, 0.03f, 0.002f, -30);
    }

    @Override
    public void show() {
        // Create under the root, initialise children in the engine, then add; init depends on the
        // finished entities.
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);

        // Only the "aim" child of the aim composite is handed to init.
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"), 1);
    }

    @Override
    public void remove() {
        // Taken while the aim is still in the engine, before both entities are removed.
        savedX = aimTransform.x;
        savedY = aimTransform.y;
        Launcher.loader.getEngine().removeEntity(gunEntity);
        Launcher.loader.getEngine().removeEntity(aimEntity);
    }

    @Override
    public int getDamage() {
        return 2005;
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
        // Each call lowers the inherited count by one.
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
        return 50;
    }
}
