/*
 * Formats an int with a comma after every three digits, counted from the right. It reverses the
 * digit characters, appends a comma after each third one, then reverses the result back.
 */
package com.oblaria.ninjagames.Utils;

public class StringUtils {
    /**
     * 将10000这样的大数字转换成10,000的格式
     */
    public static String getString(int val)
    {
        int i = 0;
        int inToStr;
        char[] ValChars = null;
        int charsLength = 0;
        char temp;

        inToStr = val;
        ValChars = Integer.toString(inToStr).toCharArray();
        charsLength = ValChars.length;

        // j starts at the last index, and the swaps move inward until the two indexes meet.
        int j = ValChars.length - 1;

        //反转ValChars数组中元素的顺序
        while (i < j)
        {
            temp = ValChars[i];
            ValChars[i] = ValChars[j];
            ValChars[j] = temp;
            i = i + 1;
            j = j - 1;
        }

        StringBuffer numStr = new StringBuffer();
        String face = "";

        int total = 0;
        for (i = 0; i < charsLength; i++)
        {
            numStr.append(ValChars[i]);
            total++;
            if (total == 3)
            {
                total = 0;
                // This skips a comma after the final digit. For 123456 the reversed text is
                // 654321; a comma follows index 2 but not index 5, which gives 654,321 and then
                // 123,456.
                if (i != charsLength - 1)
                {
                    numStr.append(",");
                }
            }
        }
        //再次反转，恢复数字原来的顺序
        numStr.reverse();

        face = numStr.toString() ;

        return face;
    }
}
