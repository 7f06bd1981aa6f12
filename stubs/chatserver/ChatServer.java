/*
 * Stand-in for the live room's chat server (its gate and its chat host in one), for runs and tests on
 * this machine only. It speaks what the app's chat client (com.b.a, see live/chat/PomeloClient) speaks:
 * TCP on 127.0.0.1, one JSON object a line, a request {"id","route","body"}, its answer {"id","body"},
 * a push {"route","body"}. The client hands on the "body" of each line and the room reads the "body"
 * inside it ({"msgType": n, "msg": {...}}, see live/chat/LiveChatClient), so that is what a push carries.
 *   gate.gateHandler.queryEntry       answers {"code":200,"host","port"}: this same server
 *   sioconnector.entryHandler.enter   takes the user (userid) into the room (rid); answers {"code":200}
 *   chat.chatHandler.send             pushes the message as "onChat", msgType 4, to every member of the
 *                                     sender's room (only to sender and receiver when target is "@")
 *   any other route                   answers {} (the room leaves empty answers alone)
 * It keeps no users: a sender is known by the id that it entered with, which also serves as its name.
 * For tests, sent(route) tells the body of the last request on a route, and push(rid, route, body)
 * pushes a body ({"msgType", "msg"}) to every member of a room, as the chat host's own events come.
 *
 * usage, from the project's root (org.json from android-all):
 *   java -cp target/classes:ANDROID_ALL_JAR chatserver.ChatServer [PORT]
 */
package chatserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {

    private final ServerSocket server;
    /** Every open connection; those that have entered a room carry its id. */
    private final List<Member> members = new CopyOnWriteArrayList<Member>();
    /** The body of the last request on each route. */
    private final Map<String, JSONObject> sent = new ConcurrentHashMap<String, JSONObject>();

    private ChatServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::acceptLoop, "chat-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public static ChatServer start(int port) throws IOException {
        return new ChatServer(port);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The body of the last request on route, or null if none came. */
    public JSONObject sent(String route) {
        return sent.get(route);
    }

    /** Pushes body on route to every member of room rid. */
    public void push(String rid, String route, JSONObject body) throws JSONException {
        JSONObject push = new JSONObject().put("route", route).put("body", new JSONObject().put("body", body));
        for (Member m : members) {
            if (rid.equals(m.roomId)) {
                m.send(push);
            }
        }
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Member m : members) {
            m.close();
        }
        members.clear();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Member m = new Member(server.accept());
                members.add(m);
                Thread t = new Thread(m::readLoop, "chat-stand-in-member");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connection: a gate query, or a user in a room once it has entered. */
    private class Member {
        final Socket socket;
        volatile String userId;
        volatile String roomId;

        Member(Socket socket) {
            this.socket = socket;
        }

        void readLoop() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        handle(new JSONObject(line));
                    }
                }
            } catch (IOException | JSONException e) {
                // a lost connection or a line that is no JSON ends this member
            }
            members.remove(this);
            close();
        }

        void handle(JSONObject request) throws JSONException {
            String route = request.optString("route");
            JSONObject body = request.optJSONObject("body");
            if (body == null) {
                body = new JSONObject();
            }
            sent.put(route, body);
            JSONObject answer = new JSONObject();
            if (route.equals("gate.gateHandler.queryEntry")) {
                answer.put("code", 200);
                answer.put("host", socket.getLocalAddress().getHostAddress());
                answer.put("port", getPort());
            } else if (route.equals("sioconnector.entryHandler.enter")) {
                userId = body.optString("userid");
                roomId = body.optString("rid");
                answer.put("code", 200);
            }
            send(new JSONObject().put("id", request.opt("id")).put("body", answer));
            if (route.equals("chat.chatHandler.send") && roomId != null) {
                broadcast(body);
            }
        }

        /** The chat line as the room's KnightMessage reads it: chatType (0 public), mSender, mReciever, mContent. */
        void broadcast(JSONObject body) throws JSONException {
            boolean whisper = "@".equals(body.optString("target"));
            String to = body.optString("uid", "0");
            JSONObject msg = new JSONObject();
            msg.put("chatType", whisper ? 1 : 0);
            msg.put("mSender", user(userId));
            if (!to.equals("0") && to.length() > 0) {
                msg.put("mReciever", user(to));
            }
            msg.put("mContent", body.optString("content"));
            JSONObject push = new JSONObject().put("route", "onChat")
                    .put("body", new JSONObject().put("body", new JSONObject().put("msgType", 4).put("msg", msg)));
            for (Member m : members) {
                if (roomId.equals(m.roomId) && (!whisper || m == this || to.equals(m.userId))) {
                    m.send(push);
                }
            }
        }

        JSONObject user(String id) throws JSONException {
            return new JSONObject().put("uid", id).put("nickname", id);
        }

        synchronized void send(JSONObject line) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((line.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3016;
        ChatServer s = start(port);
        System.out.println("Chat stand-in on 127.0.0.1:" + s.getPort());
        Thread.currentThread().join();
    }
}
