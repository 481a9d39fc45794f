/*
 * Puts the queen drawable on the card, starts AppUtils.fadeTo toward 1.0f over 2000 ms, and
 * schedules hilo.applyWin one second later.
 */
package app.game;

import android.os.Handler;

import app.util.AppUtils;

import com.beldario.earnvilla.R;
import com.beldario.earnvilla.hilo;

public class RevealQueenCardA implements Runnable {
    public final hilo game;

    public RevealQueenCardA(hilo hilo) {
        this.game = hilo;
    }

    @Override
    public void run() {
        this.game.cardImage.setImageResource(R.drawable.queen);
        AppUtils.fadeTo(this.game.cardImage, 1.0f, 2000L);
        // The no-argument Handler binds to the caller's Looper, so run must execute on a thread
        // such as the UI thread.
        this.game.handler = new Handler();
        this.game.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hilo.applyWin(RevealQueenCardA.this.game);
            }
        }, 1000);
    }
}
