/*
 * Closes the drawer from the start side and forwards the item to MainActivity.onClick as the home
 * view with the same id, null if none exists. It always returns true, so the item is shown as
 * selected.
 */
package handlers;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.MainActivity;
import com.google.android.material.navigation.NavigationView;

/** Drawer items carry the ids of the home buttons: closes the drawer and runs that button's action. */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity main;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        main.drawerLayout.closeDrawer(GravityCompat.START);
        main.onClick(main.findViewById(item.getItemId()));
        return true;
    }

    public NavigationItemListener(MainActivity mainRef) {
        main = mainRef;
    }
}
