package com.selvavio.open.c;

/**
 * Possible HTTP-Request methods
 */
public enum HttpMethod {
    /**
     * Each name goes out unchanged as the HTTP request method through toString().
     */
    GET,
    POST;
}
