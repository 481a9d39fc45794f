/*
 * Shrinks and shifts the main menu's content view as the drawer slides, so the content moves aside
 * with the drawer instead of being covered by it.
 */
package app.game;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.beldario.earnvilla.main_menu;

public class DrawerSlideListener extends DrawerLayout.SimpleDrawerListener {
    public final main_menu menu;

    public DrawerSlideListener(main_menu main_menu) {
        this.menu = main_menu;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        float scaleLoss = 0.3f * slideOffset;
        float scale = 1.0f - scaleLoss;
        this.menu.contentView.setScaleX(scale);
        this.menu.contentView.setScaleY(scale);
        float drawerShift = drawerView.getWidth() * slideOffset;
        // With the default centre pivot, scaling pulls the left edge inward by half the lost
        // width. Subtracting that keeps the left edge on the drawer's right edge. For example,
        // with a 300 px drawer, 1000 px of content and offset 1, the scale is 0.7 and the shift is
        // 300 − 150 = 150.
        float shrinkShift = (scaleLoss * this.menu.contentView.getWidth()) / 2.0f;
        this.menu.contentView.setTranslationX(drawerShift - shrinkShift);
    }
}
