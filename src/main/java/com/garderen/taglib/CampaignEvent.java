/*
 * Custom JSP tag that records a named campaign event through the Campaign bean when the tag
 * starts, writing no output and skipping its body. The visitorID attribute picks which of the two
 * event calls is made. release() puts both attributes back to their defaults, so a pooled handler
 * carries nothing over.
 */
package com.garderen.taglib;

import com.garderen.oms.client.beans.Campaign;
import com.garderen.oms.client.beans.Client;
import com.garderen.oms.client.beans.OMSException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class CampaignEvent extends TagSupport {

    private String                  name            = null;
    private boolean                 visitorID       = false;        // true  -> send the event with the visitor id;
                                                                     // false -> send the event without it;

    public CampaignEvent() {}

    /**
     * Builds a fresh Campaign for each tag use. When visitorID is true, a new Client supplies the
     * visitor id that goes with the name. An OMSException becomes a JspTagException that keeps the
     * original message text.
     */
    public int doStartTag() throws JspException {
        try {
            Campaign cp = new Campaign();
            if (visitorID == true) {
                Client client = new Client();
                cp.event(client.getVisitorId(), name);
            } else {
                cp.event(name);
            }
            return  SKIP_BODY;
        } catch (OMSException omse) {
            throw new JspTagException("OMSException " + omse.getMessage());
        }
    }

    public String getName() {
        return name;
    }

    public boolean getVisitorID() {
        return visitorID;
    }

    public void release() {
        super.release();
        name            = null;
        visitorID       = false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisitorID(boolean visitorID) {
        this.visitorID = visitorID;
    }
}
