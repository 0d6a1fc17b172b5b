/*
 * Builds AndroidLauncher under Robolectric through create, start and resume, then polls for
 * Launcher.adcolony up to 100 times at 20 ms apart (about two seconds). It then checks the static
 * profile, ad objects and 23 levels, and tears the activity down.
 */
package com.melreza.zombieapocalypse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void startWiresProfileAdsAndLevels() throws Exception {
        // Cleared first so the poll below can only pass on the value set by this launch, not one
        // left by an earlier test.
        Launcher.adcolony = null;
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).create().start().resume();
        for (int i = 0; i < 100 && Launcher.adcolony == null; i++) Thread.sleep(20);
        assertTrue(Launcher.profile instanceof Profile);
        assertTrue(Launcher.ads instanceof AdMob);
        assertTrue(Launcher.adcolony instanceof AdColony);
        assertEquals(23, Launcher.levels.length);
        controller.pause().stop().destroy();
    }
}
