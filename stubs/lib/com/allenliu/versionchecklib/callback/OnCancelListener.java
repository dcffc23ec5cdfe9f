// Stand-in for AllenVersionChecker's OnCancelListener (not served): told when the user turns the update down.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
