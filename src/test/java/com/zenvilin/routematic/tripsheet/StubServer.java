/*
 * Runs the backend helper as a child python3 process once per JVM and gives tests its base URL and
 * control endpoints. start is the entry point for everything. Its first call launches the process,
 * reads the port the process announces on stdout, polls until the root answers 200 and records the
 * port in a system property. Every call then rewrites the app's four URL properties from that
 * port. url, reset, state, expireTokens and call all go through start, so any of them can be the
 * first call made.
 */
package com.zenvilin.routematic.tripsheet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test helper: runs the stand-in backend (stubs/backend/server.py with stubs/backend/data.json)
 * once per JVM and points the app's URL settings at it. Robolectric loads test classes in several
 * class loaders, so the running server's port is kept in a system property, not a static field.
 */
public final class StubServer {

    /**
     * Kept in System properties, which are JVM-wide, so every class loader's copy of this class
     * finds the same server.
     */
    private static final String PORT_PROPERTY = "tripsheet.stub.port";

    private StubServer() {
    }

    /**
     * Starts the server unless this JVM already runs one, waits until it answers and sets
     * tripsheet.api.url, tripsheet.login.url, tripsheet.tracking.url and tripsheet.time.url.
     * Returns the base URL, e.g. "http://127.0.0.1:40123/".
     */
    public static String start() {
        // Locking the Properties object, which all class loaders share, makes check-then-launch
        // atomic across them; a lock on this class would only cover one loader's copy.
        synchronized (System.getProperties()) {
            if (System.getProperty(PORT_PROPERTY) == null) {
                System.setProperty(PORT_PROPERTY, String.valueOf(launch()));
            }
        }
        String base = "http://127.0.0.1:" + System.getProperty(PORT_PROPERTY);
        // Rewritten on every call, not only at launch; the login URL has no trailing slash, while
        // the api and time URLs have one.
        System.setProperty("tripsheet.api.url", base + "/");
        System.setProperty("tripsheet.login.url", base);
        System.setProperty("tripsheet.tracking.url", base + "/lib/process_location_update.php");
        System.setProperty("tripsheet.time.url", base + "/");
        return base + "/";
    }

    public static String url() {
        // Same as start, so it also launches the server on first use.
        return start();
    }

    /** Reloads the data file: drivers, trips and records go back to their first state; issued tokens stay valid. */
    public static void reset() {
        call("POST", "_stub/reset");
    }

    /** The server's whole in-memory state (drivers, trips, shifts, tokens, events, locations ...). */
    public static JsonObject state() {
        return JsonParser.parseString(call("GET", "_stub/state")).getAsJsonObject();
    }

    /** Expires every access token, so the app's next call gets 401 and must refresh. */
    public static void expireTokens() {
        call("POST", "_stub/expire");
    }

    /**
     * Starts the server before the first test (surefire's listener in pom.xml), so the URL
     * properties are set before any class reads them into a static field.
     */
    public static class Run extends RunListener {
        @Override
        public void testRunStarted(Description description) {
            start();
        }
    }

    private static int launch() {
        // basedir, when set, else the working directory, is taken as the project root; the script
        // and data paths below are relative to it.
        File root = new File(System.getProperty("basedir", System.getProperty("user.dir")));
        File log = new File(root, "target/stub-server.log");
        // Creates target/ if absent, so appendTo can open the log.
        log.getParentFile().mkdirs();
        try {
            ProcessBuilder builder = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0",
                    "--data", "stubs/backend/data.json").directory(root)
                    .redirectError(ProcessBuilder.Redirect.appendTo(log));
            // stdout stays a pipe so its first line can be read, while stderr is appended to the
            // log.
            final Process process = builder.start();
            // The hook destroys the child when the JVM exits, so no server outlives the test run.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // The server's first line is "listening on http://127.0.0.1:PORT/"
            String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
            // readLine blocks until a first line or end of stream; null means the process ended
            // without printing anything.
            if (line == null) {
                throw new IllegalStateException("stub server did not start, see " + log);
            }
            // The regex keeps the digits after the last colon, allowing a trailing slash:
            // "...:40123/" gives 40123.
            int port = Integer.parseInt(line.replaceAll(".*:(\\d+)/?$", "$1"));
            waitUntilAnswering(port);
            return port;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub server", e);
        }
    }

    private static void waitUntilAnswering(int port) {
        // A 15-second deadline with a 100 ms pause between tries allows about 150 attempts.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
                // Only a 200 counts as ready; other codes and refused connections go round the
                // loop again.
                if (connection.getResponseCode() == 200) {
                    return;
                }
            } catch (IOException e) {
                // not listening yet
            }
            if (System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("stub server does not answer on port " + port);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without having confirmed that the server
                // answers.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static String call(String method, String path) {
        try {
            // start() launches the server on demand and supplies the trailing slash that path is
            // appended to.
            HttpURLConnection connection = (HttpURLConnection) new URL(start() + path).openConnection();
            connection.setRequestMethod(method);
            // A POST sends an empty JSON object as its body to the control endpoint.
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write("{}".getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws IOException on an error status, so a failed reply ends up as
            // the IllegalStateException below.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path + " failed", e);
        }
    }
}
