// Stand-in for the ad library's UpdateApplicationManager (com.welvora.library, over Play in-app updates): no
// update is ever due, so a version check answers "must not update" at once.
package com.welvora.library.update_app;

import android.app.Activity;

public class UpdateApplicationManager {
    public interface IonUpdateApplication {
        void onMustNotUpdateApplication();

        void onUpdateApplicationFail();

        void onUpdateApplicationSuccess();

        void requestUpdateFail();
    }

    private static UpdateApplicationManager instance;
    private IonUpdateApplication listener;

    public static synchronized UpdateApplicationManager getInstance() {
        if (instance == null) instance = new UpdateApplicationManager();
        return instance;
    }

    public void init(Activity activity, IonUpdateApplication listener) {
        this.listener = listener;
    }

    public void checkVersionPlayStore(Activity activity, boolean isForce, boolean isShowDialog, String title,
                                      String message, String positive, String negative) {
        if (listener != null) listener.onMustNotUpdateApplication();
    }
}
