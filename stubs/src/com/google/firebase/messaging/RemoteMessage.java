// Stand-in for Firebase Cloud Messaging (not served by any registry): no push server here; a run
// or a test delivers a message by calling onMessageReceived.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
