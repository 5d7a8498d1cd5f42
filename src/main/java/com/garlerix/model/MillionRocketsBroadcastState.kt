/*
 * Maps each numeric broadcast state code to a named rocket stage, ending with the full-screen
 * runway.
 */
package com.garlerix.model

/**
 * 百万火箭-状态，1小火箭开始加钻，2小火箭加钻过程，3大火箭播放，4全屏跑道
 */
enum class MillionRocketsBroadcastState(val state: Int) {
    SmallRocketAdd(1),      //1小火箭开始加钻
    SmallRocketUpdate(2),   //2小火箭加钻过程
    BigRocketPlay(3),       //3大火箭播放
    RocketFullBroadcast(4)  //4全屏跑道
}
