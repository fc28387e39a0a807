// Stand-in for Play In-App Review's ReviewManager (com.google.android.play:review, not served):
// every request completes at once with success, on the served play-services-tasks.
package review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;


public class ReviewManager {
    public ReviewManager(ReviewServiceClient client) {
    }

    public Task<ReviewInfo> requestReview() {
        return Tasks.forResult(new ReviewInfo());
    }

    /**
     * Never fails here, unlike Play's requestReviewFlow, whose task can fail.
     */
    public Task<ReviewInfo> requestReviewFlow() {
        return requestReview();
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow done (stand-in: no review sheet)");
        return Tasks.forResult(null);
    }
}
