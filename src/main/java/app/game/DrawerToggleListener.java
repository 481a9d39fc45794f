package app.game;

import android.view.Gravity;
import android.view.View;

import com.beldario.earnvilla.main_menu;

public class DrawerToggleListener implements View.OnClickListener {
    public final main_menu menu;

    public DrawerToggleListener(main_menu main_menu) {
        this.menu = main_menu;
    }

    @Override
    public void onClick(View view) {
        // Check and open/close must use the same START gravity, or they would address different
        // drawers.
        if (this.menu.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.menu.drawerLayout.closeDrawer(Gravity.START);
        } else {
            // Throws "No drawer view found with gravity LEFT" when there is no start drawer.
            this.menu.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
