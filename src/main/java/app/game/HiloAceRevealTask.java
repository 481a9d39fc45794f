/*
 * Puts the ace image on the hilo activity's card view, passes it to AppUtils.fadeTo with 2000 ms,
 * and then schedules applyWin.
 */
package app.game;

import android.os.Handler;

import com.beldario.earnvilla.R;
import com.beldario.earnvilla.hilo;

import app.util.AppUtils;

public class HiloAceRevealTask implements Runnable {
    public final hilo hilo;

    public HiloAceRevealTask(hilo activity) {
        this.hilo = activity;
    }

    public void run() {
        hilo.cardImage.setImageResource(R.drawable.ace);
        AppUtils.fadeTo(hilo.cardImage, 1.0f, 2000L);
        // The fresh Handler replaces any one stored in hilo.handler and is bound to the calling
        // thread's looper, where applyWin runs 1000 ms later.
        hilo.handler = new Handler();
        hilo.handler.postDelayed(new Runnable() {
            public void run() {
                hilo.applyWin(hilo);
            }
        }, 1000L);
    }
}
