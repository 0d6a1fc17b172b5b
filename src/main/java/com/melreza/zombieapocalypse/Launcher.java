/*
 * Runs the game loop: a background thread started by the constructor fills the level list and the
 * static profile values, while render draws a loading image until the third frame and then, on the
 * render thread, creates the scene loader and the main menu. After that, scenes change only by
 * setting a pending scene name that render applies after the engine update, choosing the main
 * menu, the store or a level by that name. Progress lives in static Profile fields, reset to
 * defaults or loaded from the injected profile, and is saved on pause.
 */
package com.melreza.zombieapocalypse;

import com.melreza.zombieapocalypse.actors.abs.Enemy;
import com.melreza.zombieapocalypse.listeners.ButtonListener;
import com.melreza.zombieapocalypse.profile.AbstractProfile;
import com.melreza.zombieapocalypse.profile.Profile;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.overlap2d.extensions.spine.SpineItemType;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import java.util.ArrayList;

public class Launcher extends ApplicationAdapter {
	final public static int WIDTH = 1600;
	final public static int HEIGHT = 960;
	static public String[] levels;
	public static SceneLoader loader;
	public static ArrayList<Enemy> enemies = new ArrayList<>();
	private OrthographicCamera camera;
	public static com.melreza.zombieapocalypse.implementations.AdColony adcolony;
	public static com.melreza.zombieapocalypse.implementations.AdMob ads;
	/**
	 * Switched off by startApp's runnable, after which render updates the engine instead of
	 * drawing the loading image.
	 */
	boolean loading = true;
	private SpriteBatch loadingBatch;
	private Texture loadingTexture;
	public static FitViewport viewport;
	/**
	 * Pending scene name; null means no switch is due.
	 */
	private static String sceneToLoad = null;
	int starter = 0;
	boolean started = false;
	public static final String MAIN_SCENE = "MainStage";
	public static final String STORE_SCENE = "Store";
	public static AbstractProfile profile;
	public static STATE state;

	public enum STATE {
		PAUSED, RUNNING;
	}

	public Launcher(final AbstractProfile profile, final com.melreza.zombieapocalypse.implementations.AdMob _ads, final com.melreza.zombieapocalypse.implementations.AdColony _adcolony){
		// reset runs before initProfile, so the defaults are set first and then replaced by the
		// values the profile returns.
		new Thread(new Runnable(){
			@Override
			public void run() {
				initLevels();
                Launcher.profile=profile;
				reset();
				initProfile();
				ads=_ads;
				adcolony=_adcolony;
			}
		}).start();
	}

	private void initLevels(){
		// The index is the level minus one: level 1 is "MainScene" and level 23 is "Scene_23".
		levels = new String[23];
			levels[0] = "MainScene";
			levels[1] = "Scene_2";
			levels[2] = "Scene_3";
			levels[3] = "Scene_4";
			levels[4] = "Scene_5";
			levels[5] = "Scene_6";
			levels[6] = "Scene_7";
			levels[7] = "Scene_8";
			levels[8] = "Scene_9";
			levels[9] = "Scene_10";
			levels[10] = "Scene_11";
			levels[11] = "Scene_12";
			levels[12] = "Scene_13";
			levels[13] = "Scene_14";
			levels[14] = "Scene_15";
			levels[15] = "Scene_16";
			levels[16] = "Scene_17";
			levels[17] = "Scene_18";
			levels[18] = "Scene_19";
			levels[19] = "Scene_20";
			levels[20] = "Scene_21";
			levels[21] = "Scene_22";
			levels[22] = "Scene_23";
	}

    @Override
	public void create () {
        loadingTexture = new Texture(Gdx.files.internal("loading.png"));
        loadingTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadingBatch = new SpriteBatch();

		Gdx.gl.glClearColor( 0f, 0f, 0f, 1f );
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera = new OrthographicCamera(WIDTH,HEIGHT);

		//CREATE VIEWPORT
		viewport = new FitViewport(WIDTH, HEIGHT, camera);

		loadingBatch.begin();
		loadingBatch.draw(loadingTexture, -loadingTexture.getWidth() / 2, -loadingTexture.getHeight() / 2);
		loadingBatch.end();
	}

