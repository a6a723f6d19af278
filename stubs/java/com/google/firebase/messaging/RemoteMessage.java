// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging), not the
// library itself: the sender and the data payload of one delivered message.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
