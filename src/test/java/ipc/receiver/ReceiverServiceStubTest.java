/*
 * Checks ReceiverServiceStub.asInterface in two cases. A binder that holds a local interface under
 * the descriptor comes back as itself, and any other binder is wrapped in ReceiverServiceProxy,
 * which is tested here against a hand-written remote Binder.
 */
package ipc.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiverServiceStubTest {
    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

    @Test
    public void localServiceIsReturnedItself() {
        // attachInterface makes a queryLocalInterface call for DESCRIPTOR find this object.
        ReceiverServiceStub local = new ReceiverServiceStub() {
            { attachInterface(this, DESCRIPTOR); }

            @Override public IBinder asBinder() { return this; }

            @Override public int sendBundle(Bundle bundle) { return 7; }
        };
        assertSame(local, ReceiverServiceStub.asInterface(local));
    }

    @Test
    public void remoteBinderGoesThroughTheProxy() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                // Skips the int that the proxy writes before the Bundle; without this, the Bundle
                // read would start at the wrong place.
                data.readInt();
                Bundle bundle = Bundle.CREATOR.createFromParcel(data);
                reply.writeNoException();
                // To get 105 with n = 5 the code must be 1 (1 * 100 + 5), so the assertion checks
                // both the code the proxy sends and the Bundle's contents.
                reply.writeInt(code * 100 + bundle.getInt("n"));
                return true;
            }
        };
        ReceiverService service = ReceiverServiceStub.asInterface(remote);
        assertTrue(service instanceof ReceiverServiceProxy);
        Bundle bundle = new Bundle();
        bundle.putInt("n", 5);
        assertEquals(105, service.sendBundle(bundle));
    }
}
