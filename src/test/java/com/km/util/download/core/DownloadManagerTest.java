/*
 * Drives the download manager against a local HTTP server. The server sends a 200,000-byte file in
 * 20,000-byte chunks and answers a second path with 404. A listener records every callback as text
 * in events, and each test runs the main looper until the expected end events arrive. The tests
 * cover progress reporting, the saved bytes, removal of the temporary file and the stored status.
 * They also run three simultaneous downloads into a folder that does not exist yet, over 100
 * rounds, and check that a failed download leaves no file and that cancel removes its task.
 */
package com.km.util.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.km.util.download.service.KMDownloadService;
import com.km.util.download.task.DownloadTask;
import com.qm.game.AppTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final byte[] apk = new byte[200_000];

    /** Every listener call, as "event:downloaded/total". */
    private final List<String> events = new ArrayList<>();
    /**
     * Shared by all three tests. Each test adds it and removes it again, so later downloads do not
     * append to events.
     */
    private final DownloadListener listener = new DownloadListener() {
        @Override public void onDownloadWaiting(DownloadTask task) {
            events.add("waiting");
        }

        @Override public void onDownloadStarted(DownloadTask task) {
            // Records downloaded and total sizes, so a finished transfer shows up as
            // progress:200000/200000.
            events.add("progress:" + task.getDownloadedSize() + "/" + task.getTotalSize());
        }

        @Override public void onDownloadPaused(DownloadTask task) {
            events.add("paused");
        }

        @Override public void onDownloadComplete(DownloadTask task) {
            events.add("complete");
        }

        @Override public void onDownloadFailed(DownloadTask task) {
            events.add("failed");
        }

        @Override public void onDownloadCancelled(DownloadTask task) {
            events.add("cancelled");
        }

        @Override public void onDownloadRemoved(DownloadTask task) {
            events.add("removed");
        }
    };

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            // The cast wraps every 256 values, so a shifted or reordered chunk in the saved file
            // fails the byte comparison.
            apk[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, and url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The exact length is sent, so the client learns the total before the body arrives.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Ten flushed writes of 20,000 bytes give the client the chance to see partial
                // progress, which the progress count check relies on.
                for (int off = 0; off < apk.length; off += 20_000) {
                    out.write(apk, off, 20_000);
                    out.flush();
                }
            }
        });
        server.createContext("/missing.apk", exchange -> {
            // A length of -1 means the 404 response has no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper until the listener has heard an end, or fails after ten seconds. */
    private void awaitEnd() throws InterruptedException {
        // The deadline passed to idleUntil is 10,000 milliseconds, and the failure message lists
        // the events seen so far.
        assertTrue("no end: " + events, AppTestSupport.idleUntil(
                () -> events.contains("complete") || events.contains("failed"), 10_000));
    }

    @Test
    public void downloadsTheFileReportingProgress() throws Exception {
        DownloadManager manager = KMDownloadService.getManager(RuntimeEnvironment.getApplication());
        manager.addListener(listener);
        String dir = folder.getRoot().getPath() + "/apk";
        String url = url("/app.apk");

        DownloadTask task = manager.download(url, "game.apk", dir);
        awaitEnd();
        manager.removeListener(listener);

        // Waiting comes first and complete last, and one progress event shows the full 200,000 of
        // 200,000.
        assertEquals("waiting", events.get(0));
        assertEquals("complete", events.get(events.size() - 1));
        assertTrue(events.contains("progress:" + apk.length + "/" + apk.length));
        assertTrue(events.stream().filter(e -> e.startsWith("progress:")).count() > 1);
        File saved = new File(dir, "game.apk");
        // savePath names the final file. The .tmp file beside it is expected to be gone once the
        // download completes.
        assertEquals(saved.getPath(), task.savePath);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertFalse(new File(dir, "game.apk.tmp").exists());
        // The service reports the finished download as complete when given its URL and final path.
        assertEquals(DownloadTask.STATUS_COMPLETE, KMDownloadService
                .getInstance(RuntimeEnvironment.getApplication()).getDownloadStatus(url, saved.getPath()));
    }

    @Test
    public void downloadsStartedTogetherAllCompleteIntoAFolderNotYetMade() throws Exception {
        DownloadManager manager = KMDownloadService.getManager(RuntimeEnvironment.getApplication());
        manager.addListener(listener);
        // Each round starts three downloads at once that all need the same folder, which does not
        // exist yet.
        for (int round = 0; round < 100; round++) {
            events.clear();
            String dir = folder.getRoot().getPath() + "/round" + round + "/apk";
            for (int n = 0; n < 3; n++) {
                // The query string makes each of the three URLs different.
                manager.download(url("/app.apk?round=" + round + "&n=" + n), "game" + n + ".apk", dir);
            }
            assertTrue("no end: " + events, AppTestSupport.idleUntil(() -> events.stream()
                    .filter(e -> e.equals("complete") || e.equals("failed")).count() == 3, 10_000));
            assertFalse("round " + round + ": " + events, events.contains("failed"));
            for (int n = 0; n < 3; n++) {
                assertArrayEquals(apk, Files.readAllBytes(new File(dir, "game" + n + ".apk").toPath()));
            }
        }
        manager.removeListener(listener);
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndCancelForgetsIt() throws Exception {
        DownloadManager manager = KMDownloadService.getManager(RuntimeEnvironment.getApplication());
        manager.addListener(listener);
        String dir = folder.getRoot().getPath();
        String url = url("/missing.apk");

        manager.download(url, "gone.apk", dir);
        awaitEnd();
        // The 404 ends in failed, leaving neither the final file nor the .tmp file.
        assertEquals("failed", events.get(events.size() - 1));
        assertFalse(new File(dir, "gone.apk").exists());
        assertFalse(new File(dir, "gone.apk.tmp").exists());

        // Cancelling the failed task reports removed, and its status goes back to STATUS_NONE.
        manager.cancel(url);
        ShadowLooper.idleMainLooper();
        manager.removeListener(listener);
        assertEquals("removed", events.get(events.size() - 1));
        assertEquals(DownloadTask.STATUS_NONE, manager.getStatus(url, dir + "/gone.apk"));
    }
}
