// Stand-in for the Aliyun number-auth SDK (not served by any registry): wires the app's own views
// on the login page. The stand-in never shows that page, so no view is created or found.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public <T extends View> T findViewById(int id) {
        return null;
    }
}
