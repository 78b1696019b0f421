package com.onesignal;

/**
 * Stand-in for the OneSignal 3.x push SDK (a push service, not rebuilt here): this device has no
 * subscription, so the user id is null.
 */
public class OneSignal {
    public static PermissionSubscriptionState getPermissionSubscriptionState() {
        return new PermissionSubscriptionState();
    }

    public static class PermissionSubscriptionState {
        public SubscriptionState getSubscriptionStatus() {
            return new SubscriptionState();
        }
    }

    public static class SubscriptionState {
        public String getUserId() {
            return null;
        }
    }
}
