package com.tordelix;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the API server stand-in on this machine, dates, and waiting on the main looper. */
final class Api {

    static final String TODAY = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());

    /** Serves the data lines on 127.0.0.1 and points the app's "server_url" at them. */
    static HttpServer serve(String... lines) throws Exception {
        return serve(0, Arrays.asList(lines));
    }

    /** The same on the given port (0 takes a free one). */
    static HttpServer serve(int port, List<String> lines) throws Exception {
        File data = File.createTempFile("api", ".txt");
        data.deleteOnExit();
        Files.write(data.toPath(), lines);
        HttpServer server = ApiServer.start(port, data.toPath());
        pointAt(server.getAddress().getPort());
        return server;
    }

    static void pointAt(int port) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_url", "http://127.0.0.1:" + port).commit();
    }

    /** Runs the main looper for two seconds, long enough for a request on this machine to be answered. */
    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting on the main looper");
            }
            Thread.sleep(20);
        }
    }
}
