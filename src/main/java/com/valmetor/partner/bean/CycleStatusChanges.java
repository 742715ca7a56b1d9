/*
 * Immutable message that carries one cycle status value, set in the constructor.
 */
package com.valmetor.partner.bean;

/**
 * 状态变化消息
 */
public class CycleStatusChanges {
    private int cycleStatus;

    public CycleStatusChanges(int cycleStatus){
        this.cycleStatus = cycleStatus;
    }

    public int getCycleStatus() {
        return cycleStatus;
    }
}
