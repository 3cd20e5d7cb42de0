package com.mirerio.hei.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The input rules behind login, addresses, bank cards and accounts (jobs that check a phone number or ID card), and price display. */
@RunWith(RobolectricTestRunner.class)
public class StringToolTest {

    @Test
    public void mobileNumbers() {
        assertTrue(StringTool.isMobileNumberNew("13812345678"));
        assertTrue(StringTool.isMobileNumberNew("19900000000"));
        assertFalse(StringTool.isMobileNumberNew("12812345678"));   // second digit 2
        assertFalse(StringTool.isMobileNumberNew("1381234567"));    // 10 digits
        assertFalse(StringTool.isMobileNumberNew("138123456789"));  // 12 digits
        assertFalse(StringTool.isMobileNumberNew("23812345678"));
        assertFalse(StringTool.isMobileNumberNew("1381234567a"));
        assertFalse(StringTool.isMobileNumberNew(""));
    }

    @Test
    public void idCards() {
        assertTrue(StringTool.validateIdCard("11010519491231002X"));
        assertTrue(StringTool.validateIdCard("11010519491231002x"));
        assertTrue(StringTool.validateIdCard("440304199001011233"));
        assertTrue(StringTool.validateIdCard("110105491231002"));     // 15-digit old number
        assertFalse(StringTool.validateIdCard("440304199001011234")); // wrong check digit
        assertFalse(StringTool.validateIdCard("440304199013011233")); // month 13
        assertFalse(StringTool.validateIdCard("44030419900101123"));  // 17 characters
        assertFalse(StringTool.validateIdCard("4403041990010112A3"));
        assertFalse(StringTool.validateIdCard(""));
    }

    @Test
    public void bankCards() {
        assertTrue(StringTool.isBankCard("6222021234567890128"));
        assertTrue(StringTool.isBankCard("4111111111111111"));
        assertFalse(StringTool.isBankCard("6222021234567890123")); // fails the Luhn check
        assertFalse(StringTool.isBankCard("411111111111111"));     // 15 digits
    }

    @Test
    public void subZeroAndDotDropsATrailingZeroFraction() {
        assertEquals("12.5", StringTool.subZeroAndDot("12.50"));
        assertEquals("5", StringTool.subZeroAndDot("5.00"));
        assertEquals("0.1", StringTool.subZeroAndDot("0.10"));
        assertEquals("100", StringTool.subZeroAndDot("100"));
        assertEquals("17.01", StringTool.subZeroAndDot(new BigDecimal("17.010")));
        assertEquals("12.35", StringTool.subZeroAndDot(new BigDecimal("12.341").setScale(2, BigDecimal.ROUND_CEILING)));
        assertEquals("20", StringTool.subZeroAndDot(new BigDecimal("20.00")));
    }

    @Test
    public void changeAddsTheUnitAndShowsEmptyAsZero() {
        assertEquals("12个", StringTool.change("12", "个"));
        assertEquals("0人", StringTool.change("", "人"));
        assertEquals("0", StringTool.change(null, ""));
    }

    @Test
    public void hoursSinceAStoredTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String threeHoursAgo = format.format(new Date(System.currentTimeMillis() - 3 * 3600 * 1000L - 60 * 1000L));
        assertEquals(3, StringTool.calculationTimeDifference(threeHoursAgo));
        assertEquals(0, StringTool.calculationTimeDifference(format.format(new Date())));
        assertEquals(0, StringTool.calculationTimeDifference(""));
    }

    @Test
    public void loginAndResetPasswordChecks() {
        Context c = RuntimeEnvironment.getApplication();
        assertTrue(StringTool.loginCheck("13812345678", "123456", "123456", "13812345678", c));
        assertFalse(StringTool.loginCheck("13812345678", "654321", "123456", "13812345678", c)); // wrong code
        assertFalse(StringTool.loginCheck("13812345678", "123456", "123456", "13912345678", c)); // number changed
        assertFalse(StringTool.loginCheck("", "123456", "", "13812345678", c));                  // no code asked for
        assertTrue(StringTool.ckeckResetPassWord("abc123", "abc123", "123456", "123456", c));
        assertFalse(StringTool.ckeckResetPassWord("abc12", "abc12", "123456", "123456", c));    // too short
        assertFalse(StringTool.ckeckResetPassWord("abc123", "abc124", "123456", "123456", c));  // not the same
        assertFalse(StringTool.ckeckResetPassWord("abc123", "abc123", "123456", "000000", c));  // wrong code
    }
}
