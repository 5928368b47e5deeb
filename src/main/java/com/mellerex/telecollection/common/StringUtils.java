/*
 * Small string checks and a cents-to-yuan conversion for display.
 */
package com.mellerex.telecollection.common;

/**
 * 字符串工具类
 */
public final class StringUtils
{
    public static boolean isEmpty(String str)
    {
        return null == str || str.length() == 0;
    }

    /**
     * null、空串、全空白以及文本"null"（不区分大小写）都视为空白
     */
    public static boolean isBlank(String str)
    {
        if (null == str)
            return true;
        int length = str.length();
        if (length == 0)
            return true;
        for (int i = 0; i < length; ++i)
        {
            // The first non-whitespace character ends the scan, and the answer is then whether the
            // whole text equals "null" ignoring case. So " x" is not blank, but "NULL" is.
            if (!Character.isWhitespace(str.charAt(i)))
                return "null".equalsIgnoreCase(str);
        }
        return true;
    }

    public static String centsToYuan(String cent)
    {
        // Anything but "0" is parsed and divided by 100 as a double: "150" gives "1.5" and "100"
        // gives "1.0". Unparseable or null input falls back to 0, giving "0.0".
        if (!"0".equals(cent))
        {
            int num = 0;
            try
            {
                num = Integer.parseInt(cent);
            }
            catch (Exception e)
            {
            }

            return String.valueOf(num / 100D);
        }

        return cent;
    }
}
