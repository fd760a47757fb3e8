/*
 * Base for swipe callbacks whose position handlers default to doing nothing.
 */
package com.lanvivan.crm_android.Modules.TabHub.Adapters;

public abstract class SwipeControllerActions {
    public void onRightClicked(int position) {}
    public void onLeftClicked(int position) {}
}
