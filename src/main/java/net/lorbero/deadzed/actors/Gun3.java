/*
 * Sets up one selectable gun: the constructor prepares the "gun3" and "aim" library items for the
 * "Scene" layer, show() turns both into engine entities and passes them to Gun.init, and remove()
 * records the aim position and takes both entities out again. The other methods return fixed
 * figures (damage 22, interval 9) or the inherited bullet counters, and play sounds when effects
 * are on. show() must run before remove(), because remove() reads aimTransform and the entity
 * fields.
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

public class Gun3  extends Gun {
    public Entity gunEntity, aimEntity;
    /**
     * Both sounds load while the object is constructed, so Gdx audio and Launcher.loader must
     * already exist when a Gun3 is created.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/ak47/shoot.wav"));
    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun3");
    public CompositeItemVO aimVO;

    public Gun3() {
        // Field initializers run first, so gunVO is already loaded here; the gun sits 130 units
        // below the origin with zIndex 9999, above the aim's 999.
        gunVO.x = 0;
        gunVO.y = -130;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Options(0.06f, 0.01f, 0.002f, 80);
    }

    @Override
    public void show() {
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);

        // Only the child named "aim" inside the aim composite goes to init, together with the
        // whole gun entity and the value 30.
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"), 30);
    }

    @Override
    public void remove() {
        // The aim position is copied into savedX/savedY before either entity leaves the engine.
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
        bullets--;
    }

    @Override
    public void fireSound() {
        // Sounds.onEffects() gates playback; when it returns false the shot is silent.
        if (Sounds.onEffects()) fireSound.play();
    }

    @Override
    protected void reloadSound() {
        if (Sounds.onEffects()) reloadSound.play();
    }

    @Override
    public int getShootInterval() {
        return 9;
    }
}
