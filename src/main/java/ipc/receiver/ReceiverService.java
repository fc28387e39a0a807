/*
 * Extends IInterface, so an implementation exposes its binder through asBinder; sendBundle returns
 * an int and may throw RemoteException across processes.
 */
package ipc.receiver;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The receiver service's binder interface: one call that hands it a bundle. */
public interface ReceiverService extends IInterface {
    int sendBundle(Bundle bundle) throws RemoteException;
}
