// Stand-in for code19 AndroidCommon (not served by Maven Central): input format checks.
package com.code19.library;

import java.util.regex.Pattern;

public class VerificationUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland China mobile number: 11 digits starting 13-19. */
    public static boolean matcherPhoneNum(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
