package support;

import android.app.Activity;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.uwsoft.editor.renderer.components.MainItemComponent;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * Runs a libGDX game in the test's JVM: libGDX's headless files, audio and input, a graphics of a
 * fixed 1600x960 size and 1/60 s frames, an application that runs posted tasks before the next
 * frame, as Android's backend does, and a GL stand-in (the renderer) under which textures, shaders
 * and sprite batches build.
 */
public class Headless {
    public static final TestInput input = new TestInput();
    /** The music started last, with its file name. */
    public static TestMusic music;
    /** Tasks posted to the application (by the game or libGDX's Timer) for the next frame. */
    public static final Queue<Runnable> posted = new ConcurrentLinkedQueue<>();

    public static Activity activity() {
        GdxNativesLoader.load();
        Gdx.app = (Application) Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class[]{Application.class}, (proxy, method, args) -> {
            if (method.getName().equals("postRunnable")) posted.add((Runnable) args[0]);
            return zero(proxy, method, args);
        });
        Gdx.files = new HeadlessFiles();
        // Otherwise tasks left from an earlier test would run in this test's first frame.
        posted.clear();
        Gdx.audio = new MockAudio() {
            @Override
            public Music newMusic(FileHandle file) {
                // Each new track replaces music, so a test sees only the latest one.
                return music = new TestMusic(file.name());
            }
        };
        Gdx.input = input;
        // input is shared by every test, so touches and keys would otherwise carry over from the
        // previous test.
        input.reset();
        Gdx.graphics = new MockGraphics() {
            @Override
            public float getDeltaTime() {
                return 1 / 60f;
            }

            @Override
            public int getWidth() {
                return 1600;
            }

            @Override
            public int getHeight() {
                return 960;
            }

            @Override
            public int getBackBufferWidth() {
                return 1600;
            }

            @Override
            public int getBackBufferHeight() {
                return 960;
            }
        };
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(Headless.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "glCreateShader":
                case "glCreateProgram":
                    return 1;
                case "glGetShaderiv":
                case "glGetProgramiv":
                    ((IntBuffer) args[2]).put(0, (int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                case "glGetShaderInfoLog":
                case "glGetProgramInfoLog":
                    return "";
            }
            return zero(proxy, method, args);
        });
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What a stand-in's method answers that has nothing to do: an object is only equal to itself. */
    static Object zero(Object proxy, Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        if (method.getName().equals("equals")) return proxy == args[0];
        if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
        // int and long give 0, boolean gives false and float gives 0f. Any other return type gives
        // null.
        return type == int.class || type == long.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
    }

    /** create, resize, then the three loading frames and the frame in which the main menu loads. */
    public static void start(ApplicationListener game) {
        game.create();
        game.resize(1600, 960);
        frames(game, 4);
    }

    public static void frames(ApplicationListener game, int count) {
        for (int i = 0; i < count; i++) {
            // Runs the tasks posted since the last frame before render, as Android's backend does.
            // A task posted by one of these tasks also runs in this loop.
            for (Runnable task; (task = posted.poll()) != null; ) task.run();
            game.render();
            // A tap lasts exactly one frame.
            input.justPressed.clear();
        }
    }

    /** The first entity of the engine with this id. */
    public static Entity find(Engine engine, String id) {
        for (Entity entity : engine.getEntities()) {
            // Every entity must carry a MainItemComponent, or this throws. Returns null when no
            // entity matches.
            if (id.equals(entity.getComponent(MainItemComponent.class).itemIdentifier)) return entity;
        }
        return null;
    }

    /** A touch and release of pointer 0 at a world point. */
    public static void click(ApplicationListener game, float x, float y) {
        input.touch(0, x, y);
        frames(game, 1);
        input.release(0);
        frames(game, 1);
    }

    /** Waits for work of the game's own threads (database writes) or of libGDX's Timer. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms, at most 300 times: about 6 s before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) Thread.sleep(20);
        // Checked once more, so work that finished during the last sleep still passes.
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Like await, for a check that fails while the game's database is still being built. */
    public static void awaitDb(BooleanSupplier done) throws InterruptedException {
        await(() -> {
            try {
                return done.getAsBoolean();
            } catch (RuntimeException e) {
                return false;
            }
        });
    }

    public static class TestInput extends MockInput {
        /**
         * Pointers 0 and 1 only; any other index throws.
         */
        final boolean[] touched = new boolean[2];
        int x, y;
        final Set<Integer> pressed = new HashSet<>();
        final Set<Integer> justPressed = new HashSet<>();

        void reset() {
            touched[0] = touched[1] = false;
            pressed.clear();
            justPressed.clear();
        }

        /** Touches with a pointer at a world point (the screen's y runs down). */
        public void touch(int pointer, float worldX, float worldY) {
            touched[pointer] = true;
            x = (int) worldX;
            // Flips y for a 960-high screen: world y 100 gives screen y 860. Both coordinates are
            // truncated to ints.
            y = 960 - (int) worldY;
        }

        public void release(int pointer) {
            touched[pointer] = false;
        }

        /** A key pressed for the next frame only. */
        public void tap(int key) {
            justPressed.add(key);
        }

        public void hold(int key, boolean down) {
            if (down) pressed.add(key);
            else pressed.remove(key);
        }

        @Override
        public int getX() {
            return x;
        }

        @Override
        public int getY() {
            return y;
        }

        @Override
        public boolean isTouched() {
            return touched[0] || touched[1];
        }

        @Override
        public boolean isTouched(int pointer) {
            return touched[pointer];
        }

        @Override
        public boolean isKeyPressed(int key) {
            // A tapped key also reads as held during its frame.
            return pressed.contains(key) || justPressed.contains(key);
        }

        @Override
        public boolean isKeyJustPressed(int key) {
            return justPressed.contains(key);
        }
    }

    public static class TestMusic extends MockMusic {
        public final String name;
        public boolean playing, disposed;
        OnCompletionListener listener;

        TestMusic(String name) {
            this.name = name;
        }

        @Override
        public void play() {
            playing = true;
        }

        @Override
        public void stop() {
            playing = false;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            this.listener = listener;
        }

        /** The track plays to its end. */
        public void complete() {
            playing = false;
            // setOnCompletionListener must have been called first, or this throws.
            listener.onCompletion(this);
        }
    }
}
