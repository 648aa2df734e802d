package app.advertising.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	public final IBinder binder;

	public RemoteProxy(IBinder iBinder) {
		this.binder = iBinder;
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	/**
	 * Sends dataIn under txCode and returns the reply, which the caller must recycle. dataIn is
	 * always recycled. On a RuntimeException the reply is recycled too. readException rethrows an
	 * exception written by the remote side.
	 */
	public final Parcel transactAndRead(Parcel dataIn, int txCode) throws RemoteException {
		Parcel obtain = Parcel.obtain();
		try {
			this.binder.transact(txCode, dataIn, obtain, 0);
			obtain.readException();
			return obtain;
		} catch (RuntimeException e) {
			obtain.recycle();
			throw e;
		} finally {
			dataIn.recycle();
		}
	}
}
