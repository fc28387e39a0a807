// Stand-in for Play In-App Review's service client: there is no review service.
package review;

import android.content.Context;

public class ReviewServiceClient {
    public ReviewServiceClient(Context context) {
    }
}
