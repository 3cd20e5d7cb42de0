package com.mirerio.hei.orders;

import static com.mirerio.hei.JobTestSupport.findText;
import static com.mirerio.hei.JobTestSupport.idle;
import static com.mirerio.hei.JobTestSupport.locked;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Store;

/** What the tests of jobs G and H share beyond JobTestSupport: the users, counts in the store, rows, dialogs, a picture. */
final class OrderTestSupport {
    /** The seeded user whose orders, returns, collections and group buys these jobs show. */
    static final String USER = "40001";
    /** The seeded user whose mall orders the tests cancel, confirm, review and return (USER's stay as seeded). */
    static final String BUYER = "40002";

    private OrderTestSupport() {
    }

    static int count(String table, Predicate<JsonObject> test) {
        return locked(s -> s.where(table, test).size());
    }

    /** The user's mall orders in this state. */
    static int orders(String user, String status) {
        return count("orders", o -> user.equals(Store.str(o, "userid")) && status.equals(Store.str(o, "orderstatus")));
    }

    /** Taps the view that shows this text on the screen. */
    static void tapText(Activity a, String text) {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on the screen", v);
        v.performClick();
        idle();
    }

    /** The view with this id in the shown dialogs, the latest first. */
    static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).getWindow().getDecorView().findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no such view in the dialogs");
    }

    /** The row whose view with this id shows the text. */
    static View rowWith(AdapterView<?> list, int id, String text) {
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            if (text.equals(text(r, id))) {
                return r;
            }
        }
        throw new AssertionError("no row showing \"" + text + "\"");
    }

    /** The row whose views with these ids show these texts. */
    static View rowWith(AdapterView<?> list, int id, String text, int id2, String text2) {
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            if (text.equals(text(r, id)) && text2.equals(text(r, id2))) {
                return r;
            }
        }
        throw new AssertionError("no row showing \"" + text + "\" and \"" + text2 + "\"");
    }

    static String latestDialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /** A small picture file, as the camera or the gallery leaves it. */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        try (FileOutputStream out = new FileOutputStream(f)) {
            javax.imageio.ImageIO.write(img, "png", out);
        }
        return f;
    }
}
