/*
 * Binder-side base type for AdvertisingIdService; subclasses supply the three calls.
 */
package app.advertising.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {
	public static final int DEFAULT_VALUE = 0;
}
