package app.game;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beldario.earnvilla.main_menu;

public class DrawerToggleListener implements View.OnClickListener {
    public final main_menu menu;

    public DrawerToggleListener(main_menu main_menu) {
        this.menu = main_menu;
    }

    @Override
    public void onClick(View view) {
        DrawerLayout drawerLayout = this.menu.drawerLayout;
        if (drawerLayout.isDrawerOpen(8388611)) {
            this.menu.drawerLayout.closeDrawer(8388611);
        } else {
            // Throws "No drawer view found with gravity LEFT" when there is no start drawer.
            this.menu.drawerLayout.openDrawer(8388611);
        }
    }
}
