/*
 * One process-wide Observable for passing settings changes to observers.
 */
package app.equalizer.dialogs;

import java.util.Observable;

public final class SettingsObservable extends Observable {
    public static final SettingsObservable INSTANCE = new SettingsObservable();

    /**
     * setChanged must come before notifyObservers or observers are skipped; the lock keeps the
     * pair together.
     */
    public final void notifyChanged(Object object) {
        synchronized (this) {
            setChanged();
            notifyObservers(object);
        }
    }
}
