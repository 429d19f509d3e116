/*
 * Each public field holds one supplier's form of the reward check result; fields that are not
 * filled stay null or false.
 */
package com.selvavio.core.reward;

import java.util.Map;

public class SARewardServerCallBackInf {
    public CsjRewardInf csjInf;
    public boolean bdRewardVerify;
    public Map<String, Object> ylhRewardMap;

    public static class CsjRewardInf {
        public boolean rewardVerify;//奖励是否有效
        public int rewardAmount;// 奖励数量
        public String rewardName;// 奖励名称
        public int errorCode;// server验证失败，错误码
        /**
         * Message that goes with errorCode.
         */
        public String errMsg;


    }
}
