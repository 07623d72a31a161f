/*
 * Immutable record of one recommended theme: its title, plus primary and accent color ints used
 * for tinting.
 */
package ui.theme;

public final class ThemeItem {
    public final String title;
    public final int primaryColor;
    public final int accentColor;

    public ThemeItem(String title, int primaryColor, int accentColor) {
        this.title = title;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
    }

}
