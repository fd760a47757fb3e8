package com.lanvivan.crm_android.Models.FirebaseModels;

import java.util.Map;

/**
 * Body of sendNotification, a push message posted straight to the URL passed with the call: the
 * target device token or topic in "to", the visible part in "notification" and the payload read by
 * MyFirebaseMessagingService in "data".
 */
public class NotificationRequest {

    private String to;
    private Map<String, String> notification;
    private Map<String, String> data;
}
