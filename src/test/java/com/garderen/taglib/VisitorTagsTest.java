/*
 * Tests the campaign and personalization tags against the oms beans, which either record each call
 * in StandIns.RECORDED or build markup from their arguments. servePage clears RECORDED before each
 * test, so each assertion compares the whole list. When a bean refuses an empty argument with
 * OMSException, the tag is expected to raise a JspTagException.
 */
package com.garderen.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.stubs.StandIns;

import java.util.Arrays;
import java.util.Collections;

import javax.servlet.jsp.JspTagException;

import org.junit.Test;

/** The tags that call the campaign and visitor server. */
public class VisitorTagsTest extends TagTestSupport {

    @Test
    public void campaignEventRecordsTheEvent() throws Exception {
        CampaignEvent tag = onPage(new CampaignEvent(), null);
        tag.setName("signup");
        tag.doStartTag();
        // With no visitor, Campaign.event adds nothing after the name.
        assertEquals(Collections.singletonList("oms Campaign: event signup"), StandIns.RECORDED);
    }

    @Test
    public void campaignEventSendsTheVisitorIdWhenAsked() throws Exception {
        CampaignEvent tag = onPage(new CampaignEvent(), null);
        tag.setName("signup");
        tag.setVisitorID(true);
        tag.doStartTag();
        // Client.getVisitorId uses the session of the bound request. getSession here returns that
        // same session, so the ids match.
        assertEquals(Collections.singletonList("oms Campaign: event signup visitor " + request.getSession().getId()),
                     StandIns.RECORDED);
    }

    @Test
    public void refusedCampaignEventBecomesJspTagException() throws Exception {
        CampaignEvent tag = onPage(new CampaignEvent(), null);
        // An empty name makes refuseEmpty throw OMSException("no event name"). The test requires
        // only that the tag's message begins with "OMSException".
        tag.setName("");
        try {
            tag.doStartTag();
            fail();
        } catch (JspTagException expected) {
            assertTrue(expected.getMessage().startsWith("OMSException"));
        }
    }

    @Test
    public void campaignLocationRecordsNameAndHref() throws Exception {
        CampaignLocation tag = onPage(new CampaignLocation(), null);
        tag.setName("home");
        tag.setHref("/index.jsp");
        tag.doStartTag();
        assertEquals(Collections.singletonList("oms Campaign: location home href /index.jsp"), StandIns.RECORDED);
    }

    @Test
    public void personalizeRunsTheFunctionWithItsParameter() throws Exception {
        Personalize tag = onPage(new Personalize(), null);
        tag.setFunction("greeting");
        tag.setParam("index");
        tag.doStartTag();
        // Visitor.personalize records the parameter in brackets after the function name.
        assertEquals(Collections.singletonList("oms Visitor: personalize greeting(index)"), StandIns.RECORDED);
    }

    @Test
    public void profileMarkPrintsTheMarkOfTypeTemplateByDefault() throws Exception {
        ProfileMark tag = onPage(new ProfileMark(), null);
        tag.setCategory("sport");
        tag.setKeyword("golf");
        tag.doStartTag();
        // No type is set, yet TEMPLATE is expected, and profileMark would refuse an empty type.
        assertEquals("<!-- profileMark type=\"TEMPLATE\" category=\"sport\" keyword=\"golf\" -->", output());
    }

    @Test
    public void profileMarkNeedsCategoryAndKeywordTogether() throws Exception {
        // Each row holds a category, a keyword and the exact message expected when the other value
        // is missing. Each row gets a fresh tag.
        for (String[] pair : Arrays.asList(new String[] {"sport", null, "keyword cannot be null if category is specified"},
                                           new String[] {null, "golf", "category cannot be null if keyword is specified"})) {
            ProfileMark tag = onPage(new ProfileMark(), null);
            tag.setCategory(pair[0]);
            tag.setKeyword(pair[1]);
            try {
                tag.doStartTag();
                fail();
            } catch (JspTagException expected) {
                assertEquals(pair[2], expected.getMessage());
            }
        }
        // Empty output shows that neither failed tag wrote anything before throwing.
        assertEquals("", output());
    }
}
