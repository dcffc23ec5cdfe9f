/*
 * Checks where the app's start leads for each login state: with no token it reaches the login
 * screen, and with a token of user type "1" or "2" it reaches the buyer or the supplier main
 * activity, with the first tab selected and that side's home fragment shown. startLoggedIn begins
 * a new process, logs in a backend user of the given category, and saves the token and type in
 * Prefer before starting the app. assertShows then checks the first tab's view and the visible
 * fragment.
 */
package com.sellavel.shuangliang;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.sellavel.shuangliang.buyer.home1.HomeFragment1;
import com.sellavel.shuangliang.buyer.home5.Login.LoginActivity;
import com.sellavel.shuangliang.store.Main2Activity;
import com.sellavel.shuangliang.store.home1.StoreHomeFragment1;
import com.sellavel.shuangliang.utils.Prefer;

import backend.Backend;
import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutATokenTheStartReachesTheLoginScreen() throws Exception {
        assertEquals(LoginActivity.class, Driver.start().screen.getClass());
    }

    @Test
    public void aBuyerTokenReachesTheBuyerMainOnItsFirstTab() throws Exception {
        Activity main = startLoggedIn("1");
        assertEquals(MainActivity.class, main.getClass());
        assertShows(main, HomeFragment1.class);
    }

    @Test
    public void aSupplierTokenReachesTheSupplierMainOnItsFirstTab() throws Exception {
        Activity main = startLoggedIn("2");
        assertEquals(Main2Activity.class, main.getClass());
        assertShows(main, StoreHomeFragment1.class);
    }

    /**
     * Prefer is written after Driver.newProcess() and before AppHost.startApp, so the app that
     * starts reads this token and user type.
     */
    private static Activity startLoggedIn(String userType) throws Exception {
        Driver.newProcess();
        Store store = Backend.running().store;
        // The token comes from the running backend's login of a users row whose cate equals
        // userType.
        Prefer.getInstance().setToken(store.login(store.find("users", "cate", userType)));
        Prefer.getInstance().setUserType(userType);
        return AppHost.startApp(5);
    }

    private static void assertShows(Activity main, Class<? extends Fragment> firstTab) {
        assertTrue(main.findViewById(R.id.tv_tab1).isSelected());
        Fragment shown = null;
        // The loop keeps the last visible fragment it finds. If none is visible, shown stays null
        // and the assertion below fails against firstTab.
        for (Fragment fragment : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertEquals(firstTab, shown == null ? null : shown.getClass());
    }
}
