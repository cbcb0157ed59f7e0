package com.obrinex.swissjust;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;

/**
 * Runs the REST server replacement (stubs/server) in its own JVM on the port of the app's base_url
 * setting, the way a person starts it by hand. Its pid is kept in a system property, which every
 * Robolectric sandbox of this JVM shares.
 */
public final class ServerProcess {
    private static final String PID = "catalogue.server.pid";

    private ServerProcess() {
    }

    /** Starts the server unless one already answers; country is what it reports as current. */
    public static synchronized void start(String country) throws Exception {
        String port = String.valueOf(port());
        if (isUp()) {
            return;
        }
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        Process process = new ProcessBuilder(java, "-Dcountry=" + country,
                "stubs/server/CatalogueServer.java", port).inheritIO().start();
        System.setProperty(PID, String.valueOf(process.pid()));
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!isUp()) {
            if (System.currentTimeMillis() > end || !process.isAlive()) {
                throw new IllegalStateException("server replacement did not start");
            }
            Thread.sleep(100);
        }
    }

    public static synchronized void stop() {
        String pid = System.clearProperty(PID);
        if (pid != null) {
            ProcessHandle.of(Long.parseLong(pid)).ifPresent(p -> {
                p.destroy();
                p.onExit().join();
            });
        }
    }

    /** Restarts the server so that it reports another current country. */
    public static void restart(String country) throws Exception {
        stop();
        start(country);
    }

    private static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    }

    private static boolean isUp() {
        try (Socket ignored = new Socket("localhost", port())) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
