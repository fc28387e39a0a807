/*
 * Client side of a binder call that sends a Bundle to a remote receiver service and returns the
 * int it replies with.
 */
package ipc.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final int sendBundle(Bundle bundle) throws RemoteException {
        IBinder iBinder = remote;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
            // The 1 flags a present Bundle ahead of its parcel data, following the AIDL layout.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            iBinder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            // Both parcels go back to the pool even when the transaction or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
