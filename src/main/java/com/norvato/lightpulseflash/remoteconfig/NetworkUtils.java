/*
 * Returns the body of an HTTP GET as a UTF-8 string, reading all of it before the connection is
 * closed.
 */
package com.norvato.lightpulseflash.remoteconfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the remote config.
 */
public class NetworkUtils {

    /**
     * HTTP GET of url; returns the body as UTF-8 text. A refused connection or an HTTP error
     * throws IOException.
     */
    public static String fetchJSON(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Writes only the n bytes each read filled, since the last chunk is usually shorter
            // than 4096.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // Also runs when getInputStream throws on an error status.
            connection.disconnect();
        }
    }
}
