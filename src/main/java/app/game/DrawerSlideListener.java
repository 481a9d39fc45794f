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
    public void onDrawerSlide(View view, float f) {
        float f2 = 0.3f * f;
        float f3 = 1.0f - f2;
        this.menu.contentView.setScaleX(f3);
        this.menu.contentView.setScaleY(f3);
        View view2 = this.menu.contentView;
        float width = ((float) view.getWidth()) * f;
        float width2 = (f2 * ((float) this.menu.contentView.getWidth())) / 2.0f;
        view2.setTranslationX(width - width2);
    }
}
