/*
 * Wraps the system FingerprintManager for identification with a limit on tries. init() must run
 * first: it looks up the manager and records in state whether hardware and enrolled fingers exist,
 * which isAvailable reads. startIdentify then calls manager directly, so it needs init to have
 * found one. Each startIdentify stores its own CancellationSignal in cancellationSignal, and
 * cancelIdentify cancels whichever was stored last. The callback also cancels itself once the
 * tries run out, and results reach the caller only through IdentifyListener.
 */
package app.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Fingerprint identification over the system FingerprintManager.
 */
public class FingerprintHelper {

    public interface IdentifyListener {
        void onSucceed();

        /**
         * Receives the number of tries still left after a finger that did not match.
         */
        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }

    public static class State {
        public boolean hasHardware;
        public boolean hasEnrolled;
    }

    public final Context context;
    public FingerprintManager manager;
    public State state;
    public CancellationSignal cancellationSignal;

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    public void init() {
        manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager != null) {
            state = new State();
            state.hasHardware = manager.isHardwareDetected();
            state.hasEnrolled = manager.hasEnrolledFingerprints();
        }
    }

    /**
     * Stays false until init has found a manager that reports both hardware and at least one
     * enrolled finger.
     */
    public boolean isAvailable() {
        return state != null && state.hasHardware && state.hasEnrolled;
    }

    /**
     * Listens for fingers until one matches, maxTimes fail, or cancelIdentify is called.
     */
    public void startIdentify(final int maxTimes, final IdentifyListener listener) {
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            // Counts non-matching fingers for this call only, so every startIdentify starts again
            // at 0.
            int failures = 0;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                // With maxTimes 3, the first miss gives onNotMatch(2) and the second gives
                // onNotMatch(1). The third miss cancels the signal and reports onFailed(false).
                if (++failures < maxTimes) {
                    listener.onNotMatch(maxTimes - failures);
                    return;
                }
                cancelIdentify();
                listener.onFailed(false);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Drops errors that arrive after a cancel, including any the cancel itself sets
                // off, so the listener never hears a second outcome.
                if (signal.isCanceled()) {
                    return;
                }
                // Both lockout codes go to onStartFailedByDeviceLocked. Every other error code is
                // reported as onFailed(false).
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(false);
                }
            }
        }, null);
    }

    public void cancelIdentify() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }
}
