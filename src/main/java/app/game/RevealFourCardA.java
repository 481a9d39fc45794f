/*
 * Puts the four drawable on the card view, passes it to AppUtils.fadeTo with 1.0f and 2000 ms,
 * then calls hilo.applyWin.
 */
package app.game;

import android.os.Handler;

import app.util.AppUtils;

import com.beldario.earnvilla.R;
import com.beldario.earnvilla.hilo;

public class RevealFourCardA implements Runnable {
    public final hilo game;

    public RevealFourCardA(hilo hilo) {
        this.game = hilo;
    }

    @Override
    public void run() {
        this.game.cardImage.setImageResource(R.drawable.four);
        AppUtils.fadeTo(this.game.cardImage, 1.0f, 2000L);
        // The new Handler overwrites game.handler; its 1000 ms delay ends halfway into the 2000 ms
        // fade.
        this.game.handler = new Handler();
        this.game.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hilo.applyWin(RevealFourCardA.this.game);
            }
        }, 1000);
    }
}
