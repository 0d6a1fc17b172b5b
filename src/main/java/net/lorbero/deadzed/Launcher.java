/*
 * libGDX application core that holds the game's shared static state: scene loader, viewport, ad
 * wrappers, profile store, level names and a pending scene name. The constructor fills the
 * in-memory Profile from the store on a background thread. create draws a loading image, and on
 * the third render frame startApp builds the scene loader and opens the menu stage. Scenes change
 * only inside render: loadScene just records a name, and the next frame clears all entities and
 * builds the menu, the store or a level Scene. The in-memory Profile is saved to the store
 * whenever the app pauses.
 */
package net.lorbero.deadzed;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.overlap2d.extensions.spine.SpineItemType;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import java.util.ArrayList;

import net.lorbero.deadzed.actors.abs.Enemy;
import net.lorbero.deadzed.listeners.ButtonListener;
import net.lorbero.deadzed.profile.AbstractProfile;
import net.lorbero.deadzed.profile.Profile;

public class Launcher extends ApplicationAdapter {
	public static SceneLoader loader;
	public static final int WIDTH = 1600;
	public static final int HEIGHT = 960;

	/**
	 * Becomes RUNNING once the loader is ready; GameOver sets it to PAUSED.
	 */
	public static STATE state;

	public static final String MAIN_SCENE = "MainStage";
	public static final String STORE_SCENE = "Store";

	public static net.lorbero.deadzed.implementations.AdMob ads;
    public static net.lorbero.deadzed.implementations.AdColony adcolony;

	public static ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	public static String[] levels;

	public static AbstractProfile profile;

	/**
	 * Holds the scene name to build on the next frame, or null when nothing is pending. If several
	 * requests come before a frame, only the last one takes effect.
	 */
	private static String sceneToLoad = null;

	public static FitViewport viewport;

	private OrthographicCamera camera;

	public Launcher(final AbstractProfile profile, final net.lorbero.deadzed.implementations.AdMob _ads, final net.lorbero.deadzed.implementations.AdColony _adcolony) {

		// This runs off the render thread. reset runs first to fill defaults and clear the gun
		// choice, and then initProfile overwrites those values with the stored ones, so profile
		// must be assigned before either runs.
		new Thread(new Runnable() {
			@Override
			public void run() {
				initLevels();
				Launcher.profile = profile;
				reset();
				initProfile();
				ads = _ads;
				adcolony = _adcolony;
			}
		}).start();

	}

	private void initLevels() {
		levels = new String[]{"MainScene", "Scene_2",
				"Scene_3",
				"Scene_4",
				"Scene_5",
				"Scene_6",
				"Scene_7",
				"Scene_8",
				"Scene_9",
				"Scene_10",
				"Scene_11",
				"Scene_12",
				"Scene_13",
				"Scene_14",
				"Scene_15",
				"Scene_16",
				"Scene_17",
				"Scene_18",
				"Scene_19",
				"Scene_20",
				"Scene_21",
				"Scene_22",
				"Scene_23"};
	}

	boolean loading = true;
	private SpriteBatch loadingBatch;
	private Texture loadingTexture;

	@Override
	public void create() {
		loadingTexture = new Texture(Gdx.files.internal("loading.png"));
		loadingTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadingBatch = new SpriteBatch();

		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera = new OrthographicCamera(WIDTH, HEIGHT);

		viewport = new FitViewport(WIDTH, HEIGHT, camera);

		loadingBatch.begin();
		loadingBatch.draw(loadingTexture, -loadingTexture.getWidth() / 2, -loadingTexture.getHeight() / 2);
		loadingBatch.end();
	}

