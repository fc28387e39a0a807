// Stand-in for the Facebook SDK's login fragment (the SDK is not served): its login client takes an
// activity result and does nothing with it.
package com.facebook.login;

import android.content.Intent;
import android.util.Log;

public class LoginFragment {
    private final LoginClient loginClient = new LoginClient();

    public LoginClient getLoginClient() {
        return loginClient;
    }

    public static class LoginClient {
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Log.d("FacebookLogin", "activity result " + requestCode + "/" + resultCode + " ignored: no Facebook SDK");
            return false;
        }
    }
}
