/*
 * Tests three roles of ResourceHolder. As a handle on a saved-state registry, it hands out
 * restored bundles once and registers a recreator. As a font request, it delivers results to a
 * callback through an executor. As a wrapper over a regex Matcher, it lists the group values.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidxRolesTest {
    @Test
    public void restoredStateIsConsumedOnceAndRecreatedClassesAreSaved() {
        c2.SavedStateRegistryImpl registry = new c2.SavedStateRegistryImpl();
        ResourceHolder state = new ResourceHolder(registry, 9);
        Bundle components = new Bundle();
        Bundle mine = new Bundle();
        mine.putInt("count", 3);
        components.putBundle("mine", mine);
        Bundle saved = new Bundle();
        // performRestore reads the component bundles nested under SAVED_COMPONENTS_KEY, one per
        // key.
        saved.putBundle(c2.SavedStateRegistryImpl.SAVED_COMPONENTS_KEY, components);
        registry.performRestore(saved);

        assertEquals(3, state.consumeRestoredStateForKey("mine").getInt("count"));
        // The restored bundle for a key is removed when consumed, so a second request gets null.
        assertNull(state.consumeRestoredStateForKey("mine"));

        state.registerRecreator();
        Bundle out = new Bundle();
        registry.performSave(out);
        // After registerRecreator, saving writes a Restarter bundle that lists OnRecreation among
        // the classes to restore.
        assertEquals(Arrays.asList(androidx.lifecycle.OnRecreation.class.getName()),
                out.getBundle(c2.SavedStateRegistryImpl.SAVED_COMPONENTS_KEY).getBundle("androidx.savedstate.Restarter")
                        .getStringArrayList("classes_to_restore"));
    }

    @Test
    public void typefaceResultReachesTheCallbackOnTheExecutor() {
        Object[] got = new Object[2];
        o.FontRequestCallback callback = new o.FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                got[0] = typeface;
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                got[1] = reason;
            }
        };
        ResourceHolder request = new ResourceHolder(callback, new c0.HandlerExecutor(new Handler(Looper.getMainLooper())), 19, true);

        request.onTypefaceResult(new b1.TypefaceResult(Typeface.DEFAULT));
        request.onTypefaceResult(new b1.TypefaceResult(-3));
        // Results are posted to the main looper, so nothing is delivered until the looper runs.
        assertNull(got[0]);
        // Idling the looper runs both posted results in order. The typeface reaches the success
        // callback and -3 reaches the failure callback.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(Typeface.DEFAULT, got[0]);
        assertEquals(-3, got[1]);
    }

    @Test
    public void groupValuesListEveryGroupWithEmptyForUnmatched() {
        Matcher matcher = Pattern.compile("(a)(b)?").matcher("xa");
        matcher.find();
        ResourceHolder match = new ResourceHolder(matcher, "xa");
        // Groups 0 and 1 both match "a". Group 2 took no part in the match and is listed as ""
        // instead of null.
        assertEquals(Arrays.asList("a", "a", ""), match.getGroupValues());
    }
}
