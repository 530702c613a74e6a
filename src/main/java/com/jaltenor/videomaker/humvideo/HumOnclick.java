/*
 * Callback that receives the tapped view and its adapter position.
 */
package com.jaltenor.videomaker.humvideo;

import android.view.View;

public interface HumOnclick {
	public void click_event(View view, int position);
}
