// Stand-in for the Facebook SDK's login fragment (com.facebook.login, obfuscated t_2; the SDK is not served):
// its login client takes an activity result and does nothing with it.
package com.facebook.login;

import android.content.Intent;
import android.util.Log;

public class t_2 {
    private final LoginClient loginClient = new LoginClient();

    public LoginClient a() {
        return loginClient;
    }

    public static class LoginClient {
        public boolean i(int requestCode, int resultCode, Intent data) {
            Log.d("FacebookLogin", "activity result " + requestCode + "/" + resultCode + " ignored: no Facebook SDK");
            return false;
        }
    }
}
