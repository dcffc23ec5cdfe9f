// Stand-in for XPopup's AttachPopupView (not served): a popup shown just below the Builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        super.placeWindow(window);
        if (popupInfo.atView == null) return;
        int[] location = new int[2];
        popupInfo.atView.getLocationOnScreen(location);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // This always places the popup below the anchor, whereas the real AttachPopupView shows
        // above it when space below is short.
        attributes.gravity = Gravity.TOP | Gravity.START;
        attributes.x = location[0];
        attributes.y = location[1] + popupInfo.atView.getHeight();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }
}
