package com.allebex.dongman.service;

import java.util.HashMap;

/**
 * Uploaded files of a request by field name; HttpServer reads no request bodies, so it stays empty.
 */
public class RequestFiles extends HashMap<String, String> {
}
