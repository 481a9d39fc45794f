/*
 * Runnable that opens the main_menu activity from the profile screen, building its explicit Intent
 * with the application context.
 */
package app.game;

import android.content.Intent;

import com.beldario.earnvilla.main_menu;
import com.beldario.earnvilla.profile;

public class OpenMainMenuTask implements Runnable {
    public final profile screen;

    public OpenMainMenuTask(profile profile) {
        this.screen = profile;
    }

    @Override
    public void run() {
        this.screen.startActivity(new Intent(this.screen.getApplicationContext(), main_menu.class));
    }
}
