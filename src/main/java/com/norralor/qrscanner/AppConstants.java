/*
 * Shared string keys used as bundle and intent extras, SharedPreferences entry names and stored
 * values. Because many of these strings are persisted or passed between screens, changing a value
 * breaks data already saved under the old key.
 */
package com.norralor.qrscanner;

public class AppConstants {
    public static final String PATH_IMAGE = "PATHIMAGE";
    public static final String COUNTRY = "COUNTRY";
    public static final String FORMAT_CODE = "FORMATCODE";
    public static final String QR_CODE_BOARD = "QRCODEBOARD";
    public static final String FORMAT_CODE_BOARD = "FORMATCODEBOARD";
    /**
     * Only a prefix: the package name must be appended to form a store page address.
     */
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    public static final String NOTHING = "NOTTHING";
    public static final String DIALOG = "DIALOG";

    /**
     * Name of the preferences file holding all settings below; renaming it loses every saved
     * setting.
     */
    public static final String PREFS_NAME = "Shared_Preferences_Settings";
    public static final String PLAY_SOUND = "PlaySound";
    public static final String VIBRATE = "Vibrate";
    public static final String COPY_TO_CLIPBOARD = "CopyToClipboard";
    public static final String CHROME_CUSTOM_TABS = "ChromeCustomTabs";
    public static final String NOTIFICATION_BAR = "TheNotificationBar";
    public static final String USE_AUTO_FOCUS = "UseAutoFocus";
    public static final String TOUCH_FOCUS = "TouchFocos";
    public static final String INVERT_SCAN = "InvertScan";
    public static final String CAMERA_SETTING = "CameraSetting";
    public static final String EXECUTE_AUTOMATICALLY = "ExecuteAutomatically";
    public static final String ACTIVATION_MODE = "ActivationMode";

    public static final String URL = "URL";
    public static final String LABEL = "LABEL";
    /**
     * Favorite flags are stored as these strings, and the adapters compare against TRUE_VALUE with
     * equals rather than parsing a boolean.
     */
    public static final String TRUE_VALUE = "true";
    public static final String FALSE_VALUE = "false";

    public static final String QR_CODE = "QRCODE";
    public static final String DATE = "DATE";
    public static final String TIME = "TIME";
    public static final String NOTE = "NOTE";
    public static final String FAVORITE = "FAVORITE";
    public static final String ALBUM_NAME = "NAMEALBUM";
    public static final String MEDIA_TITLE_NAME = "NAMETITLEIMAGEORVIDEO";
    public static final String FOLDER_PATH = "PATHFOLDER";
    /**
     * Same value as FOLDER_PATH, so both names read and write one and the same entry.
     */
    public static final String FOLDER_PATH_ALT = "PATHFOLDER";

}
