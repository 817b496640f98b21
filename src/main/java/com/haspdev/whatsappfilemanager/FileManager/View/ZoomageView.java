package com.haspdev.whatsappfilemanager.FileManager.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view of the image pages, under the app's own name.
 */
public class ZoomageView extends com.jsibbold.zoomage.ZoomageView {
    public ZoomageView(Context context) {
        super(context);
    }

    public ZoomageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
