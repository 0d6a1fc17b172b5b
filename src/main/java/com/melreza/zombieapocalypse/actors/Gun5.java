/*
 * Sets up one gun that draws the library item "gun7" together with the shared "aim" item, placed
 * 145 units below the origin. show() creates both entities and passes them, with the value 30, to
 * the inherited init; remove() records the aim position and removes both entities. Damage is 35
 * and the shoot interval 8, both fixed.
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

public class Gun5 extends Gun {
    /**
     * The fire and reload clips are loaded once per instance, when the object is built.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/sg556/shoot.wav"));

    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));

    public Entity gunEntity;
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun7");

    public Entity aimEntity;
    public CompositeItemVO aimVO;

    public Gun5() {
        gunVO.x = 0;
        gunVO.y = -145;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        // The aim is loaded in the constructor, after the gun item that the field initializer
        // already loaded.
        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Gun.Options(0.06f, 0.01f, 0.002f, 90);

    }

    @Override
    public void show() {
        // Create, initialise children, then add to the engine; init below relies on both entities
        // existing.
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);

        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"), 30);
    }

    @Override
    public void remove() {
        // Saving before removal keeps the last aim position in inherited fields after the entities
        // are gone.
        savedX = aimTransform.x;
        savedY = aimTransform.y;
        Launcher.loader.getEngine().removeEntity(gunEntity);
        Launcher.loader.getEngine().removeEntity(aimEntity);
    }

    @Override
    public int getDamage() {
        return 35;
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
        // One call removes one round from the inherited count.
        bullets--;
    }

    @Override
    public void fireSound() {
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
        return 8;
    }
}
