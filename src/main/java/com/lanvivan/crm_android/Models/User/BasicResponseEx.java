package com.lanvivan.crm_android.Models.User;

/**
 * Response envelope like BasicResponse, but with an untyped Data field, for calls whose payload
 * is not a prospect. Callers only look at the HTTP status; the fields are filled by Gson.
 */
public class BasicResponseEx {

    private String ResultCode;
    private String Message;
    private Object Data;
}
