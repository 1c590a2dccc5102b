/*
 * Tests three static helpers. DelegatingAdapter.transportNames turns a NetworkCapabilities into a
 * list of transport names, DelegatingAdapter.isDtmfKey recognises keypad keys, and a StorageHelper
 * used as a batch operation keeps its result or error in its first to fourth fields. Robolectric
 * shadows add transports and capabilities to a capabilities object directly, so each assertion
 * changes one input at a time.
 */
package app.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkCapabilities;

import app.secure.StorageHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    @Test
    public void transportNamesNeedTheInternetCapability() {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Transports are present but the internet capability is not, so the result is the single
        // entry "none" rather than an empty list.
        assertEquals(Arrays.asList("none"), DelegatingAdapter.transportNames(caps));

        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Once the internet capability is added, the same object reports both transports, wifi
        // before vpn.
        assertEquals(Arrays.asList("wifi", "vpn"), DelegatingAdapter.transportNames(caps));

        NetworkCapabilities other = ShadowNetworkCapabilities.newInstance();
        shadowOf(other).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(other).addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN);
        // LOWPAN gets no name of its own and is reported as "other".
        assertEquals(Arrays.asList("other"), DelegatingAdapter.transportNames(other));
    }

    @Test
    public void dtmfKeysAreDigitsStarAndPound() {
        for (char key : "0123456789*#".toCharArray()) {
            assertTrue(DelegatingAdapter.isDtmfKey(key));
        }
        for (char key : "/:A+ ".toCharArray()) {
            assertFalse(DelegatingAdapter.isDtmfKey(key));
        }
    }

    @Test
    public void batchOperationKeepsItsResultOrError() {
        StorageHelper operation = new StorageHelper(null, null, null, null, 19, false);
        operation.success(42);
        assertEquals(42, operation.first);

        // The arguments arrive as details then message, but they are stored as message in third
        // and details in fourth, after the fixed code "sqlite_error" in second.
        operation.error("details", "disk full");
        assertEquals(Arrays.asList("sqlite_error", "disk full", "details"),
                Arrays.asList(operation.second, operation.third, operation.fourth));
    }
}
