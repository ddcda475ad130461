package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu's analytics SDK, which no registry serves: it takes the event and sends
 * nothing anywhere.
 */
public class StatService {

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }
}
