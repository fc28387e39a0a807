// Stand-in for Play In-App Review's ReviewManagerFactory (obfuscated w4): makes the review stand-in.
package w4;

import android.content.Context;

import reviewservice.ReviewServiceClient;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager(new ReviewServiceClient(context));
    }
}
