/*
 * Shows a help screen whose expandable list has one group per assistant command, each with its
 * example phrases, plus a toolbar up button and a link to the feedback screen. onCreate builds the
 * command list, hands it to a HelpItemAdapter and installs listeners on the list. The expand and
 * collapse listeners share the static expandedGroup index and push the open position into the
 * adapter, so that at most one group stays open. Tapping the feedback text goes through
 * openFeedback to start AssistantFeedbackActivity.
 */
package com.zalrenex.maas360.assistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayIds;
import unnamed.CommandWithArgs;
import unnamed.HelpItemAdapter;
import unnamed.StringResourceIds6;
import unnamed.ViewIds9;
import unnamed.ViewResources;

public class AssistantHelpActivity extends SessionTrackingActivity {
    // Index of the help group that is currently expanded, -1 when none is.
    private static int expandedGroup = -1;
    HelpItemAdapter adapter;
    ExpandableListView expandableListView;

    /**
     * Static bridge so the anonymous click listener in onCreate can reach the private
     * startFeedbackActivity.
     */
    static void openFeedback(AssistantHelpActivity assistantHelpActivity) {
        assistantHelpActivity.startFeedbackActivity();
    }

    static int getExpandedGroup() {
        return expandedGroup;
    }

    static void setExpandedGroup(int i) {
        expandedGroup = i;
    }

    /**
     * Returns seven entries in a fixed order, each pairing a command title string with its array
     * of help texts. The list position becomes the group index that the expand and collapse
     * listeners receive, so reordering these calls changes which group each index means.
     */
    private List<CommandWithArgs> buildHelpItems() {
        ArrayList arrayList = new ArrayList();
        String string = getResources().getString(StringResourceIds6.action_email_search);
        arrayList.add(new CommandWithArgs(string, getResources().getStringArray(ArrayIds.assistant_search_emails_help_texts)));
        String string2 = getResources().getString(StringResourceIds6.action_calendar_search);
        arrayList.add(new CommandWithArgs(string2, getResources().getStringArray(ArrayIds.assistant_search_cal_help_texts)));
        String string3 = getResources().getString(StringResourceIds6.action_contact_search);
        arrayList.add(new CommandWithArgs(string3, getResources().getStringArray(ArrayIds.assistant_search_contact_help_texts)));
        String string4 = getResources().getString(StringResourceIds6.action_email_send);
        arrayList.add(new CommandWithArgs(string4, getResources().getStringArray(ArrayIds.assistant_send_email_help_texts)));
        String string5 = getResources().getString(StringResourceIds6.action_calendar_create);
        arrayList.add(new CommandWithArgs(string5, getResources().getStringArray(ArrayIds.assistant_send_invite_help_texts)));
        String string6 = getResources().getString(StringResourceIds6.action_contact_create);
        arrayList.add(new CommandWithArgs(string6, getResources().getStringArray(ArrayIds.assistant_create_contact_help_texts)));
        String string7 = getResources().getString(StringResourceIds6.action_check_availability);
        arrayList.add(new CommandWithArgs(string7, getResources().getStringArray(ArrayIds.assistant_check_avail_help_texts)));
        return arrayList;
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(ViewIds9.maas_common_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void startFeedbackActivity() {
        startActivity(new Intent(this, AssistantFeedbackActivity.class));
    }

    /**
     * The adapter must be built and attached before the listeners are set, because both listeners
     * call into this.adapter.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ViewResources.assistant_help_layout);
        setupToolbar();
        this.expandableListView = (ExpandableListView) findViewById(ViewIds9.expandableListView);
        HelpItemAdapter helpItemAdapter = new HelpItemAdapter(this, buildHelpItems());
        this.adapter = helpItemAdapter;
        this.expandableListView.setAdapter(helpItemAdapter);
        this.expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Only one group is kept expanded at a time
                if (AssistantHelpActivity.getExpandedGroup() >= 0 && AssistantHelpActivity.getExpandedGroup() != i) {
                    AssistantHelpActivity.this.expandableListView.collapseGroup(AssistantHelpActivity.getExpandedGroup());
                }
                AssistantHelpActivity.setExpandedGroup(i);
                AssistantHelpActivity.this.adapter.setExpandedPosition(i);
                AssistantHelpActivity.this.adapter.notifyDataSetChanged();
            }
        });
        this.expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
                // Collapsing a group that is not the recorded one, or collapsing while the index
                // is -1, leaves the adapter alone.
                if (AssistantHelpActivity.getExpandedGroup() == i) {
                    AssistantHelpActivity.this.adapter.setExpandedPosition(-1);
                    AssistantHelpActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
        ((TextView) findViewById(ViewIds9.sendFeedbackTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssistantHelpActivity.openFeedback(AssistantHelpActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar up button is handled here; it closes this screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
