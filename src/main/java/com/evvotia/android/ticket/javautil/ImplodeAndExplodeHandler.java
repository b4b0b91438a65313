/*
 * Splits a packed string on quote, comma, period, asterisk and double-quote characters, and joins
 * the pieces back into a multi-line title. generatePlanTitleFromImplodedTitle chains the two
 * steps: explodeString then generateTitleTextFromExplodedText.
 */
package com.evvotia.android.ticket.javautil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class ImplodeAndExplodeHandler {

    /**
     * Null or blank input gives an empty list. Otherwise each piece between delimiters becomes one
     * element, including empty pieces between adjacent delimiters.
     */
    public static ArrayList<String> explodeString(String implodedString) {
        ArrayList<String> explodedString = new ArrayList<>();
        if (!JavaFunctions.isStringValid(implodedString)) {
            return explodedString;
        }
        String[] splittedString = Pattern.compile("[\\*',.\"]").split(implodedString);
        explodedString = new ArrayList<>(Arrays.asList(splittedString));
        return explodedString;
    }

    /**
     * Joins the pieces with newlines, for example ["Gold", "Plus"] into "Gold\nPlus". The final
     * trim removes the newlines that leading or trailing empty pieces would add.
     */
    public static String generateTitleTextFromExplodedText(ArrayList<String> explodedString) {
        StringBuilder finalizeTitle = new StringBuilder();
        if (JavaFunctions.isListDataValid(explodedString)) {
            for (int i = 0; i < explodedString.size(); i++) {
                finalizeTitle.append(explodedString.get(i));
                if (i != explodedString.size() - 1) {
                    finalizeTitle.append("\n");
                }
            }
        }
        return finalizeTitle.toString().trim();
    }

    public static String generatePlanTitleFromImplodedTitle(String planTitle) {
        ArrayList<String> explodedText = explodeString(planTitle);
        return generateTitleTextFromExplodedText(explodedText);
    }
}
