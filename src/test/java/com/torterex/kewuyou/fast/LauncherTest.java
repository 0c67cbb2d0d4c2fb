/*
 * Starts the app the way the device launcher does. It checks that the first screen is the login
 * form, with its three input fields and a clickable login button all visible.
 */
package com.torterex.kewuyou.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.torterex.kewuyou.fast.view.activity.LoginActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app starts: the launcher activity from the manifest shows the login form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LauncherTest {
    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Activity activity = AppTestSupport.launch();
        // An exact class match, so a subclass of LoginActivity3 would fail this check.
        assertEquals(LoginActivity3.class, activity.getClass());
        for (int id : new int[]{R.id.et_shop_id, R.id.et_no, R.id.et_psw}) {
            EditText field = activity.findViewById(id);
            // isShown needs the view and every ancestor to be visible and attached, so a field
            // inside a hidden container fails too.
            assertTrue(field.isShown());
        }
        Button login = activity.findViewById(R.id.btn_login);
        assertTrue(login.isShown() && login.isClickable());
    }
}
