/*
 * Hands out Volley request queues. It creates new ones until maxQueues exist, then rotates through
 * the pooled ones. Any exception falls back to a fresh queue that is not pooled.
 */
package android.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 方法说明：当前项目中使用的请求队列
 */

public class RequestQueuePool {
	//队列集合
	private static LinkedBlockingQueue<RequestQueue> queues = new LinkedBlockingQueue<RequestQueue>(3);
	private static int maxQueues = 2;


	public static RequestQueue getQueue(Context context) {
		RequestQueue rq = null;
		try {
			// With maxQueues 2, the first two calls each create a queue. From the third call on,
			// the head is polled and re-offered to the tail, so calls alternate between the two.
			if(queues.size() < maxQueues) {
				rq = Volley.newRequestQueue(context.getApplicationContext());
				queues.offer(rq);
			} else {
				rq = queues.poll();
				queues.offer(rq);
			}
			if (null != rq)
				return rq;
		} catch (Exception e) {
			e.printStackTrace();
			return Volley.newRequestQueue(context.getApplicationContext());
		}
		return Volley.newRequestQueue(context.getApplicationContext());
	}


}
