package com.bribedor.milangang;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow only records tabs and never starts their content; ActivityGroup_Home's
 * tabs are activities, so these shadows (which implement nothing) lets the real TabHost run.
 */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

	/** Likewise for the tab specs, so that the real indicator and content strategies are made. */
	@Implements(TabHost.TabSpec.class)
	public static class ShadowRealTabSpec {
	}
}
