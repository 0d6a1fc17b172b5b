/*
 * Gun variant built from the library items gun2 and aim: the constructor prepares both VOs, show
 * creates the two entities and hands them to the Gun base through init, and remove records the aim
 * position and deletes both. It deals 10 damage with a shoot interval of 60. It plays its fire
 * sound at 0.7 volume and its reload sound only when Sounds.onEffects() is true. Bullet counts
 * live in the base fields bullets and bulletLength.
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

public class Gun1 extends Gun{
    public Entity aimEntity;
    public Entity gunEntity;
    /**
     * Each instance loads its own copies of both sounds when it is constructed.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/usp/shoot.wav"));
    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));
    public CompositeItemVO gunVO;
    public CompositeItemVO aimVO;
    public Gun1() {
        gunVO = Launcher.loader.loadVoFromLibrary("gun2");
        gunVO.x = 0;
        gunVO.y = -170;
        gunVO.layerName = "Scene";
        // zIndex 9999 places the gun above the aim, which uses 999, on the same "Scene" layer.
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";
        // Sets the base class's options for this gun.
        options = new Options(0.12f,0.01f,0.002f,90);
    }
    @Override
    public void show(){
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        // Children are initialized before the entity is added to the engine, for the gun and for
        // the aim alike.
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);
        // init receives the gun wrapper, the "aim" child inside the aim item rather than the item
        // itself, and 12.
        super.init(new ItemWrapper(gunEntity),new ItemWrapper(aimEntity).getChild("aim"),12);
    }

    @Override
    public void remove() {
        // The aim's position is copied into the base fields savedX and savedY before the entities
        // are removed, so it remains available after removal.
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
        if (Sounds.onEffects()) {
            // Plays at 0.7 volume, while the reload sound plays at default volume.
            fireSound.play(0.7f);
        }
    }

    @Override
    protected void reloadSound() {
        if (Sounds.onEffects()) {
            reloadSound.play();
        }
    }
    @Override
    public int getBulletLength() {
        return bulletLength;
    }
    @Override
    public int getBullets(){
        return bullets;
    }

    @Override
    public void useBullet() {
        // Spends one bullet from the base field bullets.
        bullets--;
    }

    @Override
    public int getShootInterval() {
        return 60;
    }

}
