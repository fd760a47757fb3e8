/*
 * Wraps a result code, a message and one ProspectDetailAlterData payload, set through either
 * constructor or the setters. Nothing here checks the code or whether Data is present.
 */
package com.lanvivan.crm_android.Models.Prospects;

public class ProspectDetailAlterResponse {

    private String ResultCode;
    private String Message;
    private ProspectDetailAlterData Data;

    public ProspectDetailAlterResponse(){}

    public ProspectDetailAlterResponse(String resultCode, String message, ProspectDetailAlterData data) {
        ResultCode = resultCode;
        Message = message;
        Data = data;
    }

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

    /**
     * Null when no payload was set, so callers must check before use.
     */
    public ProspectDetailAlterData getData() {
        return Data;
    }

    public void setData(ProspectDetailAlterData data) {
        Data = data;
    }
}
