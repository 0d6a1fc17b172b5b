/*
 * Builds a weapon like Gun1, but from the library item "gun1", placed higher (y -100) and with its
 * own Options values. show() creates the gun and aim entities, adds them to the engine and passes
 * them to Gun.init with 30. remove() saves the aim's position into savedX and savedY before
 * removing both entities. It deals 19 damage, uses a shoot interval of 9, and plays its fire sound
 * at default volume when effects are on.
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

public class Gun2 extends Gun {
    public Entity gunEntity;
    public Entity aimEntity;
    /**
     * Each instance loads its own Sound objects when it is constructed.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/m4a1/shoot.wav"));
    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));
    /**
     * Field initializers run before the constructor body, so gunVO is already loaded when the
     * constructor positions it.
     */
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun1");
    public CompositeItemVO aimVO;

    public Gun2(){
        gunVO.x = 0;
        gunVO.y = -100;
        gunVO.layerName = "Scene";
        // 9999 keeps the gun drawn above the aim at z-index 999.
        gunVO.zIndex = 9999;
        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";
        options = new Options(0.05f,0.01f,0.002f,50);
    }

    @Override
    public void show() {
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);
        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);
        // The entities must be in the engine before init receives them. The aim passed on is the
        // child named "aim" inside the aim composite, and 30 is used where Gun1 uses 12.
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"),30);
    }

    @Override
    public void remove() {
        // The aim position is read before the entities are removed.
        savedX = aimTransform.x;
        savedY = aimTransform.y;
        Launcher.loader.getEngine().removeEntity(gunEntity);
        Launcher.loader.getEngine().removeEntity(aimEntity);
    }

    @Override
    public int getDamage() {
        return 19;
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
     * Decrements without a lower bound at this level.
     */
    @Override
    public void useBullet(){
        bullets--;
    }

    @Override
    public void fireSound() {
        if(Sounds.onEffects()) fireSound.play();
    }

    @Override
    protected void reloadSound() {
        if(Sounds.onEffects()) reloadSound.play();
    }

    /**
     * 9, well below Gun1's 60, in the base class's units.
     */
    @Override
    public int getShootInterval() {
        return 9;
    }
}
