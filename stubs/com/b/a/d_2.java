/*
 * Replacement for the outside chat client library's client (com.b.a, not served by any registry
 * here), under the shortened names the code uses; own code worked out from its callers. It really
 * talks to its host over a TCP socket, one JSON object a line (UTF-8):
 *   a request   {"id": n, "route": "...", "body": {...}}   (sent)
 *   its answer  {"id": n, "body": {...}}                   (handed to the request's a_2)
 *   a push      {"route": "...", "body": {...}}            (handed to the route's listeners)
 * d_2(host, port) makes the client, a() connects, a(route, body, callback) sends a request,
 * a(event, listener) listens for an event, b() disconnects. A connection that fails or is lost
 * (not closed by b()) reaches the "disconnect" listeners. Connecting, reading and listeners run on
 * the client's own reader thread; writing runs on its writer thread, so no call blocks its caller.
 * Requests made before the connection stands are sent once it does.
 */
package com.b.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class d_2 {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final String host;
    private final int port;
    private final Map<Integer, a_2> answers = new HashMap<Integer, a_2>();
    private final Map<String, List<c_2>> listeners = new HashMap<String, List<c_2>>();
    private final List<String> unsent = new ArrayList<String>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private int nextId = 1;
    private Socket socket;
    private OutputStream out;
    private boolean started;
    private volatile boolean closed;

    public d_2(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Connects in the background; fails or loses the connection into the "disconnect" listeners. */
    public synchronized void a() {
        if (started || closed) {
            return;
        }
        started = true;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "chat-client-" + host + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    /** Sends a request on route; its answer's body goes to callback (may be null). */
    public void a(String route, JSONObject body, a_2 callback) {
        JSONObject request = new JSONObject();
        synchronized (this) {
            if (closed) {
                return;
            }
            int id = nextId++;
            try {
                request.put("id", id);
                request.put("route", route);
                request.put("body", body == null ? new JSONObject() : body);
            } catch (JSONException e) {
                return;
            }
            if (callback != null) {
                answers.put(id, callback);
            }
            if (out == null) {
                unsent.add(request.toString());
                return;
            }
        }
        send(request.toString());
    }

    /** Listens for the event pushed on route, or for "disconnect". */
    public synchronized void a(String event, c_2 listener) {
        List<c_2> list = listeners.get(event);
        if (list == null) {
            list = new ArrayList<c_2>();
            listeners.put(event, list);
        }
        list.add(listener);
    }

    /** Disconnects; no listener hears of it, and answers still due are dropped. */
    public void b() {
        Socket toClose;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            toClose = socket;
            answers.clear();
            unsent.clear();
        }
        writer.shutdownNow();
        if (toClose != null) {
            try {
                toClose.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void send(final String line) {
        try {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    OutputStream stream;
                    synchronized (d_2.this) {
                        stream = out;
                    }
                    if (stream == null || closed) {
                        return;
                    }
                    try {
                        stream.write((line + "\n").getBytes(UTF8));
                        stream.flush();
                    } catch (IOException e) {
                        dropConnection();
                    }
                }
            });
        } catch (RejectedExecutionException ignored) {
            // disconnected meanwhile
        }
    }

    private void readLoop() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            synchronized (this) {
                if (closed) {
                    s.close();
                    return;
                }
                socket = s;
                out = s.getOutputStream();
                for (String line : unsent) {
                    send(line);
                }
                unsent.clear();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().length() > 0) {
                    dispatch(line);
                }
            }
        } catch (IOException e) {
            // falls through to the lost connection below
        }
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
        dropConnection();
    }

    private void dispatch(String line) {
        JSONObject message;
        try {
            message = new JSONObject(line);
        } catch (JSONException e) {
            return;
        }
        JSONObject body = message.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        if (message.has("id")) {
            a_2 callback;
            synchronized (this) {
                callback = answers.remove(message.optInt("id"));
            }
            if (callback != null && !closed) {
                callback.a(body);
            }
        } else if (message.has("route")) {
            fire(message.optString("route"), body);
        }
    }

    /** A connection that ends without b() reaches the "disconnect" listeners, once. */
    private void dropConnection() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            answers.clear();
            unsent.clear();
        }
        writer.shutdownNow();
        try {
            Socket s;
            synchronized (this) {
                s = socket;
            }
            if (s != null) {
                s.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        fire("disconnect", new JSONObject());
    }

    private void fire(String event, JSONObject body) {
        List<c_2> targets;
        synchronized (this) {
            List<c_2> list = listeners.get(event);
            if (list == null || closed && !"disconnect".equals(event)) {
                return;
            }
            targets = new ArrayList<c_2>(list);
        }
        b_2 data = new b_2(body);
        for (c_2 listener : targets) {
            listener.a(data);
        }
    }
}
