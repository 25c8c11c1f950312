/*
 * Gives each test a fresh MockWebServer and points the app at it through a system property. The
 * property is set in startServer only once the server has a port, and cleared in stopServer. The
 * dispatcher runs on the server's threads while the test thread fills replies and answers and
 * reads posts, so all three are concurrent collections. Tests set replies and answers before the
 * activity makes its calls and inspect posts afterwards. They mostly do so through waitFor, which
 * drives the main looper until the app's background results show on screen.
 */
package com.gt.videostatuspro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;

/**
 * The app's API for a test: a MockWebServer, set through api.base.url, that answers each action
 * with the RESPONSE_CONTENT in replies (FAVOURITE_VIDEO_LIST: the videos of like_list) and each
 * GET with a video's bytes.
 */
public abstract class ServerTest {
    /**
     * Replaced in every startServer; its url() also builds the media links that videos() writes,
     * so those links always point back at this server.
     */
    protected MockWebServer server;
    /**
     * Maps an action name to raw RESPONSE_CONTENT JSON; an action with no entry is answered with
     * the empty list "[]".
     */
    protected final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Each POST's form body, decoded, in arrival order. */
    protected final List<String> posts = new CopyOnWriteArrayList<>();
    /** Answers given in place of the usual ones, by action or by GET path. */
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps the storage folder of the first test that shared; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it can only be reached by reflection; clearing it makes
        // the next lookup rebuild its roots from this test's storage folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new MockWebServer();
        // Called on MockWebServer's own threads, once per request, in arrival order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("GET")) {
                    // getPath() includes any query string, so an override key must match it
                    // exactly; the default body is 3000 zero bytes, the length the download checks
                    // expect.
                    return answers.getOrDefault(request.getPath(), new MockResponse().setBody(new Buffer().write(new byte[3000])));
                }
                // The body is decoded whole before it is split, so posts hold readable text such
                // as "action=VIEW_VIDEO&video_id=7" for exact contains() checks.
                String body = URLDecoder.decode(request.getBody().readUtf8(), StandardCharsets.UTF_8);
                posts.add(body);
                // Keeps the text between a leading "action=" and the first '&':
                // "action=LIKE_VIDEO&status=1&video_id=7" gives "LIKE_VIDEO"; a body that does not
                // start with action= stays whole and so matches no key.
                String action = body.replaceAll("^action=([^&]*).*", "$1");
                // Overrides are checked first, so they replace even the generated favourite list.
                if (answers.containsKey(action)) {
                    return answers.get(action);
                }
                // The greedy ".*like_list=" drops everything up to the last like_list=, so
                // "action=FAVOURITE_VIDEO_LIST&like_list=3,5" yields ids 3 and 5, while an empty
                // like_list yields [""], which videos() turns into "[]".
                String content = action.equals("FAVOURITE_VIDEO_LIST")
                        ? videos(body.replaceAll(".*like_list=", "").split(","))
                        : replies.getOrDefault(action, "[]");
                return reply(content);
            }
        });
        server.start();
        // url() needs the bound port, which is why this comes after start(); the "/api/" path is
        // part of the base.
        System.setProperty("api.base.url", server.url("/api/").toString());
    }

    @After
    public void stopServer() throws IOException {
        // Cleared before shutdown, so a later test never sees the address of a stopped server.
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    /** The answer that holds this RESPONSE_CONTENT. */
    static MockResponse reply(String content) {
        // content goes in unquoted and must already be JSON: reply("[]") gives
        // {"RESPONSE_CONTENT":[]}.
        return new MockResponse().setBody("{\"RESPONSE_CONTENT\":" + content + "}");
    }

    /** The videos with these ids, in category 3, each with 12 likes. */
    protected String videos(String... ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            // Empty ids are skipped, so a trailing comma or an empty like_list adds no entry.
            if (!id.isEmpty()) {
                list.add(String.format("{\"video_id\":\"%s\",\"cat_id\":\"3\",\"video_name\":\"Clip %s\","
                                + "\"video_path\":\"%s\",\"thumbnail\":\"%s\",\"video_download\":\"0\",\"like_count\":\"12\"}",
                        id, id, server.url("/media/clip" + id + ".mp4"), server.url("/media/thumb" + id + ".png")));
            }
        }
        // List.toString() joins the objects with ", " inside brackets, which is a valid JSON
        // array: videos("8","9") gives "[{…8…}, {…9…}]".
        return list.toString();
    }

    protected String videoCount(int count) {
        // Ids run from "1" to count; a count of 0 gives "[]".
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            ids[i] = String.valueOf(i + 1);
        }
        return videos(ids);
    }

    /** Taps the button in view, then waits until the download's overlay there is gone again. */
    static void tapAndDownload(View view, int button) throws Exception {
        view.findViewById(button).performClick();
        // The overlay must be shown during the click itself; if no download starts, this fails at
        // once instead of waiting out the timeout.
        assertEquals(View.VISIBLE, view.findViewById(R.id.relative_layout_progress_fragement_video).getVisibility());
        waitFor(() -> view.findViewById(R.id.relative_layout_progress_fragement_video).getVisibility() == View.GONE);
    }

    /** A video whose connection drops halfway through. */
    static MockResponse truncated() {
        // The 3000 bytes are sent in 1024-byte chunks and the socket drops partway through, so the
        // client reads fewer than 3000 bytes and then fails.
        return new MockResponse().setChunkedBody(new Buffer().write(new byte[3000]), 1024)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
    }

    /** The send intent holds the FileProvider's URI of the saved file. */
    static void assertSendsTheSavedFile(Intent send, String name) {
        // 3000 is the length of the default GET body, so a full download was written.
        assertEquals(3000, saved(name).length());
        assertEquals("content://com.gt.videostatuspro.fileprovider/videos/" + name, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    static File saved(String name) {
        // saved("") is the folder itself, which one test creates ahead of a download.
        return new File(Environment.getExternalStorageDirectory(), "VideoStatusPro/" + name);
    }

    /** Runs the main looper, its clock going on, until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, apart from the looper's simulated clock.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Advancing the main looper's clock by 10 ms runs the posted tasks that are now due,
            // including delayed ones; the sleep below gives the server and background threads real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // An AssertionError, so JUnit reports a failed test rather than an error.
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
