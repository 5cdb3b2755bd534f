/*
 * Hosts the coach section as two tabs, ticket query and coach centre addresses, each running its
 * own activity inside the tab host.
 */
package com.syvezo.coach;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class CoachActivity extends TabActivity {
    private TabHost tabHost;

    /**
     * Inflates a custom indicator holding the icon and label, and uses the label as the tab's tag.
     * tabHost must already be set when this runs.
     */
    private void addTab(final String label, final int iconId, final Intent intent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View tabView = layoutInflater.inflate(R.layout.tab_indicator, null);

        ImageView imageView = (ImageView) tabView.findViewById(R.id.tab_icon);
        imageView.setImageResource(iconId);
        TextView textView = (TextView) tabView.findViewById(R.id.tab_label);
        textView.setText(label);

        tabHost.addTab(tabHost.newTabSpec(label).setIndicator(tabView).setContent(intent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);

        // tabHost must be assigned here, before the addTab calls below read it.
        tabHost = getTabHost();
        addTab(getString(R.string.coach_query), R.drawable.tab_coach, new Intent(this, CoachQueryActivity.class));
        addTab(getString(R.string.coach_center_address), R.drawable.tab_coach, new Intent(this,
                CoachCenterActivity.class));
    }
}
