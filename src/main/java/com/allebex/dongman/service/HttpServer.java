/*
 * Runs a blocking socket server. start() binds and runs an accept loop on a daemon thread, handing
 * each connection to a new thread that runs handle(). handle() reads the request line and headers,
 * splits off the query string, decodes the path and the pairs, then passes an HttpRequest to the
 * subclass's serve() and writes the returned HttpResponse before closing the socket. stop() closes
 * the listening socket, which ends the accept loop.
 */
package com.allebex.dongman.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A small HTTP server: start() listens on host:port and answers each request on its own
 * thread with serve(); stop() closes it.
 */
public abstract class HttpServer {
    private final String host;
    private final int port;
    private ServerSocket serverSocket;

    public HttpServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public abstract HttpResponse serve(HttpRequest request);

    /**
     * The request path with its %-escapes decoded.
     */
    public String resolveUri(String uri) {
        return decode(uri);
    }

    public int getPort() {
        return port;
    }

    public void start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(host, port));
        Thread thread = new Thread() {
            @Override
            public void run() {
                // accept() throws once stop() closes the socket; the catch swallows that
                // exception, and this check then ends the loop.
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        new Thread() {
                            @Override
                            public void run() {
                                handle(socket);
                            }
                        }.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Must be called after start(), because serverSocket is null until then. Connections already
     * handed to their own threads keep running.
     */
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handle(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            // If the stream ends before a line arrives, readLine returns null, String.valueOf
            // turns it into "null", and the split yields a single element, so target below falls
            // back to "/".
            String[] requestLine = String.valueOf(in.readLine()).split(" ");
            Map<String, String> cookies = new HashMap<String, String>();
            String line;
            while ((line = in.readLine()) != null && line.length() > 0) {
                // The header name is matched case-insensitively, so "Cookie: a=1; b=2" yields
                // {a=1, b=2}; the leading space is trimmed in parsePairs.
                if (line.regionMatches(true, 0, "Cookie:", 0, 7)) {
                    parsePairs(line.substring(7), ";", cookies);
                }
            }
            String target = requestLine.length > 1 ? requestLine[1] : "/";
            // Only the first '?' splits the target, so "/list?page=2&q=x%20y" gives params
            // {page=2, q="x y"} and the target "/list".
            int q = target.indexOf('?');
            Map<String, String> params = new HashMap<String, String>();
            if (q >= 0) {
                parsePairs(target.substring(q + 1), "&", params);
                target = target.substring(0, q);
            }
            serve(new HttpRequest(resolveUri(target), params, cookies)).send(socket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void parsePairs(String text, String separator, Map<String, String> into) {
        for (String pair : text.split(separator)) {
            int i = pair.indexOf('=');
            // The check i > 0 drops pieces without '=' and those with an empty key such as "=x"; a
            // repeated key keeps its last value.
            if (i > 0) {
                into.put(decode(pair.substring(0, i).trim()), decode(pair.substring(i + 1).trim()));
            }
        }
    }

    private static String decode(String text) {
        try {
            // URLDecoder also turns '+' into a space, both in paths and in pairs.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
