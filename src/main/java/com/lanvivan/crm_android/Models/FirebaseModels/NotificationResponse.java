package com.lanvivan.crm_android.Models.FirebaseModels;

import java.util.List;
import java.util.Map;

/**
 * Answer to sendNotification: how many deliveries succeeded or failed, and one result per target.
 * The fields are filled by Gson.
 */
public class NotificationResponse {

    private long multicast_id;
    private int success;
    private int failure;
    private int canonical_ids;
    private List<Map<String, String>> results;
}
