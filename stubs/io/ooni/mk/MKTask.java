// Stand-in for measurement-kit's task runner (io.ooni.mk.MKTask, native, not served): runs a
// download and an upload phase over plain HTTP against a server on this machine and reports
// measurement-kit's events (log, status.progress, status.update.performance, measurement) as JSON.
// The server's base URL is the system property io.ooni.mk.server (default http://localhost:8090);
// it streams bytes for GET /ndt/download and reads the body of POST /ndt/upload.
package io.ooni.mk;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class MKTask {
    public static final String SERVER_PROPERTY = "io.ooni.mk.server";
    private static final long PHASE_MILLIS = 10_000L;
    private static final int UPLOAD_BYTES = 4 * 1024 * 1024;
    private static final long REPORT_INTERVAL_MILLIS = 250L;

    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final String server;
    private final int timeoutMillis;
    private volatile boolean finished;
    private volatile boolean interrupted;

    private MKTask(String server, int timeoutMillis) {
        this.server = server;
        this.timeoutMillis = timeoutMillis;
    }

    /** Starts the task described by the settings JSON; events follow as it runs. */
    public static MKTask start(String settings) {
        double timeoutSeconds = 5;
        try {
            JSONObject options = new JSONObject(settings).optJSONObject("options");
            if (options != null) {
                timeoutSeconds = options.optDouble("net/timeout", timeoutSeconds);
            }
        } catch (JSONException e) {
            // defaults apply
        }
        MKTask task = new MKTask(System.getProperty(SERVER_PROPERTY, "http://localhost:8090"),
                (int) (timeoutSeconds * 1000));
        Thread thread = new Thread(task::run, "MKTask");
        thread.setDaemon(true);
        thread.start();
        return task;
    }

    /** True once the task has ended and every event has been taken. */
    public boolean isDone() {
        return finished && events.isEmpty();
    }

    /** The next event, or null when none arrives within a second. */
    public String waitForNextEvent() {
        try {
            return events.poll(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Asks the running task to end its current phase early and skip what is left. */
    public void interrupt() {
        interrupted = true;
    }

    private void run() {
        try {
            log("NDT against " + server);
            progress(0.0, "download");
            String downloadError = "";
            double downloadKbps = 0;
            try {
                downloadKbps = download();
            } catch (Exception e) {
                downloadError = "download failed: " + e;
                log(downloadError);
            }
            if (interrupted) {
                return;
            }
            progress(0.5, "upload");
            String uploadError = "";
            double uploadKbps = 0;
            try {
                uploadKbps = upload();
            } catch (Exception e) {
                uploadError = "upload failed: " + e;
                log(uploadError);
            }
            progress(1.0, "end");
            JSONObject phaseResult = new JSONObject().put("download", downloadError).put("upload", uploadError);
            JSONObject simple = new JSONObject().put("download", downloadKbps).put("upload", uploadKbps);
            JSONObject testKeys = new JSONObject().put("phase_result", phaseResult).put("simple", simple)
                    .put("server_address", server);
            JSONObject measurement = new JSONObject().put("test_name", "ndt").put("test_keys", testKeys);
            event("measurement", new JSONObject().put("json_str", measurement.toString()));
        } catch (JSONException e) {
            log("cannot write the measurement: " + e);
        } finally {
            finished = true;
        }
    }

    private double download() throws Exception {
        HttpURLConnection connection = open("/ndt/download");
        long started = System.nanoTime();
        long bytes = 0;
        long lastReport = started;
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes += read;
                long now = System.nanoTime();
                if (now - lastReport >= REPORT_INTERVAL_MILLIS * 1_000_000L) {
                    performance("download", bytes, started, now);
                    lastReport = now;
                }
                if (interrupted || now - started >= PHASE_MILLIS * 1_000_000L) {
                    break;
                }
            }
        } finally {
            connection.disconnect();
        }
        return performance("download", bytes, started, System.nanoTime());
    }

    private double upload() throws Exception {
        HttpURLConnection connection = open("/ndt/upload");
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
        long started = System.nanoTime();
        long lastReport = started;
        long bytes = 0;
        byte[] buffer = new byte[16 * 1024];
        try {
            try (OutputStream out = connection.getOutputStream()) {
                while (bytes < UPLOAD_BYTES) {
                    int length = (int) Math.min(buffer.length, UPLOAD_BYTES - bytes);
                    out.write(buffer, 0, length);
                    bytes += length;
                    long now = System.nanoTime();
                    if (now - lastReport >= REPORT_INTERVAL_MILLIS * 1_000_000L) {
                        performance("upload", bytes, started, now);
                        lastReport = now;
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IllegalStateException("HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
        return performance("upload", bytes, started, System.nanoTime());
    }

    private HttpURLConnection open(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        return connection;
    }

    private double performance(String direction, long bytes, long started, long now) throws JSONException {
        double elapsed = Math.max(now - started, 1) / 1e9;
        double kbps = bytes * 8 / 1000.0 / elapsed;
        event("status.update.performance", new JSONObject().put("direction", direction)
                .put("speed_kbps", kbps).put("elapsed", elapsed).put("num_streams", 1));
        return kbps;
    }

    private void progress(double percentage, String message) throws JSONException {
        event("status.progress", new JSONObject().put("percentage", percentage).put("message", message));
    }

    private void log(String message) {
        try {
            event("log", new JSONObject().put("message", message));
        } catch (JSONException e) {
            // nothing to report it with
        }
    }

    private void event(String key, JSONObject value) throws JSONException {
        events.add(new JSONObject().put("key", key).put("value", value).toString());
    }
}
