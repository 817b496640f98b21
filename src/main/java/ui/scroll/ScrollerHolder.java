/*
 * Concrete ScrollerBase that holds the handle and track views; getAnimationHelper reads trackView.
 */
package ui.scroll;

import android.view.View;

public class ScrollerHolder extends ScrollerBase {

    public View handleView;
    public View trackView;

}