	private void startApp() {
		//START LOADING LIBGDX
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {

                loader = new SceneLoader();
                loading = false;
                loadingTexture.dispose();
                loadingBatch.dispose();
				state = STATE.RUNNING;

				//Inject SPINE ItemType to loader
				loader.injectExternalItemType(new SpineItemType());
                //MAIN STAGE
                loadMainStage();
            }
        });
	}

	public static void loadScene(String sceneName){
		sceneToLoad = sceneName;
	}

	public static void loadScene(int level){
		// Level n loads levels[n-1]; a level beyond the list length leaves the pending scene
		// unchanged.
		if(level<=levels.length)
		sceneToLoad = levels[level-1];
	}

	//MAIN MENU
	private void loadMainStage(){
		loader.loadScene(MAIN_SCENE, viewport);
		Sounds.mainSound();

		final ItemWrapper iw = new ItemWrapper(loader.getRoot());
		//NEW GAME BUTTON CLICK LISTENER
		iw.getChild("new_game").addScript(new ButtonListener(){
            @Override
            protected void clicked(Entity entity,float x,float y){
				// Clears the stored and in-memory progress and the gun choice, then queues level
				// 1.
				profile.reset();
				reset();
			Guns.reset();
            loadScene(1);
            }
        });

		//RESUME BUTTON CLICK LISTENER
		iw.getChild("resume").addScript(new ButtonListener(){
			@Override
			protected void clicked(Entity entity,float x,float y){
				loadScene(Profile.level);
			}
		});

		//STORE BUTTON CLICK LISTENER
		iw.getChild("store").addScript(new ButtonListener(){
			@Override
			protected void clicked(Entity entity,float x,float y){
			  loadScene(STORE_SCENE);
			}
		});

	}

	//SWITCH SCENE AND CREATE A NEW BOARD
	private void displayScene(){
		// Every entity of the current scene is removed before the new one is built.
		loader.getEngine().removeAllEntities();
		// Only "MainStage" and "Store" get special handling; any other name, such as a level name,
		// builds a Scene with that name.
		switch (sceneToLoad){
			case MAIN_SCENE:
				loadMainStage();
				break;
			case STORE_SCENE:
				new Store();
				break;
			default:
				new Scene(sceneToLoad);
		}

		// Cleared afterwards so each request causes exactly one switch.
		sceneToLoad=null;
	}

	@Override
	public void render () {
		if(!this.loading){
			Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			loader.getEngine().update(Gdx.graphics.getDeltaTime());
		}
		else{
			camera.update();
			loadingBatch.setProjectionMatrix(camera.combined);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			loadingBatch.begin();
			loadingBatch.draw(loadingTexture, -loadingTexture.getWidth() / 2, -loadingTexture.getHeight() / 2);
			loadingBatch.end();
		}

		// The first two frames only draw the loading image; startApp is called on the third, and
		// the counter stops after that.
		if(!started) {//count to 3 before starting app
			started = ++starter == 3;
			if (started) {
				startApp();
			}
		}

		// Runs after the engine update, so scene switches requested by click scripts are applied
		// between updates.
		if(sceneToLoad!=null)displayScene(); //IF PENDING SCENE - LOAD IT
		if (Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			System.exit(0);
		}
	}

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        viewport.update(width, height);
    }

    @Override
    public void pause() {
        super.pause();
		// Progress is written whenever the app pauses.
		Launcher.saveProgress();
    }

	public static void saveProgress(){
		// The four values are written on a new thread, so pause returns without waiting for the
		// profile writes.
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

	public static void initProfile(){
		// Each static value is replaced by what the injected profile returns.
		Profile.coins = profile.getCoins();
		Profile.level = profile.getLevel();
		Profile.life=profile.getLife();
		Profile.maxLife=profile.getMaxLife();
		Profile.guns = profile.getGunList();
	}

	public static void reset(){
		// Starting values for a new game: 500 coins, level 1, 1000 of 1000 life and only gun 1.
		Profile.coins = 500;
		Profile.level = 1;
		Profile.life=1000;
		Profile.maxLife=1000;
		ArrayList<Integer> list = new ArrayList<>(); list.add(1);
		Profile.guns = list;
		// Clears the gun choice so the next Guns instance picks again.
		Guns.reset();
	}
}
