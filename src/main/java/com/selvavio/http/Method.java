/*
 * Lists the two HTTP verbs the client's request calls take, GET and POST.
 */
package com.selvavio.http;

public enum Method {
    GET, POST
}
