/*
 * Message type with no fields, only a no-argument constructor.
 */
package com.velvario.wherecollect.util;

public class EventBusMsg {


    public EventBusMsg() {

    }



}
