// Stand-in for Firebase Instance ID (com.google.firebase.iid), written for this project because
// no package registry serves it and the real one needs Google's servers. Only what the app
// calls is here: the token is made on the device, once per process.
package com.google.firebase.iid;

/** The outcome of {@link FirebaseInstanceId#getInstanceId()}. */
public interface InstanceIdResult {

    /** The device token. */
    String getToken();
}
