/*
 * Holds one tag edit as two strings, the identifier of the tag value and its text, read and
 * written only through plain getters and setters.
 */
package com.lanvivan.crm_android.Models.Prospects.ProspectTags;

public class EditTag
{
    private String idTagValue;
    private String tagValue;

    public String getIdTagValue() {
        return idTagValue;
    }

    public void setIdTagValue(String idTagValue) {
        this.idTagValue = idTagValue;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