	private void startApp() {
		// postRunnable runs this on the render thread at the next frame, where GL resources such
		// as the loader's textures can be created.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				loader = new SceneLoader();
				// Clearing the flag switches render from the loading image to updating the engine.
				loading = false;
				loadingTexture.dispose();
				loadingBatch.dispose();
				state = STATE.RUNNING;

				loader.injectExternalItemType(new SpineItemType());

				loadMainStage();
			}
		});
	}

	public static void loadScene(String sceneName) {
		sceneToLoad = sceneName;
	}

	public static void loadScene(int level) {
		// Levels are 1-based: level 1 maps to "MainScene" and level 23 to "Scene_23". Any level
		// above the array length is ignored.
		if (level <= levels.length)
			sceneToLoad = levels[level - 1];
	}

	private void loadMainStage() {
		loader.loadScene(MAIN_SCENE, viewport);
		Sounds.mainSound();

		ItemWrapper iw = new ItemWrapper(loader.getRoot());
		iw.getChild("new_game").addScript(new ButtonListener() {
			@Override
			protected void clicked(Entity entity, float x, float y) {
				// A new game wipes the stored profile, the in-memory progress and the gun choice,
				// then requests level 1.
				profile.reset();
				reset();
				Guns.reset();
				loadScene(1);
			}
		});

		iw.getChild("resume").addScript(new ButtonListener() {
			@Override
			protected void clicked(Entity entity, float x, float y) {
				// Resume loads the level held in the in-memory Profile.
				loadScene(Profile.level);
			}
		});

		iw.getChild("store").addScript(new ButtonListener() {
			@Override
			protected void clicked(Entity entity, float x, float y) {
				loadScene(STORE_SCENE);
			}
		});
	}

	private void displayScene() {
		// Removes the old scene's entities first so that they do not keep updating alongside the
		// new ones.
		loader.getEngine().removeAllEntities();

		switch (sceneToLoad) {
			case MAIN_SCENE:
				loadMainStage();
				break;
			case STORE_SCENE:
				new Store();
				break;
			// Any name that is neither the menu nor the store is built as a level scene.
			default:
				new Scene(sceneToLoad);
				break;
		}
		// Clearing the request stops the same scene from being rebuilt every frame.
		sceneToLoad = null;
	}

    int starter = 0;
    boolean started = false;
	@Override
	public void render() {
		if (!loading) {
			Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			loader.getEngine().update(Gdx.graphics.getDeltaTime());
		} else {
			camera.update();
			loadingBatch.setProjectionMatrix(camera.combined);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			loadingBatch.begin();
			loadingBatch.draw(loadingTexture, -loadingTexture.getWidth() / 2, -loadingTexture.getHeight() / 2);
			loadingBatch.end();
		}

		if(!started) {
            // Counts frames so startApp runs on the third render, after the loading image has been
            // shown.
            if(++starter == 3) {
                started = true;
                startApp();
            }
        }

		// The check runs after the engine update, so a scene requested by a click is built before
		// the next update.
		if(sceneToLoad != null)
			displayScene();

		if(Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
			System.exit(0);
		}
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		// Refits the 1600x960 world into the new screen size, keeping its aspect ratio.
		viewport.update(width, height);
	}

	@Override
	public void pause() {
		super.pause();

		saveProgress();
	}

	public static void saveProgress() {
		// Writes on a background thread; only coins, level, maximum life and life are saved here,
		// not the gun list.
		new Thread(new Runnable() {
			@Override
			public void run() {
				profile.saveCoins(Profile.coins);
				profile.saveLevel(Profile.level);
				profile.saveMaxLife(Profile.maxLife);
				profile.saveLife(Profile.life);
			}
		}).start();

	}

	public static void initProfile() {
		Profile.coins = profile.getCoins();
		Profile.level = profile.getLevel();
		Profile.life = profile.getLife();
		Profile.maxLife = profile.getMaxLife();
		Profile.guns = profile.getGunList();
	}

	public static void reset() {
		// Starting values for a new game are 500 coins, level 1, full life of 1000, and only gun 1
		// owned.
		Profile.coins = 500;
		Profile.level = 1;
		Profile.life = 1000;
		Profile.maxLife = 1000;
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(1);
		Profile.guns = list;

		Guns.reset();
	}

	public enum STATE {
		PAUSED,
		RUNNING
	}
}
