/*
 * Three fixed int codes for the locating, succeeded and failed location states.
 */
package com.mirerio.hei.adapter_new;

public class LocateState {
    public final static int LOCATING = 111;   //定位中
    public final static int SUCCESS = 888;    //定位成功
    public final static int FAILED = 666;     //定位失败
}
