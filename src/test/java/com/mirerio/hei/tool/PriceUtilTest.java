package com.mirerio.hei.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.TextView;

import com.mirerio.hei.application.EightApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which price a shopper sees: the commissioner price for a logged-in commissioner, and the original price only when it is higher. */
@RunWith(RobolectricTestRunner.class)
public class PriceUtilTest {

    private TextView current;
    private TextView original;

    @Before
    public void setUp() {
        current = new TextView(RuntimeEnvironment.getApplication());
        original = new TextView(RuntimeEnvironment.getApplication());
        EightApplication.editor.clear().commit();
    }

    private void login(String commissionerFlag) {
        EightApplication.editor.putBoolean("hasLogined", true).putString("commissionerFlag", commissionerFlag).commit();
    }

    @Test
    public void commissionerPriceNeedsLoginAndFlagOne() {
        assertFalse(PriceUtil.isCommissionerPrice());
        login("0");
        assertFalse(PriceUtil.isCommissionerPrice());
        login("1");
        assertTrue(PriceUtil.isCommissionerPrice());
        EightApplication.editor.putBoolean("hasLogined", false).commit();
        assertFalse(PriceUtil.isCommissionerPrice());
    }

    @Test
    public void originalPriceShownStruckOnlyWhenHigher() {
        PriceUtil.setPrice(current, original, "8", "10", "12", true, false);
        assertEquals("\u00A5 10", current.getText().toString());
        assertEquals("\u00A5 12", original.getText().toString());
        assertTrue((original.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        PriceUtil.setPrice(current, original, "8", "10", "10", false, false);
        assertEquals("10", current.getText().toString());
        assertEquals("", original.getText().toString());

        PriceUtil.setPrice(current, original, "8", "10.5", "9.99", true, false);
        assertEquals("\u00A5 10.5", current.getText().toString());
        assertEquals("", original.getText().toString());
    }

    @Test
    public void commissionerSeesTheCommissionerPrice() {
        login("1");
        PriceUtil.setPrice(current, original, "8", "10", "12", true, false);
        assertEquals("\u00A5 8", current.getText().toString());
        assertEquals("\u00A5 12", original.getText().toString());

        PriceUtil.setPrice(current, "8", "10", false, false);
        assertEquals("8", current.getText().toString());
    }

    @Test
    public void askTheServiceDeskPriceShownAsIsWithoutUnit() {
        PriceUtil.setPrice(current, original, "", "联系客服", "12", true, false);
        assertEquals("联系客服", current.getText().toString());
        assertEquals("", original.getText().toString());

        PriceUtil.setPrice(current, "", "联系客服", true, false);
        assertEquals("联系客服", current.getText().toString());
    }
}
