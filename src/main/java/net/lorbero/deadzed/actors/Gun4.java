/*
 * Sets up a gun from the "gun4" and "aim" library items: the constructor positions both in the
 * "Scene" layer, show() builds and registers their entities and passes them to Gun.init with the
 * value 7, and remove() stores the aim position and removes both entities. The other methods
 * report fixed figures (damage 40, interval 40) or the inherited bullet counters, and play sounds
 * only when effects are enabled. remove() relies on show() having run first, since it reads
 * aimTransform and both entity fields.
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

public class Gun4   extends Gun {
    public Entity gunEntity, aimEntity;
    /**
     * Sounds are created per instance at construction, so Gdx audio must be ready before a Gun4 is
     * built.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/xm1014/shoot.mp3"));
    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun4");
    public CompositeItemVO aimVO;

    public Gun4() {
        gunVO.x = 0;
        // gunVO was loaded by its field initializer before this body runs; the gun is placed 120
        // units below the origin.
        gunVO.y = -120;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Options(0.06f, 0.01f, 0.002f, 70);
        // Among these gun classes, only this constructor sets the inherited needReload flag to
        // true.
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

        // The gun entity is wrapped whole, while the aim entity contributes only its child named
        // "aim".
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"), 7);
    }

    @Override
    public void remove() {
        // Aim coordinates are saved before the entities are removed from the engine.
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
        if (Sounds.onEffects()) fireSound.play();
    }

    @Override
    protected void reloadSound() {
        if (Sounds.onEffects()) reloadSound.play();
    }

    @Override
    public int getShootInterval() {
        return 40;
    }
}
