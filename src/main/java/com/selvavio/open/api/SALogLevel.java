package com.selvavio.open.api;

/**
 * 打印日志的配置信息
 */
public enum SALogLevel {

    //自定义
    CUSTOM(-1),
    //不开启
    NONE(0),
    //默认
    DEFAULT(1),
    //简单
    SIMPLE(2),
    //高级
    HIGH(3),
    //最详细
    MAX(10);

    /**
     * The levels are not contiguous. CUSTOM is -1, below NONE, and MAX jumps to 10.
     */
    public int level;

    SALogLevel(int level){
        this.level = level;
    }
}
