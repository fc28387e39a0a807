// Stand-in for Play In-App Review's service client (obfuscated reviewservice): there is no review service.
package reviewservice;

import android.content.Context;

public class ReviewServiceClient {
    public ReviewServiceClient(Context context) {
    }
}
