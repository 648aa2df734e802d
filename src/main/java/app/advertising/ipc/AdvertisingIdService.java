/*
 * Calls that a remote advertising-ID service answers: an ID string and two flags. Each may throw
 * RemoteException when the binder call fails.
 */
package app.advertising.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
	String getId() throws RemoteException;

	boolean isAdTrackingLimited() throws RemoteException;

	boolean isFakeIdEnabled() throws RemoteException;
}
