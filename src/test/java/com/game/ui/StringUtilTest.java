/*
 * Checks StringUtil's text helpers: marker search and replace in build-script text,
 * comma-separated parsing, the demo main and asset lookup.
 */
package com.game.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    /**
     * versionCode appears twice, so only a search that starts after "android" yields 7 and leaves
     * 99 untouched.
     */
    static final String GRADLE = "android {\n    versionCode 7\n    versionName \"1.6\"\n}\nversionCode 99\n";

    @Test
    public void mainPrintsTheDemoList() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so a throwing main cannot
        // leave output redirected; \r\n is folded to \n before comparing.
        System.setOut(new PrintStream(printed, true));
        try {
            StringUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("100\n200\n300\n150\n", printed.toString().replace("\r\n", "\n"));
    }

    @Test
    public void markersAreSearchedFromTheAnchorOn() {
        assertEquals("7", StringUtil.getStr(GRADLE, "android", "versionCode ", "\n"));
        assertEquals("android {\n    versionCode 8\n    versionName \"1.6\"\n}\nversionCode 99\n",
                StringUtil.upVersioncode(GRADLE, "android", "versionCode ", "\n"));
        assertEquals("android {\n    versionCode 7\n    versionName \"2.0\"\n}\nversionCode 99\n",
                StringUtil.replace(GRADLE, "versionName", "\"", "\"", "2.0"));
        // The four-argument replace keeps the text up to the marker, appends the value and drops
        // everything after it.
        assertEquals("android {\n    versionCode 1", StringUtil.replace(GRADLE, "android", "versionCode ", "1"));
    }

    @Test
    public void commaListsCountOnlyTermsFollowedByAComma() {
        // The trailing 3 and c have no comma after them and are dropped; strings lose leading
        // spaces but keep trailing ones, as "a " shows.
        assertArrayEquals(new int[]{1, 2}, StringUtil.getInt(" 1, 2,3"));
        assertArrayEquals(new float[]{1.5f, 2f}, StringUtil.getFloatArr("1.5, 2,"), 0f);
        assertArrayEquals(new String[]{"a ", "b"}, StringUtil.getStr("a , b,c"));
    }

    @Test
    public void aMissingAssetIsReportedMissing() {
        assertFalse(StringUtil.isFileAssetsExists(RuntimeEnvironment.getApplication(), "missing.png", ""));
        assertFalse(StringUtil.isFileAssetsExists(RuntimeEnvironment.getApplication(), "missing.png", "images"));
    }
}
