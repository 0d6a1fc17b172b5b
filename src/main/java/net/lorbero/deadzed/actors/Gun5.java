/*
 * Sets up a gun from the library item named "gun7" plus the shared "aim" item. The constructor
 * places both in the "Scene" layer, show() creates and registers their entities and calls Gun.init
 * with the value 30, and remove() saves the aim position and unregisters both entities. The
 * remaining methods return fixed figures (damage 35, interval 8) or the inherited bullet counters,
 * and play sounds when effects are on. show() must be called before remove(), which reads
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

public class Gun5 extends Gun {
    public Entity gunEntity, aimEntity;
    /**
     * Both sounds are loaded at construction, so Gdx audio and Launcher.loader must already be
     * initialized.
     */
    private Sound fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/sg556/shoot.wav"));
    private Sound reloadSound = Gdx.audio.newSound(Gdx.files.internal("sounds/reload.mp3"));
    /**
     * This class loads the library item "gun7", not "gun5".
     */
    public CompositeItemVO gunVO = Launcher.loader.loadVoFromLibrary("gun7");
    public CompositeItemVO aimVO;

    public Gun5() {
        gunVO.x = 0;
        // Runs after the field initializers, so gunVO is already loaded; the gun sits 145 units
        // below the origin with zIndex 9999, above the aim's 999.
        gunVO.y = -145;
        gunVO.layerName = "Scene";
        gunVO.zIndex = 9999;

        aimVO = Launcher.loader.loadVoFromLibrary("aim");
        aimVO.x = 0;
        aimVO.y = 0;
        aimVO.zIndex = 999;
        aimVO.layerName = "Scene";

        options = new Options(0.06f, 0.01f, 0.002f, 90);
    }

    @Override
    public void show() {
        gunEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), gunVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), gunEntity, gunVO.composite);
        Launcher.loader.getEngine().addEntity(gunEntity);

        aimEntity = Launcher.loader.entityFactory.createEntity(Launcher.loader.getRoot(), aimVO);
        Launcher.loader.entityFactory.initAllChildren(Launcher.loader.getEngine(), aimEntity, aimVO.composite);
        Launcher.loader.getEngine().addEntity(aimEntity);

        // Only the "aim" child of the aim composite is passed to init.
        super.init(new ItemWrapper(gunEntity), new ItemWrapper(aimEntity).getChild("aim"), 30);
    }

    @Override
    public void remove() {
        // The aim position is stored in savedX/savedY before the entities leave the engine.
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
        return 8;
    }
}
