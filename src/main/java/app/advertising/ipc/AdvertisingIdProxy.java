/*
 * Client side of a binder interface for an advertising-ID service. Each call writes the interface
 * token into a fresh Parcel, sends it through transactAndRead with a call-specific transaction
 * code, reads the reply and recycles it.
 */
package app.advertising.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each call hands its request Parcel to transactAndRead, which recycles it. Each call must recycle
 * the returned reply itself.
 */
public final class AdvertisingIdProxy extends RemoteProxy implements AdvertisingIdService {
	public AdvertisingIdProxy(IBinder binder) {
		super(binder);
	}

	@Override
	public final boolean isAdTrackingLimited() throws RemoteException {
		Parcel dataIn = Parcel.obtain();
		dataIn.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		// The request carries one int argument after the token.
		dataIn.writeInt(1);
		Parcel read = transactAndRead(dataIn, 2);
		// The boolean arrives as an int: any non-zero value means true.
		boolean result = read.readInt() != 0;
		read.recycle();
		return result;
	}

	@Override
	public final String getId() throws RemoteException {
		Parcel dataIn = Parcel.obtain();
		dataIn.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		// This call sends only the token and reads a single string reply.
		Parcel read = transactAndRead(dataIn, 1);
		String readString = read.readString();
		read.recycle();
		return readString;
	}

	@Override
	public final boolean isFakeIdEnabled() throws RemoteException {
		Parcel dataIn = Parcel.obtain();
		dataIn.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		Parcel read = transactAndRead(dataIn, 6);
		boolean result = read.readInt() != 0;
		read.recycle();
		return result;
	}
}
