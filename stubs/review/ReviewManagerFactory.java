// Stand-in for Play In-App Review's ReviewManagerFactory: makes the review stand-in.
package review;

import android.content.Context;


public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager(new ReviewServiceClient(context));
    }
}
