/*
 * Writes a minimal HTTP/1.1 reply: the status line, then the Content-Type and Connection: close
 * headers, then the body stream copied to the socket.
 */
package com.allebex.dongman.service;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A status, a content type and a body stream (null sends an empty body).
 */
public class HttpResponse {
    private final HttpStatus status;
    private final String mimeType;
    private final InputStream data;

    /**
     * Wraps an HTML string as a 200 text/html reply encoded as UTF-8 bytes; html must not be null.
     */
    public HttpResponse(String html) {
        this(HttpStatus.OK, "text/html", new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)));
    }

    public HttpResponse(HttpStatus status, String mimeType, InputStream data) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
    }

    /**
     * No Content-Length header is written, so the client learns the body has ended only when the
     * connection closes, and HttpServer closes the socket right after this returns. The body is
     * copied in 8192-byte chunks, and the stream is closed once read returns -1.
     */
    void send(OutputStream out) throws IOException {
        out.write(("HTTP/1.1 " + status.line + "\r\nContent-Type: " + mimeType + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        if (data != null) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = data.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data.close();
        }
        out.flush();
    }
}
