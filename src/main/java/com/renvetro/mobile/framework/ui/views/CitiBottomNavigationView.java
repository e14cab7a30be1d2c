package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The dashboard's tab bar: a Material bottom navigation whose tabs are set from titles and icons. */
public class CitiBottomNavigationView extends BottomNavigationView {

    public CitiBottomNavigationView(Context context) {
        super(context);
    }

    public CitiBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tabs: tab i gets titles[i] and icons[i], with i as its item id. */
    public void setMenu(String[] titles, int[] icons) {
        Menu menu = getMenu();
        menu.clear();
        for (int i = 0; i < titles.length; i++) {
            menu.add(Menu.NONE, i, i, titles[i]).setIcon(icons[i]);
        }
    }

    /** Turns the shifting of the selected tab on or off. */
    public void enableAnimation(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }
}
