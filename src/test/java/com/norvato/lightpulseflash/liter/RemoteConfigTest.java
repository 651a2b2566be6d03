/*
 * Serves the remote config from a local HttpServer and checks what MainActivity stores from it at
 * launch. A complete config is stored whole; a missing field, a non-JSON body or an error status
 * stores nothing; a newer version code brings up an update dialog. Each body is built by config,
 * whose configURL points elsewhere so that a stored change is visible.
 */
package com.norvato.lightpulseflash.liter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.norvato.lightpulseflash.R;
import com.norvato.lightpulseflash.remoteconfig.NetworkUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The remote config that MainActivity fetches on start, served from this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPrefranceChecker prefs = new SharedPrefranceChecker(app);
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    /**
     * Volatile because the handler runs on the server's threads while the tests set these values.
     */
    private volatile int status = 200;
    private volatile String body;

    @Before
    public void serve() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
    }

    private String config(int versionCode) {
        // Appending 2 makes the advertised configURL differ from the one it was fetched from.
        return "{\"configURL\":\"" + url() + "2\",\"versionName\":\"2.0\",\"versionCode\":" + versionCode
                + ",\"adBuffer\":7,\"nativeAdSize\":\"large\",\"nativeAdSwitch\":false}";
    }

    private void assertUnchanged() {
        // These are the values before any config is stored: the URL Launcher set, version name 1.0
        // and the default ad buffer of 4.
        assertEquals(url(), prefs.loadConfigURL());
        assertEquals("1.0", prefs.loadVersionName());
        assertEquals(4, prefs.loadAdBuffer());
    }

    @Test
    public void configIsStoredAndTheSameVersionOffersNoUpdate() throws Exception {
        body = config(1);
        Launcher.start(url());
        assertEquals(1, requests.get());
        assertEquals(url() + "2", prefs.loadConfigURL());
        assertEquals("2.0", prefs.loadVersionName());
        assertEquals(1, prefs.loadVersionCode());
        assertEquals(7, prefs.loadAdBuffer());
        assertEquals("large", prefs.loadNativeAdSize());
        assertFalse(prefs.loadNativeStatus());
        // The test treats 1 as the installed version code, so an equal one shows no update dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void partialOrBrokenConfigChangesNothing() throws Exception {
        body = config(1).replace("\"adBuffer\":7,", "");
        Launcher.start(url());
        body = "<html>not json</html>";
        // The same URL is fetched again because the first, incomplete config stored nothing, not
        // even its configURL.
        Launcher.start(url());
        assertEquals(2, requests.get());
        assertUnchanged();
    }

    @Test
    public void failedDownloadStoresNothing() throws Exception {
        status = 404;
        body = config(1);
        // fetchJSON throws on the 404 before any body is read.
        assertThrows(IOException.class, () -> NetworkUtils.fetchJSON(url()));
        Launcher.start(url());
        // Two requests: the direct fetchJSON call and the one made at launch.
        assertEquals(2, requests.get());
        assertUnchanged();
    }

    @Test
    public void newerVersionOffersTheStoreListing() throws Exception {
        body = config(2);
        Launcher.start(url());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btn_done closes the dialog and opens the store listing.
        dialog.findViewById(R.id.btn_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
    }
}
