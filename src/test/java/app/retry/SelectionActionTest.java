/*
 * Checks that Gson writes and reads SelectionAction constants under their annotated names,
 * acceptSelected and rejectSelected, rather than the enum constant names.
 */
package app.retry;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

@RunWith(RobolectricTestRunner.class)
public class SelectionActionTest {
    @Test
    public void serializesUnderItsAnnotatedNames() {
        Gson gson = new Gson();
        assertEquals("\"acceptSelected\"", gson.toJson(SelectionAction.ACCEPT_SELECTED));
        assertEquals(SelectionAction.REJECT_SELECTED, gson.fromJson("\"rejectSelected\"", SelectionAction.class));
    }
}
