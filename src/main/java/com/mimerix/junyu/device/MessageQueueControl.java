/*
 * Keeps one process-wide, unbounded FIFO of string messages: callers push through the static
 * methods, and anything reading the public queue takes them in insertion order.
 */
package com.mimerix.junyu.device;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 数据控制
 */
public class MessageQueueControl {
	public static BlockingQueue<String> queue = new LinkedBlockingQueue<String>();

	public static void sendMessage(String message) {
		queue.add(message);
	}

	/**
	 * Queues seven fixed messages, always in this order.
	 */
	public static void sendEarbusInitMessage() {
		queue.add("EF0100FFDE0211220C000000");
		queue.add("EF0100FFDF0211220C000000");
		queue.add("EF0100FFD40211220C000000");
		queue.add("EF0100FFB10211220C000000");
		queue.add("EF0100FFD30211220C000000");
		queue.add("EF0100FFD20211220C000000");
		queue.add("EF0100FFD50211220C000000");
	}

}
