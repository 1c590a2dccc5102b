/*
 * Robolectric tests of DelegatingAdapter in kind 19. The picker's status stream must reach the
 * listener only until onCancel. Files under the app's files directory must map to content URIs
 * with the given authority.
 */
package app.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import filepicker.DispatchRunnable;
import filepicker.FilePickerDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilePickerAndUrisTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pickingStatusReachesTheSinkUntilCancelled() {
        FilePickerDelegate picker = new FilePickerDelegate(context);
        DelegatingAdapter stream = new DelegatingAdapter(picker, 19);
        List<Object> events = new ArrayList<>();
        stream.onListen(events::add);
        // The status true sent here is the only event the list should hold.
        new DispatchRunnable(picker, true, 0).run();

        stream.onCancel();
        // Sent after onCancel, false must not reach the list.
        new DispatchRunnable(picker, false, 0).run();

        assertEquals(Arrays.asList(true), events);
    }

    @Test
    public void contentUriNamesTheRootThatHoldsTheFile() {
        String authority = context.getPackageName() + ".fileProvider";
        DelegatingAdapter uris = new DelegatingAdapter(Robolectric.buildActivity(Activity.class).get(), 19);

        // The space is percent-encoded as %20, and the path is placed under the files root name.
        assertEquals("content://" + authority + "/files/logs/a%20b.txt",
                uris.toContentUri(new File(context.getFilesDir(), "logs/a b.txt"), authority).toString());
        // A path outside the files directory must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> uris.toContentUri(new File("/proc/outside.txt"), authority));
    }
}
