/*
 * Local HTTP server that answers each request by opening the file at the request URI's absolute
 * path and returning it with the HLS playlist content type. A canonical-path check against webRoot
 * decides whether the file is opened. The request's URI, files, params and cookies are copied into
 * public fields on every call, so those fields hold only the latest request.
 */
package com.allebex.dongman.ui;

import com.allebex.dongman.service.HttpRequest;
import com.allebex.dongman.service.HttpResponse;
import com.allebex.dongman.service.HttpServer;
import com.allebex.dongman.service.HttpStatus;
import com.allebex.dongman.service.RequestFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

class LocalM3u8Server extends HttpServer {
    final PlayerActivity activity;
    public HttpResponse emptyResponse = new HttpResponse("");
    public String filePath;
    public RequestFiles files;
    public Map params;
    public Map cookies;
    private final String webRoot;

    public LocalM3u8Server(PlayerActivity activity, String webRoot) {
        super(webRoot, 8192);
        this.activity = activity;
        // The argument is the host to listen on; files are asked for by absolute path.
        this.webRoot = File.separator;
    }

    private boolean isUnderWebRoot(File target) throws IOException {
        // Canonical paths resolve ".." segments and links before the two are compared.
        String basePath = new File(webRoot == null ? "" : webRoot).getCanonicalFile().getPath();
        String targetPath = target.getCanonicalFile().getPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        // The separator is appended so that a sibling such as "/data2/x" does not match base
        // "/data", while "/data/x" does. With base "/", the prefix is "/" itself.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    // Serves the requested path as an HLS playlist stream
    @Override
    public HttpResponse serve(HttpRequest request) {
        filePath = request.getUri();
        files = request.getFiles();
        params = request.getParams();
        cookies = request.getCookies();
        FileInputStream is = null;

        try {
            File target = new File(filePath);
            if (isUnderWebRoot(target)) {
                is = new FileInputStream(target);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new HttpResponse(HttpStatus.OK, "application/x-mpegURL", is);
    }

    @Override
    public String resolveUri(String uri) {
        return super.resolveUri(uri);
    }

}
