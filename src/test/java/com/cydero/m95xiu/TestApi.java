package com.cydero.m95xiu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.cj.lib.app.http.ServerConfig;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.AppPrefs;

import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The API server's stand-in on the API host's port for one test: it serves a copy of the test's own data,
 * src/test/resources/api/NAME (a path's answer in PATH.json), to which answer() adds, and tells what the
 * app sent it. With the looper and view helpers that the screens' tests share.
 */
public final class TestApi implements AutoCloseable {
    private static final Pattern PART = Pattern.compile(
            "name=\"([^\"]*)\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL);

    private final File data;
    private final ApiServer server;

    private TestApi(File data) throws Exception {
        this.data = data;
        server = onApiHost(data);
    }

    /** Serves a data folder on the port that the API host setting names. */
    public static ApiServer onApiHost(File data) throws Exception {
        String host = ServerConfig.API_HOST;
        return ApiServer.start(data, Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
    }

    /** Serves a copy of src/test/resources/api/name (none: an empty folder). */
    public static TestApi serve(String name) throws Exception {
        // Frames come every 16 ms of the looper's clock, so that endless animations don't hold it.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Path copy = Files.createTempDirectory("api");
        Path from = new File("src/test/resources/api/" + name).toPath();
        if (Files.isDirectory(from)) {
            try (Stream<Path> files = Files.walk(from)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path to = copy.resolve(from.relativize(file).toString());
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        return new TestApi(copy.toFile());
    }

    /** From now on, path (such as "/user/getuser.php") is answered with json. */
    public TestApi answer(String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** The parameters (query and form) of the last request to path, or null if none came. */
    public Map<String, String> sent(String path) throws Exception {
        List<String> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            String request = all.get(i);
            if (request.startsWith(path + "?")) {
                Map<String, String> params = new HashMap<String, String>();
                int split = request.indexOf("\n\n");
                for (String pair : request.substring(path.length() + 1, split).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                Matcher part = PART.matcher(request.substring(split + 2));
                while (part.find()) {
                    params.put(part.group(1), part.group(2));
                }
                return params;
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop();
        AppPrefs.getInstance().setLogin(false);
    }

    /** Signs a user in as the login screens leave it: the user saved with a session, and logged in. */
    public static User signIn(int uid) {
        User user = AppPrefs.getInstance().getUser();
        user.setuId(uid);
        user.setuNickName(String.valueOf(uid));
        user.setuSessionId("s" + uid);
        AppPrefs.getInstance().setLogin(true);
        AppPrefs.getInstance().saveUser();
        return user;
    }

    /** Runs the main looper, its clock kept with real time, until the condition holds (15 s at most). */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(20);
        }
        return true;
    }

    /** Runs the main looper, its clock kept with real time, for about ms milliseconds. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** A finger pulls the list down from its top and lets go, as a pull-to-refresh, once the list is laid out. */
    public static void pullDown(View list) throws InterruptedException {
        idle(300);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** The visible text view under view that shows text, or null. */
    public static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that a view and its visible children show, one a line. */
    public static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
