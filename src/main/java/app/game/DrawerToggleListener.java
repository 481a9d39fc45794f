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
        View startDrawer = drawerLayout.b(8388611);
        if ((startDrawer != null ? drawerLayout.e(startDrawer) : false)) {
            this.menu.drawerLayout.a(8388611);
        } else {
            DrawerLayout drawerLayout2 = this.menu.drawerLayout;
            View drawerToOpen = drawerLayout2.b(8388611);
            if (drawerToOpen != null) {
                drawerLayout2.b(drawerToOpen, true);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("No drawer view found with gravity ");
                sb.append(DrawerLayout.c(8388611));
                throw new IllegalArgumentException(sb.toString());
            }
        }
    }
}
