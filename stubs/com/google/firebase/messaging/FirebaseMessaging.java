/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the real one needs the app's Firebase
 * project settings and Google Play services): only the members this app calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * A completed task: failed for a name that is not a valid topic name, successful otherwise.
     */
    public Task<Void> subscribeToTopic(String topic) {
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        // This settles at once without a server call, whereas the real task completes only after
        // contacting FCM.
        return Tasks.forResult(null);
    }
}
