/*
 * Checks how the permission callback turns a result string into a reply to Dart. answer wraps a
 * CallResult that records the success value, the error code, or the word notImplemented. It then
 * passes the string to DelegatingAdapter.onResult and returns what was recorded.
 */
package camera;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DelegatingAdapter;
import app.messaging.CallResult;

import org.junit.Test;

/** C7: the camera permission result reaches Dart as success or a named error. */
@RunWith(RobolectricTestRunner.class)
public class PermissionResultTest {
    private static List<Object> answer(String result) {
        List<Object> replies = new ArrayList<>();
        CallResult dart = new CallResult() {
            @Override
            public void success(Object value) {
                replies.add(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                replies.add(code);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        };
        new DelegatingAdapter(dart, 0).onResult(result);
        return replies;
    }

    @Test
    public void permissionOutcomes() {
        // A null result replies success(true), and the denied code replies success(false). The
        // pending code becomes an error carrying that same code, and any other string becomes the
        // generic error code.
        assertEquals(List.of(true), answer(null));
        assertEquals(List.of(false), answer("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED"));
        assertEquals(List.of("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING"), answer("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING"));
        assertEquals(List.of("MOBILE_SCANNER_GENERIC_ERROR"), answer("anything else"));
    }
}
