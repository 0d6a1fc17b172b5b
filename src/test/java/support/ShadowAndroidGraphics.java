// Stand-in for the device's GL check: Robolectric has no EGL, so libGDX's AndroidGraphics.checkGL20()
// answers true here and the Android backend can initialize.
package support;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    /**
     * Only checkGL20 is replaced; every other AndroidGraphics method keeps its real code.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
