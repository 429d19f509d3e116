package com.selvavio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {

    /**
     * 提供精确的加法运算。
     * @param a 被加数
     * @param b 加数
     * @return 两个参数的和
     */
    public static double add(double a,double b){
        // new BigDecimal(double) keeps the exact binary value, so 0.1 is not exactly one tenth.
        // The exact sum is then rounded back to double by doubleValue.
        BigDecimal big1=new BigDecimal(a);
        BigDecimal big2=new BigDecimal(b);
        return big1.add(big2).doubleValue();
    }
    /**
     * 提供精确的减法运算。
     * @param a 被减数
     * @param b 减数
     * @return 两个参数的差
     */
    public static double sub(double a,double b){
        BigDecimal big1=new BigDecimal(a);
        BigDecimal big2=new BigDecimal(b);
        return big1.subtract(big2).doubleValue();
    }
    /**
     * 提供精确的乘法运算。保留两位小数，四舍五入
     * @param a 被乘数
     * @param b 乘数
     * @return 两个参数的积
     */
    public static double mul(double a,double b){
        BigDecimal big1=new BigDecimal(a);
        BigDecimal big2=new BigDecimal(b);
        // Rounds to two places, e.g. 1.234 * 2 gives 2.47.
        return big1.multiply(big2).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
    /**
     * 提供除法运算，结果保留0位小数。
     * @param a 被除数
     * @param b 除数
     * @return 两个参数的商
     */
    public static double div(double a,double b){
        // Rounds to a whole number half up, e.g. 7 / 2 gives 4.0.
        return div(a,b,0);

    }

    /**
     * 提供（相对）精确的除法运算。
     * @param a 被除数
     * @param b 除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double a,double b,int scale){

        // A negative scale is treated as 0. A divisor of 0 throws ArithmeticException.
        if(scale<0){
            scale = 0;
        }
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

}
