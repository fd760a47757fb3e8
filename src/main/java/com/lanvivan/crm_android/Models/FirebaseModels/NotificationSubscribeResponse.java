package com.lanvivan.crm_android.Models.FirebaseModels;

/**
 * Answer to the NotificationsSubscribeRequest sent to UpdateDevice. Callers only look at the HTTP
 * status; the fields are filled by Gson.
 */
public class NotificationSubscribeResponse {

    private String ResultCode;
    private String Message;
}
