// Stand-in for AllenVersionChecker's ForceUpdateListener (not served): told when a forced update is
// turned down or fails, so the app can stop.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
