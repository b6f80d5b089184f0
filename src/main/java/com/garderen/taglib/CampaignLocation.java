/*
 * Custom JSP tag that sends a campaign location, made of a name and an href, through the Campaign
 * bean when the tag starts. It writes nothing to the page, always skips its body, and reports OMS
 * failures as a JspTagException.
 */
package com.garderen.taglib;

import com.garderen.oms.client.beans.Campaign;
import com.garderen.oms.client.beans.OMSException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class CampaignLocation extends TagSupport {

    private String name = null;
    private String href = "";

    public CampaignLocation() {}

    public int doStartTag() throws JspException {
        try {
            Campaign cp = new Campaign();
            // An unset href is sent as an empty string, while an unset name is sent as null.
            cp.location(name,href);
        } catch (OMSException omse){
            throw new JspTagException("OMSException in campaignLocation Tag: "
                                     + omse.getMessage());
        }
        return SKIP_BODY;
    }

    public String getHref() {
        return href;
    }

    public String getName() {
        return name;
    }

    /**
     * Resets name to null and href to the empty string, the same values the fields start with, so
     * a reused handler sends these defaults unless new attributes are set.
     */
    public void release() {
        super.release();
        name                 = null;
        href                 = "";
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setName(String name) {
        this.name = name;
    }
}
