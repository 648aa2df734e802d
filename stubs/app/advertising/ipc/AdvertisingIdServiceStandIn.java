// Stand-in for the advertising-ID service (a Google Play services binder): answers the proxy's
// transaction codes 1, 2 and 6 from the values it is given, or writes the given error back.
package app.advertising.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceStandIn extends AdvertisingIdStub {
    static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private final String id;
    private final boolean adTrackingLimited;
    private final boolean fakeIdEnabled;
    public RuntimeException error;

    public AdvertisingIdServiceStandIn(String id, boolean adTrackingLimited, boolean fakeIdEnabled) {
        this.id = id;
        this.adTrackingLimited = adTrackingLimited;
        this.fakeIdEnabled = fakeIdEnabled;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 2 && code != 6) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        if (error != null) {
            reply.writeException(error);
            return true;
        }
        reply.writeNoException();
        // Replies come from the fixed values given to the constructor, unlike the Google Play
        // services advertising-ID service, which reports the device's current advertising ID and
        // settings; the int read for code 2 is discarded.
        if (code == 1) {
            reply.writeString(id);
        } else if (code == 2) {
            data.readInt();
            reply.writeInt(adTrackingLimited ? 1 : 0);
        } else {
            reply.writeInt(fakeIdEnabled ? 1 : 0);
        }
        return true;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isAdTrackingLimited() {
        return adTrackingLimited;
    }

    @Override
    public boolean isFakeIdEnabled() {
        return fakeIdEnabled;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
