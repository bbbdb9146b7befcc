/*
 * Carries one request as HttpServer parsed it: the decoded path, the query parameters and the
 * cookies, plus a RequestFiles map made new for each request.
 */
package com.allebex.dongman.service;

import java.util.Map;

public class HttpRequest {
    private final String uri;
    private final Map<String, String> params;
    private final Map<String, String> cookies;
    private final RequestFiles files = new RequestFiles();

    /**
     * Package-private, so only classes in this package, such as HttpServer, can build one; the
     * maps are kept as given, not copied.
     */
    HttpRequest(String uri, Map<String, String> params, Map<String, String> cookies) {
        this.uri = uri;
        this.params = params;
        this.cookies = cookies;
    }

    public String getUri() {
        return uri;
    }

    public RequestFiles getFiles() {
        return files;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }
}
