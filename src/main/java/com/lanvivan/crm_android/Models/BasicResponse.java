/*
 * Pairs a result code and a message, both text, with a single ProspectModel payload; each is
 * stored and returned as is through its getter and setter, and an object built with the default
 * constructor has all three null.
 */
package com.lanvivan.crm_android.Models;

import com.lanvivan.crm_android.Models.Prospects.ProspectModel;

public class BasicResponse {

    private String ResultCode;
    private String Message;
    private ProspectModel Data;

    public String getResultCode() {
        return ResultCode;
    }

    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ProspectModel getData() {
        return Data;
    }

    public void setData(ProspectModel data) {
        Data = data;
    }

}
