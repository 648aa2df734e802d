/*
 * Shadows Equalizer and BassBoost under Robolectric. Each parameter query is answered by reading
 * the parameter id from the first int of the key, in native byte order, and returning a flipped
 * buffer of the size the effect expects. Ids the shadows do not know fall through to
 * ShadowAudioEffect. A write of the current preset also writes all five band levels, so later
 * reads see that preset's row. The static flags are read at query time, so a test sets them before
 * the effect asks, and Launch.start resets them.
 */
package com.frack.spotiq;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * The device's stand-in: Robolectric's effects answer like a phone's (five bands in [-1500, 1500]
 * millibels, ten presets that set the band levels, bass boost strength supported) and keep control
 * of their effects.
 */
public final class DeviceEffects {
    /**
     * The two tables run in parallel: row i of PRESET_LEVELS belongs to name i and holds one level
     * per band. The preset count reported is the length of the names array, so both arrays must
     * grow together.
     */
    static final String[] PRESET_NAMES = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    static final short[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0},
            {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0}, {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500},
            {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500}};
    /** Whether the device has bass boost; tests may turn it off. */
    public static boolean bassBoostSupported = true;
    /** Whether the app's effects keep control; tests may take it away. */
    public static boolean hasControl = true;

    /**
     * Native byte order matches the order in which AudioEffect packs the keys and values it sends
     * and reads back.
     */
    static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    /** Robolectric dispatches AudioEffect's own natives to the shadow of AudioEffect. */
    @Implements(AudioEffect.class)
    public static class DeviceAudioEffect extends ShadowAudioEffect {
        /**
         * Answering from hasControl lets a test take control away from every effect at once.
         */
        @Implementation
        protected boolean native_hasControl() {
            return hasControl;
        }
    }

    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends DeviceAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            // duplicate leaves the caller's position and limit untouched. Its byte order is not
            // carried over, so it is set again before reading.
            ByteBuffer param = key.duplicate().order(ByteOrder.nativeOrder());
            // Keys of eight or more bytes carry a second int, the band or preset index; shorter
            // keys use 0.
            int arg = param.limit() >= 8 ? param.getInt(4) : 0;
            switch (param.getInt(0)) {
                case Equalizer.PARAM_NUM_BANDS:
                    return Optional.of((ByteBuffer) buffer(2).putShort((short) 5).flip());
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of((ByteBuffer) buffer(4).putShort((short) -1500).putShort((short) 1500).flip());
                case Equalizer.PARAM_BAND_LEVEL:
                    return Optional.of((ByteBuffer) buffer(2).putShort((short) 0).flip());
                case Equalizer.PARAM_CENTER_FREQ:
                    // arg picks the band, and an index above 4 throws
                    // ArrayIndexOutOfBoundsException.
                    return Optional.of((ByteBuffer) buffer(4).putInt(new int[] {60000, 230000, 910000, 3600000, 14000000}[arg]).flip());
                case Equalizer.PARAM_CURRENT_PRESET:
                    return Optional.of((ByteBuffer) buffer(2).putShort((short) 0).flip());
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return Optional.of((ByteBuffer) buffer(2).putShort((short) PRESET_NAMES.length).flip());
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // Names are ISO-8859-1 bytes, one per character, ending in a NUL. The buffer
                    // is wrapped rather than written, so it already starts at 0 and ends at the
                    // full length.
                    return Optional.of(ByteBuffer.wrap((PRESET_NAMES[arg] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
                default:
                    return super.getDefaultParameter(key);
            }
        }

        /** Using a preset sets every band to that preset's level, as a device does. */
        @Implementation
        @Override
        protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
            // The requested write is stored first, and its status is returned unchanged whatever
            // the band writes do.
            int status = super.native_setParameter(paramSize, param, valueSize, value);
            // Only a current-preset write fans out. For preset 9, band 0 gets PRESET_LEVELS[9][0],
            // which is 500, and the screen test reads that back.
            if (ByteBuffer.wrap(param).order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
                short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
                for (int band = 0; band < 5; band++) {
                    // Each band key is the band-level id followed by the band index, eight bytes.
                    // The write goes through super so it does not re-enter this preset check.
                    byte[] key = buffer(8).putInt(Equalizer.PARAM_BAND_LEVEL).putInt(band).array();
                    // A preset index outside the table throws ArrayIndexOutOfBoundsException.
                    super.native_setParameter(8, key, 2, buffer(2).putShort(PRESET_LEVELS[preset][band]).array());
                }
            }
            return status;
        }
    }

    @Implements(BassBoost.class)
    public static class DeviceBassBoost extends DeviceAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            switch (key.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
                case BassBoost.PARAM_STRENGTH_SUPPORTED:
                    // Support is reported as the int 1 or 0, taken from bassBoostSupported when
                    // the query is made.
                    return Optional.of((ByteBuffer) buffer(4).putInt(bassBoostSupported ? 1 : 0).flip());
                case BassBoost.PARAM_STRENGTH:
                    return Optional.of((ByteBuffer) buffer(2).putShort((short) 0).flip());
                default:
                    return super.getDefaultParameter(key);
            }
        }
    }
}
