/*
 * Named log levels, each carrying an integer; CUSTOM alone is negative.
 */
package com.selvavio.model;

public enum SALogLevel {
    CUSTOM(-1),
    NONE(0),
    DEFAULT(1),
    SIMPLE(2),
    HIGH(3),
    MAX(10);
    
    public int level;

    SALogLevel(int level) {
        this.level = level;
    }
}
