// Stand-in for XPopup's PopupInfo (not served): the settings a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    /** Whether a list popup closes itself once a row is picked. */
    public Boolean autoDismiss = true;
    public View atView;
}
