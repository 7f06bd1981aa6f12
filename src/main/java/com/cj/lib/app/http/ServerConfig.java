package com.cj.lib.app.http;

import java.io.InputStream;
import java.util.Properties;

/**
 * The servers' addresses, read once from servers.properties on the class path.
 */
public final class ServerConfig {

    public static final String API_HOST;
    public static final String PAY_HOST;
    public static final String CHAT_HOST;
    public static final int CHAT_PORT;

    static {
        Properties p = new Properties();
        try (InputStream in = ServerConfig.class.getResourceAsStream("/servers.properties")) {
            p.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("servers.properties is missing", e);
        }
        API_HOST = p.getProperty("api.host");
        PAY_HOST = p.getProperty("pay.host");
        CHAT_HOST = p.getProperty("chat.host");
        CHAT_PORT = Integer.parseInt(p.getProperty("chat.port"));
    }

    private ServerConfig() {
    }
}
