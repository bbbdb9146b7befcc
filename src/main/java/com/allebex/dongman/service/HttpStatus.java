/*
 * Holds a single status, OK, whose line text follows "HTTP/1.1 " in a reply.
 */
package com.allebex.dongman.service;

public enum HttpStatus {
    OK("200 OK");

    final String line;

    HttpStatus(String line) {
        this.line = line;
    }
}
