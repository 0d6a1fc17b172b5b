/*
 * Sets up one gun: the constructor loads and places the "gun3" and "aim" library items, show()
 * turns them into engine entities and hands them to the inherited init, and remove() saves the aim
 * position and drops both entities. Damage 22 and shoot interval 9 are fixed returns, while the
 * bullet counters are inherited state. show() must run before remove(), which reads the aim
 * transform.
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

public class Gun3 extends Gun {
    /**
     * Each instance loads its own Sound objects when constructed, including its own copy of the
     * reload clip.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/ak47/shoot.wav"));

    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));

    public Entity gunEntity;
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun3");

    public Entity aimEntity;
    public CompositeItemVO aimVO;

    public Gun3() {
        gunVO.x = 0;
        gunVO.y = -130;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Gun.Options(0.06f, 0.01f, 0.002f, 80);
    }

    @Override
    public void show() {
        // Each item is created under the root, its children are set up in the engine, and only
        // then is it added, so init gets wrappers over fully built entities.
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
        // The aim position is copied into the inherited savedX and savedY before either entity
        // leaves the engine.
        savedX = aimTransform.x;
        savedY = aimTransform.y;
        Launcher.loader.getEngine().removeEntity(gunEntity);
        Launcher.loader.getEngine().removeEntity(aimEntity);
    }

    @Override
    public int getDamage() {
        return 22;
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
        // Lowers the inherited count by one per call.
        bullets--;
    }

    @Override
    public void fireSound() {
        // Plays only when Sounds.onEffects() is true; otherwise the shot is silent.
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
