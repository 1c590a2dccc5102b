/*
 * Drives the profile installer's skip-file broadcast and its diagnostics logging. The tests check
 * the result code handed back by the receiver and the last message logged under the
 * ProfileInstaller tag. NAMES gives the expected message for each code, and assertLogged expects
 * ERROR priority for codes 6 to 8 and DEBUG for the rest.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import app.core2.ConstructorFactory;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallerTest {
    /** Result names by code; 9 has none in either table. */
    private static final String[] NAMES = {"", "RESULT_INSTALL_SUCCESS", "RESULT_ALREADY_INSTALLED",
            "RESULT_UNSUPPORTED_ART_VERSION", "RESULT_NOT_WRITABLE", "RESULT_DESIRED_FORMAT_UNSUPPORTED",
            "RESULT_BASELINE_PROFILE_NOT_FOUND", "RESULT_IO_EXCEPTION", "RESULT_PARSE_EXCEPTION", "",
            "RESULT_INSTALL_SKIP_FILE_SUCCESS", "RESULT_DELETE_SKIP_FILE_SUCCESS"};

    private final Context context = RuntimeEnvironment.getApplication();

    private static ShadowLog.LogItem lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // Throws if nothing was logged under the tag, so a missing log line fails the assertion
        // loudly.
        return logs.get(logs.size() - 1);
    }

    private static void assertLogged(int code) {
        ShadowLog.LogItem item = lastLog();
        assertEquals(NAMES[code], item.msg);
        assertEquals(code >= 6 && code <= 8 ? Log.ERROR : Log.DEBUG, item.type);
    }

    /** Sends an ordered broadcast to the manifest's receiver and returns the result code it leaves. */
    private int send(Intent intent) {
        // -1 stays only if the final receiver never runs, which keeps a missing delivery distinct
        // from any real result code.
        int[] result = {-1};
        // Setting the package limits delivery to this app's manifest receiver. The anonymous
        // receiver is the ordered broadcast's final receiver and reads the code the app's receiver
        // left.
        context.sendOrderedBroadcast(intent.setPackage(context.getPackageName()), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                result[0] = getResultCode();
            }
        }, null, 0, null, null);
        // Broadcast delivery is posted to the main looper, and idling it runs both receivers
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void skipFileActionWritesTheFileAndReportsTheResult() {
        File skipFile = new File(context.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        Intent write = new Intent(ProfileInstallReceiver.ACTION_SKIP_FILE).putExtra("EXTRA_SKIP_FILE_OPERATION", "WRITE_SKIP_FILE");
        // 10 is the skip-file install success entry in NAMES.
        assertEquals(10, send(write));
        assertTrue(skipFile.exists());
        assertLogged(10);
    }

    @Test
    public void logDiagnosticsLogEveryCodeByName() {
        ConstructorFactory diagnostics = new ConstructorFactory(19);
        for (int code = 1; code <= 11; code++) {
            // Only codes 6 to 8 get a cause, matching the codes that assertLogged expects at ERROR
            // priority.
            diagnostics.logResultCode(code, code >= 6 && code <= 8 ? new Exception("cause") : null);
            assertLogged(code);
        }
        // This is logged last, so lastLog reads its message.
        diagnostics.onDiagnosticReceived();
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", lastLog().msg);
    }
}
