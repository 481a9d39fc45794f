/*
 * Enables the hilo activity's five bet buttons and disables its show-card button; as it touches
 * views, it must run on the UI thread.
 */
package app.game;

import com.beldario.earnvilla.hilo;

public class HiloEnableButtonsResumeTask implements Runnable {
    public final hilo hilo;

    public HiloEnableButtonsResumeTask(hilo activity) {
        this.hilo = activity;
    }

    public void run() {
        hilo.bet25Button.setEnabled(true);
        hilo.bet69Button.setEnabled(true);
        hilo.betJqkaButton.setEnabled(true);
        hilo.betKaButton.setEnabled(true);
        hilo.betAceButton.setEnabled(true);
        hilo.showCardButton.setEnabled(false);
    }
}
