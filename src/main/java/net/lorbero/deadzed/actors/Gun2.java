/*
 * Gun variant built from the library items gun1 and aim: the constructor prepares both VOs, show
 * creates the two entities and hands them to the Gun base through init, and remove records the aim
 * position and deletes both. It deals 19 damage with a shoot interval of 9, against Gun1's 10 and
 * 60. Its fire and reload sounds play at default volume only when Sounds.onEffects() is true.
 * Bullet counts live in the base fields bullets and bulletLength.
 */
package net.lorbero.deadzed.actors;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.Launcher;
import net.lorbero.deadzed.Sounds;
import net.lorbero.deadzed.actors.abs.Gun;

public class Gun2 extends Gun{
    public Entity aimEntity;
    public Entity gunEntity;
    /**
     * Each instance loads its own copies of both sounds when it is constructed.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/m4a1/shoot.wav"));
    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));
    public CompositeItemVO gunVO;
    public CompositeItemVO aimVO;
    public Gun2() {
        gunVO = Launcher.loader.loadVoFromLibrary("gun1");
        gunVO.x = 0;
        gunVO.y = -100;
        gunVO.layerName = "Scene";
        // zIndex 9999 places the gun above the aim, which uses 999, on the "Scene" layer; the gun
        // sits at y -100.
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";
        // Sets the base class's options for this gun.
        options = new Options(0.05f,0.01f,0.002f,50);
    }
    @Override
    public void show(){
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        // Children are initialized before each entity is added to the engine.
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);
        // init receives the gun wrapper, the "aim" child inside the aim item, and 30.
        super.init(new ItemWrapper(gunEntity),new ItemWrapper(aimEntity).getChild("aim"),30);
    }

    @Override
    public void remove() {
        // The aim's position is copied into the base fields savedX and savedY before both entities
        // are removed.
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

    @Override
    public void useBullet() {
        // Spends one bullet from the base field bullets.
        bullets--;
    }

    @Override
    public void fireSound() {
        if (Sounds.onEffects()) {
            fireSound.play();
        }
    }

    @Override
    protected void reloadSound() {
        if (Sounds.onEffects()) {
            reloadSound.play();
        }
    }

    @Override
    public int getShootInterval() {
        return 9;
    }
}
