/*
 * Base for binder proxies. It keeps the remote IBinder and runs one transaction at a time through
 * transactAndRead.
 */
package app.advertising.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	public final IBinder binder;

	public RemoteProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	/**
	 * Sends dataIn with txCode and returns the reply, after readException has rethrown any
	 * exception the remote side wrote. dataIn is recycled in every case. The reply is recycled
	 * here only on a RuntimeException; otherwise the caller owns it.
	 */
	public final Parcel transactAndRead(Parcel dataIn, int txCode) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			this.binder.transact(txCode, dataIn, reply, 0);
			reply.readException();
			return reply;
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			dataIn.recycle();
		}
	}
}
