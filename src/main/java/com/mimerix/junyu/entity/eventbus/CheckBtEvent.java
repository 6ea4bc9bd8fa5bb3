/*
 * Empty marker type that carries no data, only its type.
 */
package com.mimerix.junyu.entity.eventbus;

public class CheckBtEvent {
}
