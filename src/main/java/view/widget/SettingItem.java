package view.widget;

/**
 * What a settings row's switch is checked against before its value is stored
 * (app.settings.SettingsTarget).
 */
public interface SettingItem {
}
