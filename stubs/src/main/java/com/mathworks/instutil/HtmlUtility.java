// Working replacement: escaping of text put into HTML.
package com.mathworks.instutil;

public final class HtmlUtility {
    /**
     * @return the text with the HTML special characters written as entities ("" for null)
     */
    public static String htmlize(final String s) {
        if (s == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder(s.length());
        for (final char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
