/*
 * Posted to restore the betting state: the five bet buttons on the hilo screen are turned back on
 * and the show-card button is turned off.
 */
package app.game;

import com.beldario.earnvilla.hilo;

public class EnableGameButtonsB implements Runnable {
    public final hilo game;

    public EnableGameButtonsB(hilo hilo) {
        this.game = hilo;
    }

    @Override
    public void run() {
        this.game.bet25Button.setEnabled(true);
        this.game.bet69Button.setEnabled(true);
        this.game.betJqkaButton.setEnabled(true);
        this.game.betKaButton.setEnabled(true);
        this.game.betAceButton.setEnabled(true);
        this.game.showCardButton.setEnabled(false);
    }
}
