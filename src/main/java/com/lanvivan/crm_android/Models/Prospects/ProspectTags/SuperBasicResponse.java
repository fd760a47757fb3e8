/*
 * Carries a minimal operation result: a message string and a success flag, which stays false until
 * setSuccess(true) is called.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectTags;

public class SuperBasicResponse
{
    private String Msg;
    private boolean Success;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }
}
