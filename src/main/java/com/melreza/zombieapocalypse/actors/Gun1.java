/*
 * Builds one weapon from the library item "gun2" plus an "aim" item on the "Scene" layer. show()
 * creates both entities, adds them to the engine and hands them to Gun.init. remove() first saves
 * the aim position into savedX and savedY, then removes both entities, so show and remove are
 * meant to alternate. It deals 10 damage, uses a shoot interval of 60, and plays its fire sound at
 * volume 0.7 when effects are on.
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

public class Gun1 extends Gun {
    public Entity gunEntity;
    public Entity aimEntity;
    /**
     * Each instance loads its own Sound objects when it is constructed.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/usp/shoot.wav"));
    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));
    /**
     * Field initializers run before the constructor body, so gunVO is already loaded when the
     * constructor positions it.
     */
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun2");
    public CompositeItemVO aimVO;

    public Gun1(){
        gunVO.x = 0;
        gunVO.y = -170;
        gunVO.layerName = "Scene";
        // Its z-index is far above the aim's (999), so the gun draws above the aim.
        gunVO.zIndex = 9999;
        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";
        options = new Options(0.12f,0.01f,0.002f,90);
    }

    @Override
    public void show() {
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);
        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);
        // Both entities are created, initialized and added to the engine before init. The aim
        // passed on is the child named "aim" inside the aim composite, not the composite itself.
        // The third argument is 12 here and 30 in Gun2.
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"),12);
    }

    @Override
    public void remove() {
        // The aim position is captured while the entities are still in the engine.
        savedX = aimTransform.x;
        savedY = aimTransform.y;
        Launcher.loader.getEngine().removeEntity(gunEntity);
        Launcher.loader.getEngine().removeEntity(aimEntity);
    }

    @Override
    public int getDamage() {
        return 10;
    }

    @Override
    public void fireSound() {
        if(Sounds.onEffects()) fireSound.play(0.7f);
    }

    @Override
    protected void reloadSound() {
        if(Sounds.onEffects()) reloadSound.play();
    }

    @Override
    public int getBulletLength() {
        return bulletLength;
    }
    @Override
    public int getBullets() {
        return bullets;
    }
    /**
     * Decrements with no lower bound at this level.
     */
    @Override
    public void useBullet(){
        bullets--;
    }

    /**
     * 60, compared with Gun2's 9, in the same units the base class uses.
     */
    @Override
    public int getShootInterval() {
        return 60;
    }
}
